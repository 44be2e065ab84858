package monthpicker

import androidx.compose.runtime.Composable
import app.camera2.MonthPickerDialog
import java.time.YearMonth

/**
 * The month picker under the name the pending deposits and monthly sales screens call: app/camera2's
 * MonthPickerDialog (the year between arrows, the twelve months, a tapped month handed to
 * [onConfirm]). Nothing shows while [show] is false.
 */
@Composable
fun MonthPickerBottomSheet(show: Boolean, currentMonth: YearMonth, onDismiss: () -> Unit, onConfirm: (YearMonth) -> Unit) =
    MonthPickerDialog(show, currentMonth, onDismiss, onConfirm)
