package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.analytics.MessageType

/**
 * The app's alert dialog (source form of CommonAlertDialogKt): the type's icon and heading, the
 * message, a confirm button ("OK" when confirm is null) and, when dismiss is given, a dismiss
 * button. Each button runs its own action, or onDismiss when none is given.
 */
@Composable
fun CommonAlertDialog(
    onDismiss: () -> Unit,
    type: MessageType,
    title: String,
    confirm: String? = "OK",
    dismiss: String? = null,
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
) {
    val scrollState = rememberScrollState()
    Dialog(onDismiss, DialogProperties(dismissOnBackPress, dismissOnClickOutside)) {
        Card(shape = RoundedCornerShape(16.dp)) {
            Column(
                modifier = Modifier.padding(24.dp).verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(painterResource(type.iconRes), contentDescription = type.title, modifier = Modifier.size(64.dp))
                Text(type.title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 12.dp))
                Text(title, textAlign = TextAlign.Center, modifier = Modifier.padding(vertical = 16.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)) {
                    if (dismiss != null) {
                        OutlinedButton(onClick = onCancel ?: onDismiss) { Text(dismiss) }
                    }
                    Button(onClick = onConfirm ?: onDismiss) { Text(confirm ?: "OK") }
                }
            }
        }
    }
}

/**
 * The same dialog under the parameter names the register screen passes: the message type, the
 * message, the button labels and their actions.
 */
@Composable
fun CommonAlertDialog(
    onDismiss: () -> Unit,
    messageType: MessageType,
    message: String,
    confirmText: String? = "OK",
    dismissText: String? = null,
    onConFirm: (() -> Unit)? = null,
    onConfirmDismiss: (() -> Unit)? = null,
) {
    CommonAlertDialog(onDismiss = onDismiss, type = messageType, title = message, confirm = confirmText, dismiss = dismissText, onConfirm = onConFirm, onCancel = onConfirmDismiss)
}

/**
 * The same dialog under the parameter names the marshall category menu passes: a retry question,
 * its two button labels and their actions.
 */
@Composable
fun CommonAlertDialog(
    onDismiss: () -> Unit,
    messageType: MessageType,
    retryMessage: String,
    retryButtonMessage: String,
    cancelButtonMessage: String,
    onRetryClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    CommonAlertDialog(onDismiss = onDismiss, type = messageType, title = retryMessage, confirm = retryButtonMessage, dismiss = cancelButtonMessage, onConfirm = onRetryClick, onCancel = onCancelClick)
}

/**
 * The same dialog under the parameter names the marshall action plan screen passes: a single
 * button (its dismiss action) and whether a tap outside or back closes it.
 */
@Composable
fun CommonAlertDialog(
    onDismiss: () -> Unit,
    type: MessageType,
    title: String,
    isSingleButton: Boolean,
    dismissible: Boolean,
) {
    CommonAlertDialog(onDismiss = onDismiss, type = type, title = title, dismiss = if (isSingleButton) null else "Cancel",
        dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible)
}
