package app.net.interceptor

import app.analytics.Environment2
import app.analytics.EnvironmentResolver
import app.repository.UserPreferencesRepository
import kotlinx.coroutines.flow.first
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Reads the current user once and resolves the environment for it.
 */
class FetchUserSuspend(private val interceptor: AuthInterceptor) {
    /**
     * Only the first emission is used; with no stored user, null goes to resolve, which then
     * returns the configured environment.
     */
    suspend operator fun invoke(): Environment2 =
        ((interceptor.configSource as UserPreferencesRepository).userFlow.first() as UserDto?)
            .let { EnvironmentResolver.resolve(it) }
}
