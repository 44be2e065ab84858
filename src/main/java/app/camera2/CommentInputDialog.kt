/*
 * Shows a full-width comment dialog. The editable text lives in remembered state, which is passed
 * with both callbacks to the content composable.
 */
package app.camera2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
internal fun CommentInputDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit,
    initialText: String
) {
    // The state is keyed on initialText, so a new initial value replaces the draft. It is
    // remembered before the visibility check, so the draft survives while the dialog is hidden.
    val text = remember(initialText) { mutableStateOf(initialText) }
    val shape = RoundedCornerShape(16.dp)
    if (!visible) return
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = { CommentInputDialogContent(shape, onDismiss, text, onSubmit) }
    )
}
