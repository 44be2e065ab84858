/*
 * Declares the Retrofit calls of the backend: checklist definitions, instances, completion and
 * submissions; branches, users and groups; the sales entry steps (create, handover, deposit,
 * verify, slips, franchisee credit); POS bills, loyalty, trends and targets; the app version and
 * file upload. Most replies use the ApiResponse envelope. The exceptions are addTask,
 * getCombinedCompletionStatus and uploadFileToS3, whose bodies are parsed directly or not at all.
 * Read queries are mostly POSTs that carry their filter object as the JSON body, while the sales
 * steps are PATCHes on sales/{id}. The declarations share no state, and the order of calls is left
 * to callers.
 */
package ixnozo.worknestbarista.data.network


import annotation.ChecklistRunner


import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import ixnozo.worknestbarista.data.dto.AdhocStatItem
import ixnozo.worknestbarista.data.dto.AdhocTaskInstance
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.AppVersionDto
import ixnozo.worknestbarista.data.dto.BranchCategoryStats
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.BranchStatusRequestDto
import ixnozo.worknestbarista.data.dto.CategoryDto
import ixnozo.worknestbarista.data.dto.ChecklistInstance
import ixnozo.worknestbarista.data.dto.CombinedCompletionResponse
import ixnozo.worknestbarista.data.dto.ConfirmFranchiseeCreditDto
import ixnozo.worknestbarista.data.dto.CreateSalesEntryDto
import ixnozo.worknestbarista.data.dto.DailyTrendResponse
import ixnozo.worknestbarista.data.dto.DepositSaleDto
import ixnozo.worknestbarista.data.dto.GenerateUploadUrlRequest
import ixnozo.worknestbarista.data.dto.GenerateUploadUrlResponse
import ixnozo.worknestbarista.data.dto.GetAdhocStatsRequest
import ixnozo.worknestbarista.data.dto.GetBranchesWithUsersRequest
import ixnozo.worknestbarista.data.dto.GetCategoriesForBranchesDto
import ixnozo.worknestbarista.data.dto.GetChecklistsByBranchesRequest
import ixnozo.worknestbarista.data.dto.GetInstancesForBranchesDto
import ixnozo.worknestbarista.data.dto.GetLayersResponseDto
import ixnozo.worknestbarista.data.dto.GetTaskInstancesByBranchRequest
import ixnozo.worknestbarista.data.dto.GetTasksByBranchesRequest
import ixnozo.worknestbarista.data.dto.GetTasksByBranchesResponse
import ixnozo.worknestbarista.data.dto.HandoverSaleDto
import ixnozo.worknestbarista.data.dto.LogEntryResponse
import ixnozo.worknestbarista.data.dto.MonthlyTrendResponse
import ixnozo.worknestbarista.data.dto.QuerySalesDto
import ixnozo.worknestbarista.data.dto.QuerySalesSummaryDto
import ixnozo.worknestbarista.data.dto.QuerySalesTrendDto
import ixnozo.worknestbarista.data.dto.QueryTargetAchievementDto
import ixnozo.worknestbarista.data.dto.SalesEntryDto
import ixnozo.worknestbarista.data.dto.SalesQueryResponse
import ixnozo.worknestbarista.data.dto.SalesSummaryResponse
import ixnozo.worknestbarista.data.dto.SetMonthlyTargetDto
import ixnozo.worknestbarista.data.dto.TargetAchievementResponse
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.TaskCompleteResponse
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest
import ixnozo.worknestbarista.data.dto.TaskCreationRequest
import ixnozo.worknestbarista.data.dto.TaskCreationResponse
import ixnozo.worknestbarista.data.dto.UpdateSalesSlipsDto
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.UserGroupDto
import ixnozo.worknestbarista.data.dto.UserUpdateRequest
import ixnozo.worknestbarista.data.dto.VerifyFranchiseeCreditDto
import ixnozo.worknestbarista.data.dto.VerifySaleDto
import ixnozo.worknestbarista.data.dto.loyalty.CustomerProfile
import ixnozo.worknestbarista.data.dto.sales.PaginatedBillsResponse
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder
import ixnozo.worknestbarista.data.dto.sales.QueryPosBillsDto
import ixnozo.worknestbarista.data.dto.sales.SalesTargetItem
import ixnozo.worknestbarista.data.dto.sales.SalesTargetsQueryRequest

/**
 * Each method is a Kotlin suspend function; seen from Java, a trailing Continuation receives the
 * result, and the Object return may be the suspension marker. Relative paths resolve against the
 * Retrofit base URL. Results come wrapped in Response, so an HTTP error status arrives as a
 * Response rather than an exception, while network failures still throw.
 */
interface ApiService {
    /**
     * The body is parsed straight into TaskCreationResponse, with no ApiResponse envelope around
     * it, so there is no success flag or message to check.
     */
    @POST("checklists/definitions")
    suspend fun addTask(@Body taskCreationRequest: TaskCreationRequest): Response<TaskCreationResponse>

    /**
     * taskInstanceId is a String placed into the path. Retrofit URL-encodes path values by
     * default, so a slash inside it is sent as an escaped character and does not add a path
     * segment.
     */
    @PATCH("checklists/tasks/{taskInstanceId}/complete")
    suspend fun completeTask(@Path("taskInstanceId") taskInstanceId: String, @Body taskCompletionRequest: TaskCompletionRequest): Response<ApiResponse<TaskCompleteResponse>>

    /**
     * The sales steps here (confirm, handover, deposit, verify, slips, franchisee credit verify)
     * each PATCH sales/{id} with an Int id and their own DTO, and each answers with a
     * SalesEntryDto in the envelope.
     */
    @PATCH("sales/{id}/fran-cred/confirm")
    suspend fun confirmFranchiseeCredit(@Path("id") id: Int, @Body confirmFranchiseeCreditDto: ConfirmFranchiseeCreditDto): Response<ApiResponse<SalesEntryDto>>

    /**
     * Posts a new entry. The reply carries a SalesEntryDto, the same type the sales/{id} PATCH
     * calls return.
     */
    @POST("sales")
    suspend fun createSalesEntry(@Body createSalesEntryDto: CreateSalesEntryDto): Response<ApiResponse<SalesEntryDto>>

    /**
     * A GET with both keys in the path: branchId is a Long while layerId is an Int.
     */
    @GET("checklists/branches/{branchId}/layers/{layerId}/generate-adhoc")
    suspend fun generateAdhocTasks(@Path("branchId") branchId: Long, @Path("layerId") layerId: Int): Response<ApiResponse<List<AdhocTaskInstance>>>

    /**
     * Its reply type, GenerateUploadUrlResponse, is separate from uploadFileToS3, which takes
     * whatever full URL a caller hands it.
     */
    @POST("generate-upload-url")
    suspend fun generateUploadUrl(@Body generateUploadUrlRequest: GenerateUploadUrlRequest): Response<ApiResponse<GenerateUploadUrlResponse>>

    @POST("checklists/adhoc-stats")
    suspend fun getAdhocStats(@Body getAdhocStatsRequest: GetAdhocStatsRequest): Response<ApiResponse<List<AdhocStatItem>>>

    /**
     * getAllBranches and getBranches return the same list type and differ only in path. Which
     * branches each one includes is decided by the backend.
     */
    @GET("branches/all-branches")
    suspend fun getAllBranches(): Response<ApiResponse<List<BranchDto>>>

    @GET("version")
    suspend fun getAppVersion(): Response<ApiResponse<AppVersionDto>>

    @POST("checklists/instances/category-completion-stats")
    suspend fun getBranchCompletionStats(@Body branchStatusRequestDto: BranchStatusRequestDto): Response<ApiResponse<List<BranchCategoryStats>>>

    @GET("branches")
    suspend fun getBranches(): Response<ApiResponse<List<BranchDto>>>

    /**
     * A read sent as POST so that the branch filter travels in the body. The reply uses BranchDto,
     * like the plain branch lists.
     */
    @POST("branches/details")
    suspend fun getBranchesWithUsers(@Body getBranchesWithUsersRequest: GetBranchesWithUsersRequest): Response<ApiResponse<List<BranchDto>>>

    @POST("checklists/instances/categories/by-branches")
    suspend fun getCategoriesForBranches(@Body getCategoriesForBranchesDto: GetCategoriesForBranchesDto): Response<ApiResponse<List<CategoryDto>>>

    @POST("checklists/instances/by-branches")
    suspend fun getChecklistsByBranches(@Body getChecklistsByBranchesRequest: GetChecklistsByBranchesRequest): Response<ApiResponse<List<ChecklistInstance>>>

    /**
     * Unlike its neighbours, the reply is CombinedCompletionResponse itself and is not wrapped in
     * ApiResponse. It sends the same GetInstancesForBranchesDto as getLayersByBranches.
     */
    @POST("checklists/instances/combined-completion")
    suspend fun getCombinedCompletionStatus(@Body getInstancesForBranchesDto: GetInstancesForBranchesDto): Response<CombinedCompletionResponse>

    /**
     * phoneNumber goes into the path URL-encoded. A null from or to is skipped by Retrofit, so
     * that query parameter is left out of the URL rather than sent empty.
     */
    @GET("loyalty/profile/{phoneNumber}")
    suspend fun getCustomerProfile(@Path("phoneNumber") phoneNumber: String, @Query("from") from: String?, @Query("to") to: String?): Response<ApiResponse<CustomerProfile>>

    /**
     * Looks a customer up by Int id rather than phone number. The same optional from/to range
     * applies, and the transactions come back as PosBillHeader rows.
     */
    @GET("loyalty/customers/{id}/transactions")
    suspend fun getCustomerTransactions(@Path("id") id: Int, @Query("from") from: String?, @Query("to") to: String?): Response<ApiResponse<List<PosBillHeader>>>

    /**
     * getDailyTrend and getMonthlyTrend send the same QuerySalesTrendDto and differ only in path
     * and in the row type they return.
     */
    @POST("sales/trend/daily")
    suspend fun getDailyTrend(@Body querySalesTrendDto: QuerySalesTrendDto): Response<ApiResponse<List<DailyTrendResponse>>>

    @GET("groups")
    suspend fun getGroups(): Response<ApiResponse<List<UserGroupDto>>>

    /**
     * Posts to the date-range path, and the reply is a list of Task rows.
     */
    @POST("checklists/instances/date-range")
    suspend fun getInstancesByBranch(@Body getTaskInstancesByBranchRequest: GetTaskInstancesByBranchRequest): Response<ApiResponse<List<Task>>>

    /**
     * Sends the same request type as getCombinedCompletionStatus, but this reply is wrapped in the
     * envelope.
     */
    @POST("checklists/instances/layers/by-branches")
    suspend fun getLayersByBranches(@Body getInstancesForBranchesDto: GetInstancesForBranchesDto): Response<ApiResponse<List<GetLayersResponseDto>>>

    /**
     * loadMonthlyTargets builds this request for months 1 to 12 of one year, with the same year as
     * both start and end.
     */
    @POST("sales/targets/query")
    suspend fun getMonthlyTargets(@Body salesTargetsQueryRequest: SalesTargetsQueryRequest): Response<ApiResponse<List<SalesTargetItem>>>

    @POST("sales/trend/monthly")
    suspend fun getMonthlyTrend(@Body querySalesTrendDto: QuerySalesTrendDto): Response<ApiResponse<List<MonthlyTrendResponse>>>

    /**
     * The three POS bill queries share QueryPosBillsDto. Open orders come back as a plain list,
     * while sales bills and void bills come as PaginatedBillsResponse.
     */
    @POST("sales/pos/open-orders")
    suspend fun getOpenOrders(@Body queryPosBillsDto: QueryPosBillsDto): Response<ApiResponse<List<PosOpenOrder>>>

    @POST("sales/pos/sales-bills")
    suspend fun getSalesBills(@Body queryPosBillsDto: QueryPosBillsDto): Response<ApiResponse<PaginatedBillsResponse>>

    @POST("sales/summary")
    suspend fun getSalesSummary(@Body querySalesSummaryDto: QuerySalesSummaryDto): Response<ApiResponse<List<SalesSummaryResponse>>>

    @POST("sales/target-achievement")
    suspend fun getTargetAchievement(@Body queryTargetAchievementDto: QueryTargetAchievementDto): Response<ApiResponse<List<TargetAchievementResponse>>>

    /**
     * Unlike the other by-branches queries, the data here is one GetTasksByBranchesResponse object
     * rather than a list.
     */
    @POST("checklists/instances/tasks/by-branches")
    suspend fun getTasksByBranches(@Body getTasksByBranchesRequest: GetTasksByBranchesRequest): Response<ApiResponse<GetTasksByBranchesResponse>>

    @GET("users")
    suspend fun getUsers(): Response<ApiResponse<List<UserDto>>>

    @POST("sales/pos/void-bills")
    suspend fun getVoidBills(@Body queryPosBillsDto: QueryPosBillsDto): Response<ApiResponse<PaginatedBillsResponse>>

    @PATCH("sales/{id}/handover")
    suspend fun handoverCash(@Path("id") id: Int, @Body handoverSaleDto: HandoverSaleDto): Response<ApiResponse<SalesEntryDto>>

    @POST("checklists/instances/tasks/{taskInstanceId}/log-entry")
    suspend fun logEntryDynamic(@Path("taskInstanceId") taskInstanceId: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<ApiResponse<LogEntryResponse>>

    @POST("sales/query")
    suspend fun querySales(@Body querySalesDto: QuerySalesDto): Response<ApiResponse<List<SalesQueryResponse>>>

    @PATCH("sales/{id}/deposit")
    suspend fun recordDeposit(@Path("id") id: Int, @Body depositSaleDto: DepositSaleDto): Response<ApiResponse<SalesEntryDto>>

    /**
     * The data is typed Any, so nothing in the reply is parsed into a known shape.
     */
    @POST("sales/targets")
    suspend fun setMonthlyTarget(@Body setMonthlyTargetDto: SetMonthlyTargetDto): Response<ApiResponse<Any>>

    /**
     * Gson leaves null fields out by default, so only the URL lists the caller set are sent.
     */
    @PATCH("sales/{id}/slips")
    suspend fun updateSlips(@Path("id") id: Int, @Body updateSalesSlipsDto: UpdateSalesSlipsDto): Response<ApiResponse<SalesEntryDto>>

    /**
     * submissionId is a String path key, and the body reuses TaskCompletionRequest from
     * completeTask. The envelope's data is typed Unit.
     */
    @PATCH("checklists/submissions/{submissionId}")
    suspend fun updateSubmission(@Path("submissionId") submissionId: String, @Body taskCompletionRequest: TaskCompletionRequest): Response<ApiResponse<Unit>>

    /**
     * The user is addressed by the nic string in the path, URL-encoded like every path value here.
     */
    @PATCH("users/{nic}")
    suspend fun updateUser(@Path("nic") nic: String, @Body userUpdateRequest: UserUpdateRequest): Response<ApiResponse<Unit>>

    @ChecklistRunner
    @PUT
    suspend fun uploadFileToS3(@Url url: String, @Body requestBody: RequestBody): Response<Unit>

    @PATCH("sales/{id}/verify")
    suspend fun verifyDeposit(@Path("id") id: Int, @Body verifySaleDto: VerifySaleDto): Response<ApiResponse<SalesEntryDto>>

    /**
     * Franchisee credit has two PATCH steps, confirm and verify, on separate paths with their own
     * DTOs.
     */
    @PATCH("sales/{id}/fran-cred/verify")
    suspend fun verifyFranchiseeCredit(@Path("id") id: Int, @Body verifyFranchiseeCreditDto: VerifyFranchiseeCreditDto): Response<ApiResponse<SalesEntryDto>>
}
