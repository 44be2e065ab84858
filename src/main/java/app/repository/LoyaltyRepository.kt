/*
 * Fetches a loyalty customer's profile or transactions and maps each reply to TaggedValueThird
 * with the body when its success flag is true, or to TaggedValueFirst with a message otherwise.
 * Both fetch methods follow the same path: call the API, check the HTTP status, then check the
 * body and its flag. Exceptions other than cancellation are logged and returned as a network
 * error. Non-2xx replies go to parseError, which reads the error body as an ErrorResponse through
 * the injected Gson.
 */
package app.repository

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import com.google.gson.Gson
import retrofit2.Response
import ixnozo.worknestbarista.data.dto.ErrorResponse
import ixnozo.worknestbarista.data.network.ApiService

class LoyaltyRepository(
    private val apiService: ApiService,
    private val gson: Gson
) {

    suspend fun fetchProfile(
        customerId: String,
        locale: String,
        authToken: String
    ) =
        try {
            val response = apiService.getCustomerProfile(customerId, locale, authToken)
            if (response.isSuccessful) {
                // When the flag is not true, the body is still returned beside the message, so
                // callers can inspect it.
                response.body()?.let { safeBody ->
                    if (safeBody.success == true) TaggedValueThird(safeBody, null)
                    else TaggedValueFirst(safeBody, safeBody.message ?: "Failed to fetch profile")
                } ?: TaggedValueFirst(null, "Empty response body")
            } else parseError(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("LoyaltyRepository", "Network error during loyalty action", e)
            TaggedValueFirst(null, "Network error: ${e.message ?: "Please check your connection."}")
        }

    suspend fun fetchTransactions(
        tenantId: Int,
        customerId: String,
        authToken: String
    ) =
        try {
            val response = apiService.getCustomerTransactions(tenantId, customerId, authToken)
            if (response.isSuccessful) {
                response.body()?.let { safeBody ->
                    if (safeBody.success == true) TaggedValueThird(safeBody, null)
                    else TaggedValueFirst(safeBody, safeBody.message ?: "Failed to fetch transactions")
                } ?: TaggedValueFirst(null, "Empty response body")
            } else parseError(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("LoyaltyRepository", "Network error during loyalty action", e)
            TaggedValueFirst(null, "Network error: ${e.message ?: "Please check your connection."}")
        }

    /**
     * The default "Error: <code>", e.g. "Error: 404", is kept only when the error body is null or
     * blank.
     */
    fun parseError(response: Response<*>): TaggedValueFirst {
        var errorMessage = "Error: ${response.code()}"
        // string() consumes the error stream, so the raw text can be read only once.
        val rawBody = response.errorBody()?.string()
        if (!rawBody.isNullOrBlank()) {
            try {
                val errorResponse = gson.fromJson(rawBody, ErrorResponse::class.java)
                // Here message wins over error, and the fallback has no colon, e.g. "Error 404".
                errorMessage = errorResponse.message ?: errorResponse.error ?: "Error ${response.code()}"
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("LoyaltyRepository", "Could not parse error body: $rawBody", e)
                // When the body is not valid ErrorResponse JSON, the message carries the status
                // and at most the first 100 characters of the raw text.
                errorMessage = "Error ${response.code()}: ${rawBody.take(100)}"
            }
        }
        return TaggedValueFirst(null, errorMessage)
    }
}
