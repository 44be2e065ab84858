package ixnozo.worknestbarista.data.network;

import kotlin.coroutines.Continuation;

import annotation.ChecklistRunner;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import ixnozo.worknestbarista.data.dto.AdhocStatItem;
import ixnozo.worknestbarista.data.dto.AdhocTaskInstance;
import ixnozo.worknestbarista.data.dto.ApiResponse;
import ixnozo.worknestbarista.data.dto.AppVersionDto;
import ixnozo.worknestbarista.data.dto.BranchCategoryStats;
import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.BranchStatusRequestDto;
import ixnozo.worknestbarista.data.dto.CategoryDto;
import ixnozo.worknestbarista.data.dto.ChecklistInstance;
import ixnozo.worknestbarista.data.dto.CombinedCompletionResponse;
import ixnozo.worknestbarista.data.dto.ConfirmFranchiseeCreditDto;
import ixnozo.worknestbarista.data.dto.CreateSalesEntryDto;
import ixnozo.worknestbarista.data.dto.DailyTrendResponse;
import ixnozo.worknestbarista.data.dto.DepositSaleDto;
import ixnozo.worknestbarista.data.dto.GenerateUploadUrlRequest;
import ixnozo.worknestbarista.data.dto.GenerateUploadUrlResponse;
import ixnozo.worknestbarista.data.dto.GetAdhocStatsRequest;
import ixnozo.worknestbarista.data.dto.GetBranchesWithUsersRequest;
import ixnozo.worknestbarista.data.dto.GetCategoriesForBranchesDto;
import ixnozo.worknestbarista.data.dto.GetChecklistsByBranchesRequest;
import ixnozo.worknestbarista.data.dto.GetInstancesForBranchesDto;
import ixnozo.worknestbarista.data.dto.GetLayersResponseDto;
import ixnozo.worknestbarista.data.dto.GetTaskInstancesByBranchRequest;
import ixnozo.worknestbarista.data.dto.GetTasksByBranchesRequest;
import ixnozo.worknestbarista.data.dto.GetTasksByBranchesResponse;
import ixnozo.worknestbarista.data.dto.HandoverSaleDto;
import ixnozo.worknestbarista.data.dto.LogEntryResponse;
import ixnozo.worknestbarista.data.dto.MonthlyTrendResponse;
import ixnozo.worknestbarista.data.dto.QuerySalesDto;
import ixnozo.worknestbarista.data.dto.QuerySalesSummaryDto;
import ixnozo.worknestbarista.data.dto.QuerySalesTrendDto;
import ixnozo.worknestbarista.data.dto.QueryTargetAchievementDto;
import ixnozo.worknestbarista.data.dto.SalesEntryDto;
import ixnozo.worknestbarista.data.dto.SalesQueryResponse;
import ixnozo.worknestbarista.data.dto.SalesSummaryResponse;
import ixnozo.worknestbarista.data.dto.SetMonthlyTargetDto;
import ixnozo.worknestbarista.data.dto.TargetAchievementResponse;
import ixnozo.worknestbarista.data.dto.Task;
import ixnozo.worknestbarista.data.dto.TaskCompleteResponse;
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest;
import ixnozo.worknestbarista.data.dto.TaskCreationRequest;
import ixnozo.worknestbarista.data.dto.TaskCreationResponse;
import ixnozo.worknestbarista.data.dto.UpdateSalesSlipsDto;
import ixnozo.worknestbarista.data.dto.UserDto;
import ixnozo.worknestbarista.data.dto.UserGroupDto;
import ixnozo.worknestbarista.data.dto.UserUpdateRequest;
import ixnozo.worknestbarista.data.dto.VerifyFranchiseeCreditDto;
import ixnozo.worknestbarista.data.dto.VerifySaleDto;
import ixnozo.worknestbarista.data.dto.loyalty.CustomerProfile;
import ixnozo.worknestbarista.data.dto.sales.PaginatedBillsResponse;
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader;
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder;
import ixnozo.worknestbarista.data.dto.sales.QueryPosBillsDto;
import ixnozo.worknestbarista.data.dto.sales.SalesTargetItem;
import ixnozo.worknestbarista.data.dto.sales.SalesTargetsQueryRequest;

/**
 * Each method is a Kotlin suspend function seen from Java. The trailing Continuation receives the
 * result, and the Object return may be the suspension marker. Relative paths resolve against the
 * Retrofit base URL. Results come wrapped in Response, so an HTTP error status arrives as a
 * Response rather than an exception, while network failures still throw.
 */
public interface ApiService {
    @POST("checklists/definitions")
    Object addTask(@Body TaskCreationRequest taskCreationRequest, Continuation<? super Response<TaskCreationResponse>> continuation);

    /**
     * taskInstanceId is a String, while sales ids are int. Retrofit URL-encodes path values before
     * placing them in the path.
     */
    @PATCH("checklists/tasks/{taskInstanceId}/complete")
    Object completeTask(@Path("taskInstanceId") String taskInstanceId, @Body TaskCompletionRequest taskCompletionRequest, Continuation<? super Response<ApiResponse<TaskCompleteResponse>>> continuation);

    /**
     * Confirm and verify (see verifyFranchiseeCredit) are separate PATCHes on the same sale id,
     * and both return the updated sale.
     */
    @PATCH("sales/{id}/fran-cred/confirm")
    Object confirmFranchiseeCredit(@Path("id") int id, @Body ConfirmFranchiseeCreditDto confirmFranchiseeCreditDto, Continuation<? super Response<ApiResponse<SalesEntryDto>>> continuation);

    @POST("sales")
    Object createSalesEntry(@Body CreateSalesEntryDto createSalesEntryDto, Continuation<? super Response<ApiResponse<SalesEntryDto>>> continuation);

    /**
     * This GET takes two path ids: branchId is long and layerId is int.
     */
    @GET("checklists/branches/{branchId}/layers/{layerId}/generate-adhoc")
    Object generateAdhocTasks(@Path("branchId") long branchId, @Path("layerId") int layerId, Continuation<? super Response<ApiResponse<List<AdhocTaskInstance>>>> continuation);

    @POST("generate-upload-url")
    Object generateUploadUrl(@Body GenerateUploadUrlRequest generateUploadUrlRequest, Continuation<? super Response<ApiResponse<GenerateUploadUrlResponse>>> continuation);

    @POST("checklists/adhoc-stats")
    Object getAdhocStats(@Body GetAdhocStatsRequest getAdhocStatsRequest, Continuation<? super Response<ApiResponse<List<AdhocStatItem>>>> continuation);

    @GET("branches/all-branches")
    Object getAllBranches(Continuation<? super Response<ApiResponse<List<BranchDto>>>> continuation);

    @GET("version")
    Object getAppVersion(Continuation<? super Response<ApiResponse<AppVersionDto>>> continuation);

    @POST("checklists/instances/category-completion-stats")
    Object getBranchCompletionStats(@Body BranchStatusRequestDto branchStatusRequestDto, Continuation<? super Response<ApiResponse<List<BranchCategoryStats>>>> continuation);

    @GET("branches")
    Object getBranches(Continuation<? super Response<ApiResponse<List<BranchDto>>>> continuation);

    @POST("branches/details")
    Object getBranchesWithUsers(@Body GetBranchesWithUsersRequest getBranchesWithUsersRequest, Continuation<? super Response<ApiResponse<List<BranchDto>>>> continuation);

    @POST("checklists/instances/categories/by-branches")
    Object getCategoriesForBranches(@Body GetCategoriesForBranchesDto getCategoriesForBranchesDto, Continuation<? super Response<ApiResponse<List<CategoryDto>>>> continuation);

    @POST("checklists/instances/by-branches")
    Object getChecklistsByBranches(@Body GetChecklistsByBranchesRequest getChecklistsByBranchesRequest, Continuation<? super Response<ApiResponse<List<ChecklistInstance>>>> continuation);

    /**
     * Unlike most calls, the body is CombinedCompletionResponse itself and is not wrapped in
     * ApiResponse, so callers must not unwrap a data envelope here.
     */
    @POST("checklists/instances/combined-completion")
    Object getCombinedCompletionStatus(@Body GetInstancesForBranchesDto getInstancesForBranchesDto, Continuation<? super Response<CombinedCompletionResponse>> continuation);

    /**
     * Retrofit leaves out a query parameter whose value is null, so from and to can be omitted by
     * passing null. The phone number is URL-encoded as a path segment.
     */
    @GET("loyalty/profile/{phoneNumber}")
    Object getCustomerProfile(@Path("phoneNumber") String phoneNumber, @Query("from") String from, @Query("to") String to, Continuation<? super Response<ApiResponse<CustomerProfile>>> continuation);

    /**
     * Here the customer is addressed by int id rather than by phone number as in
     * getCustomerProfile.
     */
    @GET("loyalty/customers/{id}/transactions")
    Object getCustomerTransactions(@Path("id") int id, @Query("from") String from, @Query("to") String to, Continuation<? super Response<ApiResponse<List<PosBillHeader>>>> continuation);

    @POST("sales/trend/daily")
    Object getDailyTrend(@Body QuerySalesTrendDto querySalesTrendDto, Continuation<? super Response<ApiResponse<List<DailyTrendResponse>>>> continuation);

    @GET("groups")
    Object getGroups(Continuation<? super Response<ApiResponse<List<UserGroupDto>>>> continuation);

    @POST("checklists/instances/date-range")
    Object getInstancesByBranch(@Body GetTaskInstancesByBranchRequest getTaskInstancesByBranchRequest, Continuation<? super Response<ApiResponse<List<Task>>>> continuation);

    @POST("checklists/instances/layers/by-branches")
    Object getLayersByBranches(@Body GetInstancesForBranchesDto getInstancesForBranchesDto, Continuation<? super Response<ApiResponse<List<GetLayersResponseDto>>>> continuation);

    @POST("sales/targets/query")
    Object getMonthlyTargets(@Body SalesTargetsQueryRequest salesTargetsQueryRequest, Continuation<? super Response<ApiResponse<List<SalesTargetItem>>>> continuation);

    @POST("sales/trend/monthly")
    Object getMonthlyTrend(@Body QuerySalesTrendDto querySalesTrendDto, Continuation<? super Response<ApiResponse<List<MonthlyTrendResponse>>>> continuation);

    /**
     * The three POS bill calls share QueryPosBillsDto. Open orders return a plain list, while
     * sales and void bills return a paginated wrapper.
     */
    @POST("sales/pos/open-orders")
    Object getOpenOrders(@Body QueryPosBillsDto queryPosBillsDto, Continuation<? super Response<ApiResponse<List<PosOpenOrder>>>> continuation);

    @POST("sales/pos/sales-bills")
    Object getSalesBills(@Body QueryPosBillsDto queryPosBillsDto, Continuation<? super Response<ApiResponse<PaginatedBillsResponse>>> continuation);

    @POST("sales/summary")
    Object getSalesSummary(@Body QuerySalesSummaryDto querySalesSummaryDto, Continuation<? super Response<ApiResponse<List<SalesSummaryResponse>>>> continuation);

    @POST("sales/target-achievement")
    Object getTargetAchievement(@Body QueryTargetAchievementDto queryTargetAchievementDto, Continuation<? super Response<ApiResponse<List<TargetAchievementResponse>>>> continuation);

    @POST("checklists/instances/tasks/by-branches")
    Object getTasksByBranches(@Body GetTasksByBranchesRequest getTasksByBranchesRequest, Continuation<? super Response<ApiResponse<GetTasksByBranchesResponse>>> continuation);

    @GET("users")
    Object getUsers(Continuation<? super Response<ApiResponse<List<UserDto>>>> continuation);

    @POST("sales/pos/void-bills")
    Object getVoidBills(@Body QueryPosBillsDto queryPosBillsDto, Continuation<? super Response<ApiResponse<PaginatedBillsResponse>>> continuation);

    /**
     * Each sales state change is a PATCH on sales/{id}/..., and each returns the updated
     * SalesEntryDto.
     */
    @PATCH("sales/{id}/handover")
    Object handoverCash(@Path("id") int id, @Body HandoverSaleDto handoverSaleDto, Continuation<? super Response<ApiResponse<SalesEntryDto>>> continuation);

    /**
     * The map is sent as a free-form body by the configured converter, so its keys are not checked
     * at compile time.
     */
    @POST("checklists/instances/tasks/{taskInstanceId}/log-entry")
    Object logEntryDynamic(@Path("taskInstanceId") String taskInstanceId, @Body Map<String, Object> body, Continuation<? super Response<ApiResponse<LogEntryResponse>>> continuation);

    @POST("sales/query")
    Object querySales(@Body QuerySalesDto querySalesDto, Continuation<? super Response<ApiResponse<List<SalesQueryResponse>>>> continuation);

    @PATCH("sales/{id}/deposit")
    Object recordDeposit(@Path("id") int id, @Body DepositSaleDto depositSaleDto, Continuation<? super Response<ApiResponse<SalesEntryDto>>> continuation);

    /**
     * The data is typed Object, so nothing in the reply is parsed into a known shape.
     */
    @POST("sales/targets")
    Object setMonthlyTarget(@Body SetMonthlyTargetDto setMonthlyTargetDto, Continuation<? super Response<ApiResponse<Object>>> continuation);

    @PATCH("sales/{id}/slips")
    Object updateSlips(@Path("id") int id, @Body UpdateSalesSlipsDto updateSalesSlipsDto, Continuation<? super Response<ApiResponse<SalesEntryDto>>> continuation);

    /**
     * Reuses the TaskCompletionRequest body from completeTask but addresses a submission id rather
     * than a task instance id. Only success matters, since the data is Unit.
     */
    @PATCH("checklists/submissions/{submissionId}")
    Object updateSubmission(@Path("submissionId") String submissionId, @Body TaskCompletionRequest taskCompletionRequest, Continuation<? super Response<ApiResponse<Unit>>> continuation);

    /**
     * Users are addressed by nic, not by a numeric id.
     */
    @PATCH("users/{nic}")
    Object updateUser(@Path("nic") String nic, @Body UserUpdateRequest userUpdateRequest, Continuation<? super Response<ApiResponse<Unit>>> continuation);

    @ChecklistRunner
    @PUT
    Object uploadFileToS3(@Url String url, @Body RequestBody requestBody, Continuation<? super Response<Unit>> continuation);

    @PATCH("sales/{id}/verify")
    Object verifyDeposit(@Path("id") int id, @Body VerifySaleDto verifySaleDto, Continuation<? super Response<ApiResponse<SalesEntryDto>>> continuation);

    @PATCH("sales/{id}/fran-cred/verify")
    Object verifyFranchiseeCredit(@Path("id") int id, @Body VerifyFranchiseeCreditDto verifyFranchiseeCreditDto, Continuation<? super Response<ApiResponse<SalesEntryDto>>> continuation);
}
