package components

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import app.di.RouteBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * GlobalErrorHandler's navigation effect: a pending navigation event (the login screen, which a logout
 * posts) is followed once with nothing left under it, then cleared in the session view model so it is
 * not followed again.
 */
class ErrorNavigationEffect(
    private val navigationEvent: State<*>,
    private val navController: NavController,
    private val sessionManager: ListViewModel,
    completion: Continuation<*>?,
    mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val event = navigationEvent.value as RouteBase? ?: return
        // On the login screen already (the dialog of a login's own error), it stays as it is.
        if (navController.currentDestination?.route != event.route) {
            navController.navigate(event.route) { popUpTo(navController.graph.id) { inclusive = true } }
        }
        sessionManager.clearError()
    }
}
