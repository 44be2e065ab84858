package app.monthlytarget

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.contextmenu.internal.o_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun MonthlyTargetInputDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
    label: String
) {
    // Remembered before the visibility check, so the typed text is kept while the dialog is
    // hidden.
    val inputValue = remember { mutableStateOf("") }
    val dialogShape = RoundedCornerShape(16.dp)
    if (!visible) return
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
        content = o_2(dialogShape, onDismiss, label, onConfirm, inputValue)
    )
}
