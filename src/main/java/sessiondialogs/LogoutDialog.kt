package sessiondialogs

import androidx.compose.runtime.Composable
import app.analytics.MessageType
import app.checklist2.ListViewModel
import ui.components.CommonAlertDialog

/**
 * Shown when the signed-in user's data is gone while a session is still stored: the user is told
 * and signed out (ListViewModel.logout) on OK; dismissing only closes it.
 */
@Composable
fun LogoutDialog(show: Boolean, listViewModel: ListViewModel, onDismiss: () -> Unit) {
    if (show) {
        CommonAlertDialog(
            onDismiss = onDismiss,
            type = MessageType.ATTENTION,
            title = "Your session has ended. Please sign in again.",
            onConfirm = {
                onDismiss()
                listViewModel.logout()
            },
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )
    }
}
