package components

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * GlobalErrorHandler's navigation effect: a pending navigation event (a route) is followed once,
 * then cleared in the session view model so it is not followed again.
 */
class ErrorNavigationEffect(
    private val navigationEvent: State<*>,
    private val navController: NavController,
    private val sessionManager: ListViewModel,
    completion: Continuation<*>?,
    mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val route = navigationEvent.value as String? ?: return
        navController.navigate(route)
        sessionManager.clearError()
    }
}
