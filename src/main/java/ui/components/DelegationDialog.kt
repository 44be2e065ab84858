/*
 * Shows a full-width delegation dialog and, when its date flag is set, a date picker in a separate
 * window on top of it. The dialog body and the picker share two remembered states: the search
 * query and the picker-open flag. The caller's date is passed into the picker, and the picker
 * reports back through onDateSelect.
 */
package ui.components

import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.time.LocalDate
import ixnozo.worknestbarista.data.dto.UserGroupDto

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DelegationDialog(
    visible: Boolean,
    onClose: () -> Unit,
    items: List<UserGroupDto>,
    options: List<UserGroupDto>,
    selectedDate: LocalDate?,
    isActionInProgress: Boolean,
    confirmMessage: String,
    onSelect: (Any?) -> Unit,
    onDateSelect: (LocalDate?) -> Unit,
    onItemSelect: (String) -> Unit
) {
    // Returning before the remember calls drops both states while hidden, so the query and picker
    // flag start fresh each time the dialog opens.
    if (!visible) return

    val query = remember { mutableStateOf("") }
    val showDatePicker = remember { mutableStateOf(false) }

    // Back press dismisses the dialog but a tap outside does not, and the dialog ignores the
    // platform default width.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false)) {
        DelegationDialogContent(onClose, items, options, onSelect, confirmMessage, query, showDatePicker, selectedDate, isActionInProgress, onItemSelect)()
    }

    if (showDatePicker.value) {
        val today = LocalDate.now()
        // Today's midnight is taken in UTC to match the UTC millisecond values that the Material3
        // date picker works with.
        val todayUtc = today.atStartOfDay(java.time.ZoneId.of("UTC")).toInstant().toEpochMilli()
        // A selected date earlier than today falls back to today. The year range runs from the
        // current year Y through Y+5.
        val initialState = rememberDatePickerState(
            initialSelectedDateMillis = selectedDate
                ?.takeIf { !it.isBefore(today) }
                ?.let { it.atStartOfDay(java.time.ZoneId.of("UTC")).toInstant().toEpochMilli() }
                ?: todayUtc,
            yearRange = today.year..(today.year + 5)
        )
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = { DatePickerConfirm(initialState, today, onDateSelect, showDatePicker) },
            dismissButton = { DatePickerDismiss(showDatePicker) },
            content = { DatePickerContent(initialState) }
        )
    }
}
