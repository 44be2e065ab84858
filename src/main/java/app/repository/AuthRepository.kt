package app.repository

import kotlin.coroutines.cancellation.CancellationException
import android.util.Log
import app.sync.TaggedValue
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import com.google.gson.Gson
import ixnozo.worknestbarista.data.dto.ErrorResponse
import ixnozo.worknestbarista.data.dto.LoginRequest
import ixnozo.worknestbarista.data.dto.RegisterRequest
import ixnozo.worknestbarista.data.network.AuthApiService

/**
 * Repository for handling user authentication and registration operations.
 *
 * @param authApi The Retrofit interface for authentication-related API calls.
 * @param sessionStore The user preferences store.
 * @param gson Gson instance for JSON serialization/deserialization.
 */
class AuthRepository(
    private val authApi: AuthApiService,
    private val sessionStore: UserPreferencesRepository,
    private val gson: Gson
) {

    /**
     * Attempts to log in a user with the provided [request].
     *
     * @param request The [LoginRequest] containing credentials.
     * @return A [TaggedValue] containing the response data on success or an error message string on failure.
     */
    suspend fun login(request: LoginRequest): TaggedValue {
        // Only a 2xx body with success == true and non-null data yields TaggedValueThird; every
        // other outcome, including thrown exceptions, becomes TaggedValueFirst with a message.
        return try {
            val response = authApi.login(request)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // Requires success to be exactly true, so a null success falls through to the
                    // fallback branch.
                    if (body.success == true && body.data != null) {
                        TaggedValueThird(body.data, null)
                    } else if (body.success == false && body.message != null) {
                        TaggedValueFirst(null, body.message)
                    } else {
                        // Reached for a null success, or a true success with null data; error is
                        // preferred over message here.
                        TaggedValueFirst(
                            null,
                            body.error ?: body.message
                            ?: "API indicated failure but no specific error message."
                        )
                    }
                } else {
                    TaggedValueFirst(null, "Empty success response body.")
                }
            } else {
                // The error body can be read only once, so the string is kept for both parsing and
                // logging.
                val errorMsg = response.errorBody()?.string()
                // Used unchanged when the error body is null or blank, e.g. "Error: 401".
                var defaultMessage = "Error: ${response.code()}"
                if (errorMsg != null && errorMsg.isNotBlank()) {
                    try {
                        // Bodies that are not JSON, such as HTML pages, throw here and are handled
                        // by the catch below.
                        val apiError = gson.fromJson(errorMsg, ErrorResponse::class.java)
                        // message wins over error; if both are null, the first 100 characters of
                        // the raw body are shown.
                        defaultMessage =
                            apiError.message ?: apiError.error ?: "Error ${response.code()}: ${
                                errorMsg.take(100)
                            }"
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Log.w(
                            "AuthRepository",
                            "Could not parse error body for code ${response.code()}: $errorMsg",
                            e
                        )
                        defaultMessage =
                            "Error ${response.code()}: ${errorMsg.take(100)}"
                    }
                }
                TaggedValueFirst(null, defaultMessage)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Also covers exceptions thrown while building the results above, not just network
            // failures.
            Log.e("AuthRepository", "Network error or exception during login", e)
            TaggedValueFirst(null, "Network error: ${e.message ?: "Please check your connection."}")
        }
    }

    /**
     * Attempts to register a new user with the provided [request].
     *
     * @param request The [RegisterRequest] containing registration info.
     * @return A [TaggedValue] containing the response body on success or an error message string on failure.
     */
    suspend fun register(request: RegisterRequest): TaggedValue {
        return try {
            val response = authApi.register(request)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    if (body.success == true) {
                        TaggedValueThird(body, null)
                    } else {
                        TaggedValueFirst(
                            body,
                            body.message ?: "Operation failed as per API response"
                        )
                    }
                } else {
                    TaggedValueFirst(null, "Empty response body")
                }
            } else {
                TaggedValueFirst(
                    null,
                    "API call failed: ${response.code()} ${response.message()}"
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }
}
