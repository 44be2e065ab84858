package app.net.interceptor

import android.util.Log
import app.checklist2.AppErrorViewModel
import app.checklist2.ServerError
import app.checklist2.Unauthorized
import app.repository.UserPreferencesRepository
import com.google.gson.Gson
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import javax.inject.Provider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation
import ixnozo.worknestbarista.data.dto.ApiResponse
import annotation.ChecklistRunner

/**
 * Interceptor that adds the Authorization header to API requests not annotated with [ChecklistRunner]
 * and reports unauthorized and server errors.
 */
class AuthInterceptor(
    val configSource: UserPreferencesRepository,
    val errorViewModelProvider: Provider<AppErrorViewModel>,
    val gson: Gson
) : Interceptor {

    /**
     * Intercepts outgoing HTTP requests to potentially change the scheme and host
     * based on the dynamically fetched user environment.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // The user environment is read on the calling OkHttp thread, which blocks until the user
        // flow emits; this repeats for every request.
        val originalRequest = chain.request()

        // 1️⃣ Fetch environment synchronously once using the helper instance.
        val env = runBlocking(
            context = EmptyCoroutineContext,
            block = { FetchUserSuspend(this@AuthInterceptor)() }
        )

        // A malformed base URL gives null here, so the matching branch below is skipped and the
        // original host is kept.
        val apiBase = env.apiBaseUrl.toHttpUrlOrNull()
        val uploadBase = env.uploadBaseUrl.toHttpUrlOrNull()

        // 2️⃣ Modify request URL & build mutable request
        val interceptedRequest = originalRequest.run {
            // Use the 'run' block to handle logic and side-effects on the request and chain.

            // --- URL Logic ---
            val originalUrl = url
            // Only scheme, host and port are replaced (the port so that a base URL set through
            // worknest.apiBaseUrl / worknest.uploadBaseUrl, e.g. a local stub server, is reached), so
            // path and query stay as the caller built them; the first matching branch wins.
            val newUrl = when {
                originalUrl.host.contains("execute-api.ap-southeast-1.amazonaws.com") && apiBase != null ->
                    originalUrl.newBuilder().scheme(apiBase.scheme).host(apiBase.host).port(apiBase.port).build()
                originalUrl.host.contains("s3.amazonaws.com") && uploadBase != null ->
                    originalUrl.newBuilder().scheme(uploadBase.scheme).host(uploadBase.host).port(uploadBase.port).build()
                else -> originalUrl
            }
            val newRequestBuilder = this.newBuilder().url(newUrl)

            // --- Auth/Skip Logic ---
            // The 'run' block has 'this' as the outer 'chain.request()' object.
            val invocation = this.tag(Invocation::class.java)
            // Retrofit attaches the Invocation tag; a request without it, or whose method lacks
            // ChecklistRunner, is treated as needing a token.
            val skip = invocation?.method()?.getAnnotation(ChecklistRunner::class.java)

            // Added to every request, including those that skip the Authorization header.
            newRequestBuilder.header("client-time", System.currentTimeMillis().toString())

            if (skip != null) {
                newRequestBuilder.build()
            } else {
                // 3️⃣ Fetch token synchronously using the helper instance.
                val token = runBlocking(
                    context = EmptyCoroutineContext,
                    block = { FetchTokenSuspend(this@AuthInterceptor)() }
                ) as String?

                if (!token.isNullOrBlank()) {
                    newRequestBuilder.addHeader("Authorization", "Bearer $token")
                } else {
                    // The request is still sent without Authorization; the server's answer then
                    // goes through the unauthorized handling below.
                    Log.w("AuthInterceptor", "Access token is null or blank for an authenticated call to ${this.url}")
                }
                newRequestBuilder.build()
            }
        }

        val response = chain.proceed(interceptedRequest)

        // 4️⃣ **PEEK** the body to read its content without consuming the response stream.
        val peekedBody = response.peekBody(Long.MAX_VALUE).string()

        // 5️⃣ Consolidated check for ALL 401-like failures
        val isUnauthorizedResponse = response.code == 401 ||
                (response.isSuccessful && peekedBody.isNotBlank() &&
                        try {
                            // Also treat "success: false" with "Unauthorized" message as 401
                            gson.fromJson(peekedBody, ApiResponse::class.java).let {
                                // Only an explicit false counts; a missing success field or
                                // another message is not treated as unauthorized.
                                it.success == false && it.message?.equals("Unauthorized", ignoreCase = true) == true
                            }
                        } catch (_: Exception) {
                            // A body that is not JSON, or does not match ApiResponse, is never
                            // taken as unauthorized.
                            false
                        })

        if (isUnauthorizedResponse) {
            // The view model is fetched from the provider only when an event is actually posted.
            val appErrorViewModel = errorViewModelProvider.get()

            Log.d("AuthInterceptor", "Unauthorized detected. Posting event...")
            appErrorViewModel.postEvent(Unauthorized())
            Log.d("AuthInterceptor", "Event posted to AppErrorViewModel.")

            // A real 401 is returned unchanged; a 2xx carrying the Unauthorized message is
            // rewritten to 401, so callers see a failure.
            if (response.isSuccessful) {
                val contentType = response.body?.contentType()
                response.close()
                return response.newBuilder()
                    .code(401) // Force the response into a true 401
                    .message("Your session has expired. Please log in again.")
                    .body(peekedBody.toResponseBody(contentType))
                    .build()
            }
        }

        // 7️⃣ If it's a 500, post the server error event and let the original response bubble up.
        if (response.code == 500) {
            Log.d("AuthInterceptor", "500 Server Error detected. Posting event...")

            // Get the correct instance of the viewModel.
            val appErrorViewModel = errorViewModelProvider.get()

            appErrorViewModel.postEvent(ServerError("A server error occurred. Please try again later."))

            Log.d("AuthInterceptor", "Event posted to AppErrorViewModel.")
        }

        // 8️⃣ Return the original response for all other cases.
        return response
    }
}
