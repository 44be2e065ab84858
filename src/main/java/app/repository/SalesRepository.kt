/*
 * Turns the app's sales, deposit, credit, target and trend HTTP calls into TaggedValue results, so
 * callers never handle Retrofit Response objects or network exceptions directly. Each public
 * method makes one ApiService call, then sorts the outcome three ways: a 2xx reply with an
 * acceptable body, a 2xx reply that is empty or rejected, and a non-2xx reply or thrown exception.
 * The two private helpers turn non-2xx replies and exceptions into failure values, and the class
 * keeps no state of its own between calls.
 */
package app.repository

import kotlin.coroutines.cancellation.CancellationException
import android.util.Log
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import app.sync.TaggedValue
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ErrorResponse
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.ConfirmFranchiseeCreditDto
import ixnozo.worknestbarista.data.dto.DepositSaleDto
import ixnozo.worknestbarista.data.dto.HandoverSaleDto
import ixnozo.worknestbarista.data.dto.QuerySalesDto
import ixnozo.worknestbarista.data.dto.QuerySalesSummaryDto
import ixnozo.worknestbarista.data.dto.QuerySalesTrendDto
import ixnozo.worknestbarista.data.dto.QueryTargetAchievementDto
import ixnozo.worknestbarista.data.dto.SetMonthlyTargetDto
import ixnozo.worknestbarista.data.dto.UpdateSalesSlipsDto
import ixnozo.worknestbarista.data.dto.VerifyFranchiseeCreditDto
import ixnozo.worknestbarista.data.dto.VerifySaleDto
import ixnozo.worknestbarista.data.dto.sales.QueryPosBillsDto
import ixnozo.worknestbarista.data.dto.sales.SalesTargetsQueryRequest
import ixnozo.worknestbarista.data.network.ApiService

/**
 * Wraps each ApiService sales call so that it always returns a TaggedValue and throws no
 * Exception but a cancellation, which propagates. TaggedValueThird marks success. TaggedValueFirst marks failure and carries an error
 * text.
 */
@Singleton
class SalesRepository @Inject constructor(
    private val api: ApiService,
    private val gson: Gson
) {
    // ================== HANDOVER CASH ==================
    suspend fun handoverCash(storeId: Int, dto: HandoverSaleDto): TaggedValue {
        // Each of the six store-scoped actions (handover, franchisee credit confirm and verify,
        // deposit record and verify, slip update) follows this shape: a 2xx reply counts as
        // success only when its body says success and carries data; a non-2xx reply goes through
        // errorFromResponse; an exception goes through networkError.
        return try {
            // Retrofit returns non-2xx statuses as a Response rather than throwing, so HTTP errors
            // are handled by the when below and only transport or conversion problems reach the
            // catch.
            val response = api.handoverCash(storeId, dto)

            when {
                // isSuccessful is true for status codes 200 to 299 only; a 3xx that was not
                // followed also lands in the error branch.
                response.isSuccessful -> {
                    // A 2xx reply whose body is null, such as a 204, maps to "Empty response body"
                    // with no data attached.
                    response.body()?.let { body ->
                        if (body.success == true && body.data != null) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            // On failure the parsed body is kept as data, so a caller can still
                            // read fields the server sent alongside the rejection.
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to handover cash")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    // errorFromResponse reads the error body inside this try, so an IOException
                    // while reading it ends in the catch below rather than escaping.
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so without this earlier catch the
            // general catch would turn a cancelled coroutine into an ordinary failure value and
            // the cancellation would not propagate.
            throw e
        } catch (e: Exception) {
            // Any other Exception from the call, not only IO errors, becomes a logged TaggedValueFirst.
            networkError(e)
        }
    }

    // ================== CONFIRM FRANCHISEE CREDIT ==================
    suspend fun confirmFranchiseeCredit(storeId: Int, dto: ConfirmFranchiseeCreditDto): TaggedValue {
        return try {
            val response = api.confirmFranchiseeCredit(storeId, dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true && body.data != null) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to confirm franchisee credit")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // networkError logs with a single shared message, so the log line does not say that
            // this call was the one that failed.
            networkError(e)
        }
    }

    // ================== QUERY SALES ==================
    suspend fun querySales(dto: QuerySalesDto): TaggedValue {
        return try {
            val response = api.querySales(dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to query sales")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This path logs with its own message naming the operation, then builds the same
            // user-facing text that networkError would.
            Log.e("SalesRepository", "Network error during query sales", e)
            TaggedValueFirst(
                data = null,
                error = "Network error: ${e.message ?: "Please check your connection."}"
            )
        }
    }

    // ================== QUERY POS BILLS ==================
    suspend fun queryPosBills(dto: QueryPosBillsDto): TaggedValue {
        // queryPosBills, queryVoidBills, queryOpenOrders and queryMonthlyTargets share a shorter
        // error path: a non-2xx reply is not passed to errorFromResponse, and its error body is
        // never read or parsed.
        return try {
            val response = api.getSalesBills(dto)

            when {
                // For a non-2xx reply the text is built from the status code and reason phrase,
                // e.g. a 500 gives "API call failed: 500 Internal Server Error".
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to fetch sales bills")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }
                else -> TaggedValueFirst(data = null, error = "API call failed: ${response.code()} ${response.message()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This exception path writes nothing to the log and builds its text from e.message
            // directly, with no fallback wording.
            TaggedValueFirst(data = null, error = "Network error or exception: ${e.message}")
        }
    }

    // ================== QUERY VOID BILLS ==================
    suspend fun queryVoidBills(dto: QueryPosBillsDto): TaggedValue {
        return try {
            // Takes the same QueryPosBillsDto as queryPosBills and differs only in the endpoint
            // called and the fallback failure text.
            val response = api.getVoidBills(dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to fetch void bills")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }
                else -> TaggedValueFirst(data = null, error = "API call failed: ${response.code()} ${response.message()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(data = null, error = "Network error or exception: ${e.message}")
        }
    }

    // ================== QUERY OPEN ORDERS ==================
    suspend fun queryOpenOrders(dto: QueryPosBillsDto): TaggedValue {
        return try {
            // Also reuses QueryPosBillsDto; the request shape is shared by the bills, void bills
            // and open orders queries.
            val response = api.getOpenOrders(dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to fetch open orders")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }
                else -> TaggedValueFirst(data = null, error = "API call failed: ${response.code()} ${response.message()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(data = null, error = "Network error or exception: ${e.message}")
        }
    }

    // ================== QUERY MONTHLY TARGETS ==================
    suspend fun queryMonthlyTargets(dto: SalesTargetsQueryRequest): TaggedValue {
        return try {
            // Same outcome rules as queryPosBills, but the fallback failure text does not name the
            // operation.
            val response = api.getMonthlyTargets(dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Operation failed as per API response")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }
                else -> TaggedValueFirst(data = null, error = "API call failed: ${response.code()} ${response.message()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(data = null, error = "Network error or exception: ${e.message}")
        }
    }

    // ================== RECORD DEPOSIT ==================
    suspend fun recordDeposit(storeId: Int, dto: DepositSaleDto): TaggedValue {
        return try {
            // A deposit counts as recorded only when the server returns success=true together with
            // non-null data.
            val response = api.recordDeposit(storeId, dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true && body.data != null) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to record deposit")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Shares networkError with the other store-scoped actions.
            networkError(e)
        }
    }

    // ================== SET MONTHLY TARGET ==================
    suspend fun setMonthlyTarget(dto: SetMonthlyTargetDto): TaggedValue {
        return try {
            // setMonthlyTarget mixes the two styles: it checks only the success flag, like the
            // query methods, but sends non-2xx replies through errorFromResponse.
            val response = api.setMonthlyTarget(dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true) {
                            // A reply of success=true with no data is returned as
                            // TaggedValueThird, so a caller cannot expect the saved target back.
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to set monthly target")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The log message names this operation, unlike the generic message in networkError.
            Log.e("SalesRepository", "Network error during set monthly target", e)
            TaggedValueFirst(
                data = null,
                error = "Network error: ${e.message ?: "Please check your connection."}"
            )
        }
    }

    // ================== UPDATE SLIPS ==================
    suspend fun updateSlips(storeId: Int, dto: UpdateSalesSlipsDto): TaggedValue {
        return try {
            // Slip updates require both success=true and non-null data, like the other
            // store-scoped actions.
            val response = api.updateSlips(storeId, dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true && body.data != null) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to update slips")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            networkError(e)
        }
    }

    // ================== VERIFY DEPOSIT ==================
    suspend fun verifyDeposit(storeId: Int, dto: VerifySaleDto): TaggedValue {
        return try {
            // Same pattern as recordDeposit, against the verify endpoint, with the same storeId
            // scoping.
            val response = api.verifyDeposit(storeId, dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true && body.data != null) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to verify deposit")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            networkError(e)
        }
    }

    // ================== VERIFY FRANCHISEE CREDIT ==================
    suspend fun verifyFranchiseeCredit(storeId: Int, dto: VerifyFranchiseeCreditDto): TaggedValue {
        return try {
            // Same acceptance rule as confirmFranchiseeCredit; only the endpoint and the fallback
            // text differ.
            val response = api.verifyFranchiseeCredit(storeId, dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true && body.data != null) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to verify franchisee credit")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            networkError(e)
        }
    }

    // ================== QUERY DAILY TREND ==================
    suspend fun fetchDailyTrend(dto: QuerySalesTrendDto): TaggedValue {
        return try {
            // The trend, summary and achievement fetches require non-null data, like the
            // store-scoped actions, but log their exceptions inline under operation-specific
            // messages.
            val response = api.getDailyTrend(dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true && body.data != null) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to get daily trend")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The logged message and the returned text both come from this block; networkError is
            // not used here.
            Log.e("SalesRepository", "Network error during daily trend fetch", e)
            TaggedValueFirst(
                data = null,
                error = "Network error: ${e.message ?: "Please check your connection."}"
            )
        }
    }

    // ================== QUERY MONTHLY TREND ==================
    suspend fun fetchMonthlyTrend(dto: QuerySalesTrendDto): TaggedValue {
        // This follows the same rule as fetchDailyTrend, but calls getMonthlyTrend.
        return try {
            val response = api.getMonthlyTrend(dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true && body.data != null) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to get monthly trend")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("SalesRepository", "Network error during monthly trend fetch", e)
            TaggedValueFirst(
                data = null,
                error = "Network error: ${e.message ?: "Please check your connection."}"
            )
        }
    }

    // ================== QUERY SALES SUMMARY ==================
    suspend fun fetchSalesSummary(dto: QuerySalesSummaryDto): TaggedValue {
        return try {
            // A summary reply with success=true but null data is reported as "Failed to get sales
            // summary" unless the server supplied a message.
            val response = api.getSalesSummary(dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true && body.data != null) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to get sales summary")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Logged under its own message so summary failures can be told apart from trend
            // failures in the log.
            Log.e("SalesRepository", "Network error during sales summary fetch", e)
            TaggedValueFirst(
                data = null,
                error = "Network error: ${e.message ?: "Please check your connection."}"
            )
        }
    }

    // ================== QUERY TARGET ACHIEVEMENT ==================
    suspend fun fetchTargetAchievement(dto: QueryTargetAchievementDto): TaggedValue {
        return try {
            // Same three-way outcome as fetchSalesSummary, against the target achievement
            // endpoint.
            val response = api.getTargetAchievement(dto)

            when {
                response.isSuccessful -> {
                    response.body()?.let { body ->
                        if (body.success == true && body.data != null) {
                            TaggedValueThird(data = body, error = null)
                        } else {
                            TaggedValueFirst(data = body, error = body.message ?: "Failed to get target achievement")
                        }
                    } ?: TaggedValueFirst(data = null, error = "Empty response body")
                }

                else -> {
                    errorFromResponse(response)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // On any exception other than cancellation, this logs and returns a failure value with
            // no data.
            Log.e("SalesRepository", "Network error during target achievement fetch", e)
            TaggedValueFirst(
                data = null,
                error = "Network error: ${e.message ?: "Please check your connection."}"
            )
        }
    }

    // ================== HELPER METHODS ==================
    private fun errorFromResponse(response: Response<*>): TaggedValueFirst {
        // ResponseBody.string() reads and closes the stream, so the error body can be read only
        // once; an IOException here is not caught locally and goes to the calling method's catch.
        val errorBody = response.errorBody()?.string()
        // Default used when there is no error body or it is blank, e.g. "Error: 404"; note the
        // colon, which the parsed fallbacks below do not use.
        var parsedError = "Error: ${response.code()}"

        // isNullOrBlank covers both a missing body and one made only of whitespace, so only text
        // that might be JSON reaches Gson.
        if (!errorBody.isNullOrBlank()) {
            try {
                // Gson throws JsonSyntaxException when the body is not valid JSON, for example an
                // HTML error page, and that case goes to the catch below.
                val errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                // The text is chosen in order: message, then error, then a plain code; for example
                // {"error":"Forbidden"} with status 403 gives "Forbidden", and {} gives "Error
                // 403".
                parsedError = errorResponse.message ?: errorResponse.error ?: "Error ${response.code()}"
            } catch (e: CancellationException) {
                // This function does not suspend, but the rethrow keeps cancellation out of the
                // general catch, which would otherwise swallow it.
                throw e
            } catch (e: Exception) {
                // The whole raw error body is written to the warning log, while only a trimmed
                // copy goes into the returned text.
                Log.w("SalesRepository", "Could not parse error body: $errorBody", e)
                // take(100) keeps at most the first 100 characters; a 2,000-character HTML page on
                // a 502 gives "Error 502: " followed by its first 100 characters.
                parsedError = "Error ${response.code()}: ${errorBody.take(100)}"
            }
        }

        // No response data is attached to HTTP errors; only the text explains the failure.
        return TaggedValueFirst(data = null, error = parsedError)
    }

    /**
     * Used by exactly six methods: handoverCash, confirmFranchiseeCredit, recordDeposit,
     * updateSlips, verifyDeposit and verifyFranchiseeCredit.
     */
    private fun networkError(e: Exception): TaggedValueFirst {
        // The stack trace is logged in full under a generic message, so the trace is the only way
        // to tell which of the six calls failed.
        Log.e("SalesRepository", "Network error during sales action", e)
        // When the exception has no message, the text becomes "Network error: Please check your
        // connection.", so the user always gets a sentence rather than a blank.
        return TaggedValueFirst(
            data = null,
            error = "Network error: ${e.message ?: "Please check your connection."}"
        )
    }
}
