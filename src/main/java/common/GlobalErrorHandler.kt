/*
 * Drives app-wide error handling from the error bus and the session view model. It collects the
 * navigation events and the logout-in-progress flag, then starts three effects: a background
 * coroutine over the error bus, ErrorNavigationEffect following navigation events, and a listener
 * that writes unauthorized messages into unauthorizedMessage. While a message is pending and no
 * logout runs, CommonAlertDialog shows it with DialogCallbackLambda as its dismiss. During a
 * logout the message is dropped instead.
 */
package common

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.analytics.MessageType
import app.checklist2.AppErrorViewModel
import app.checklist2.ListViewModel
import app.ui.screens.BackgroundTaskCoroutine
import components.ErrorNavigationEffect
import kotlinx.coroutines.CoroutineScope
import register.CoroutineBody
import ui.components.CommonAlertDialog
import ui.components.DialogCallbackLambda

// Moved out of ByteBufferDecoder's companion, whose other members are not in the build yet.
@Composable
fun GlobalErrorHandler(
    ApplicationRoute: NavController,
    errorEventBus: AppErrorViewModel,
    sessionManager: ListViewModel,
) {
    val navigationEventState = sessionManager.navigationEvents.collectAsState()
    val logoutInProgressState = sessionManager.isLogoutInProgress.collectAsState() as State<Boolean>

    LaunchedEffect(errorEventBus, remember(errorEventBus) { BackgroundTaskCoroutine(errorEventBus, null, 1) as suspend CoroutineScope.() -> Unit })

    val navigationEvent = navigationEventState.value
    val navigationEffect = remember(navigationEventState, ApplicationRoute, sessionManager) {
        ErrorNavigationEffect(navigationEventState, ApplicationRoute, sessionManager, null, 0)
    }
    // Keyed on the event value, this effect restarts whenever a new navigation event arrives; on a
    // null event it returns at once.
    LaunchedEffect(navigationEvent, navigationEffect)

    // Message of the unauthorized dialog; null while no dialog is pending.
    val unauthorizedMessage = remember { mutableStateOf<String?>(null) }

    val unauthorizedListener = remember(errorEventBus) {
        CoroutineBody(errorEventBus, unauthorizedMessage, null, 9) as suspend CoroutineScope.() -> Unit
    }
    // The Unit key keeps the listener running while this handler is composed, restarting only when
    // the listener, remembered per error bus, changes.
    LaunchedEffect(Unit, unauthorizedListener)

    if (unauthorizedMessage.value != null && !logoutInProgressState.value) {
        val onDismiss = remember(errorEventBus, logoutInProgressState, sessionManager) {
            DialogCallbackLambda(errorEventBus, sessionManager, unauthorizedMessage, logoutInProgressState)
        }
        val message = unauthorizedMessage.value!!
        CommonAlertDialog(onDismiss, MessageType.ATTENTION, message)
    } else if (unauthorizedMessage.value != null && logoutInProgressState.value) {
        // A logout is already running, so the dialog is skipped and the message dropped.
        Log.d(
            "GlobalErrorHandler",
            "Dialog suppressed because logout is already in progress. Message: " + unauthorizedMessage.value,
        )
        unauthorizedMessage.value = null
    } else {
        Log.d(
            "GlobalErrorHandler",
            "showUnauthorizedDialog is not null. Message: " + unauthorizedMessage.value + ". Showing AlertDialog.",
        )
    }
}
