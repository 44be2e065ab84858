/*
 * Reads the first login-flow emission, which AuthInterceptor casts to String? and sends as a
 * Bearer token.
 */
package app.net.interceptor

import app.repository.UserPreferencesRepository
import kotlinx.coroutines.flow.first

/**
 * Reads the stored access token once.
 */
class FetchTokenSuspend(private val interceptor: AuthInterceptor) {
    /**
     * A null or blank result makes the caller log a warning and add no Authorization header.
     */
    suspend operator fun invoke(): Any? =
        (interceptor.configSource as UserPreferencesRepository).loginFlow.first()
}
