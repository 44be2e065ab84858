/*
 * Shows a month-picking alert dialog. Its content receives the callbacks, the starting month and
 * the shared year state.
 */
package app.camera2

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import java.time.YearMonth
import sales.dashboard.IconButtonContent

@Composable
internal fun MonthPickerDialog(
    visible: Boolean,
    month: YearMonth,
    onDismiss: () -> Unit,
    onMonthSelected: (YearMonth) -> Unit
) {
    // This is set from month.year only once, so a later month argument does not reset it. It is
    // remembered before the visibility check, so the chosen year survives hiding the dialog.
    val selectedYear = remember { mutableStateOf(month.year) }
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = IconButtonContent(1, onDismiss) as @Composable () -> Unit,
        title = ScreenComposables.bodyContent as @Composable () -> Unit,
        text = { MonthPickerContent(onMonthSelected, onDismiss, month, selectedYear, 3) }
    )
}

/**
 * The year the picker shows; MonthSelectionAction reads it when a month is tapped.
 */
fun selectedYear(state: MutableState<Int>): Int = state.value
