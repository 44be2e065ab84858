package app.net.interceptor

import app.analytics.Environment2
import app.repository.UserPreferencesRepository
import app.state.StateFactory
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Reads the current user once and resolves the environment for it.
 */
class FetchUserSuspend(private val interceptor: AuthInterceptor) {
    /**
     * Fails with ClassCastException when configSource is not a UserPreferencesRepository; only the
     * first emission is used.
     */
    suspend operator fun invoke(): Environment2 =
        (StateFactory.first((interceptor.configSource as UserPreferencesRepository).userFlow) as UserDto)
            .let { Environment2.resolve(it) }
}
