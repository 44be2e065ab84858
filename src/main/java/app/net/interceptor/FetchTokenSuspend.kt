package app.net.interceptor

import app.repository.UserPreferencesRepository
import app.state.StateFactory

/**
 * Reads the stored access token once.
 */
class FetchTokenSuspend(private val interceptor: AuthInterceptor) {
    /**
     * Only the first emission is used; the caller casts the result to String.
     */
    suspend operator fun invoke(): Any? =
        StateFactory.first<Any?>((interceptor.configSource as UserPreferencesRepository).accessTokenFlow)
}
