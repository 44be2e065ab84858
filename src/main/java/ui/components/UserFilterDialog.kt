/*
 * Shows a modal dialog that holds the selected option and the search query as local state, then
 * hands both state objects and the callbacks to FilterDialogContent.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun UserFilterDialog(
    onDismissRequest: () -> Unit,
    options: List<*>,
    filters: List<String>,
    onClose: (String?, String?) -> Unit,
    initialSelection: String?,
    initialQuery: String?
) {
    // remember has no keys, so initialSelection and initialQuery are read only on first
    // composition. Later changes to them are ignored while the dialog stays composed.
    val state = remember { mutableStateOf(initialSelection) }
    val state2 = remember { mutableStateOf(initialQuery) }

    // Back press and outside taps do not dismiss the dialog.
    Dialog(
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        onDismissRequest = onDismissRequest
    ) {
        FilterDialogContent(
            options = options,
            storeDiningStatuses = filters,
            searchQuery = state2,
            onDismiss = onDismissRequest,
            selectedStatus = state,
            onClose = onClose
        )
    }
}
