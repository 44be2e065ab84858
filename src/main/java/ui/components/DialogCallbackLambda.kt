/*
 * Bundles several dialog actions into one zero-argument callback. invoke switches on an integer
 * tag and casts four untyped slots back to the types the chosen branch expects. Callers must put
 * each argument in the slot that branch reads, because a wrong type only fails with a
 * ClassCastException when the callback runs, not when it is built. The error-dialog constructor
 * fixes the tag to 1, while the general constructor takes the tag as its last argument.
 */
package ui.components

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.util.Log
import android.widget.Toast
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.checklist2.AppErrorViewModel
import app.checklist2.ListViewModel
import app.drawing.DrawingPath
import app.login.viewmodel.LoginContinuation
import app.login.viewmodel.ThemeViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.ui.main.MainActivity

// Shared callback for several dialogs; callbackType selects which body runs:
// 0 date picker confirm, 1 error dialog dismissal, 2 copy to clipboard,
// 3 login submit, 4 finish drawing stroke, else main screen error dismissal.
@OptIn(ExperimentalMaterial3Api::class)
class DialogCallbackLambda : () -> Unit {
    /**
     * Any value outside 0 to 4 falls through to the main-screen error branch.
     */
    val callbackType: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    // For the error dialog dismissal callback
    constructor(
        errorViewModel: AppErrorViewModel,
        viewModel: ListViewModel,
        currentError: MutableState<*>,
        logoutInProgress: State<Boolean>
    ) {
        this.callbackType = 1
        this.first = errorViewModel
        this.second = viewModel
        // The slots are filled out of parameter order here: currentError goes to fourth and
        // logoutInProgress to third, which is where branch 1 reads them.
        this.fourth = currentError
        this.third = logoutInProgress
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, callbackType: Int) {
        this.callbackType = callbackType
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (callbackType) {
            0 -> {
                val datePickerState = first as DatePickerState
                val minDate = second as LocalDate
                val onDateSelected = third as (LocalDate) -> Unit
                val showDatePicker = fourth as MutableState<Boolean>
                // If no date is selected, nothing happens and the picker stays open.
                datePickerState.selectedDateMillis?.let {
                    // The millis are read in UTC, so the calendar date does not shift with the
                    // device's time zone; for example, 0 always becomes 1970-01-01.
                    val pickedDate = Instant.ofEpochMilli(it)
                        .atZone(ZoneId.of("UTC"))
                        .toLocalDate()

                    // Prevent selecting a date before minDate
                    if (!pickedDate.isBefore(minDate)) {
                        // isBefore is strict, so picking minDate itself is accepted. An earlier
                        // date is silently ignored and leaves the picker showing.
                        onDateSelected.invoke(pickedDate)
                        showDatePicker.value = false
                    }
                }
            }
            1 -> {
                val errorViewModel = first as AppErrorViewModel
                val viewModel = second as ListViewModel
                val currentError = fourth as MutableState<Any?>
                val logoutInProgress = third as State<Boolean>
                // The error is cleared and the flags reset before logout is considered, so the
                // dialog goes away even when logout is skipped.
                currentError.value = null
                errorViewModel.resetFlags()
                // The logoutInProgress check stops repeated dismissals from starting a second
                // logout.
                if (!logoutInProgress.value) {
                    Log.d("GlobalErrorHandler", "Initiating logout from dialog dismissal")
                    viewModel.logout()
                } else {
                    Log.d("GlobalErrorHandler", "Logout already in progress, skipping duplicate logout call")
                }
            }
            2 -> {
                val clipboardManager = first as ClipboardManager
                val text = second as String
                val context = third as Context
                val label = fourth as String
                clipboardManager.setText(AnnotatedString(text))
                // The toast text is built from the caller's label, so a label of "Email" shows
                // "Email copied to clipboard".
                Toast.makeText(context, "$label copied to clipboard", Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val focusManager = first as FocusManager
                val viewModel = second as ThemeViewModel
                val value = third as String
                val password = fourth as String
                focusManager.clearFocus()
                // The login runs in viewModelScope, so it outlives this callback and is cancelled
                // only when the view model is cleared.
                viewModel.viewModelScope.launch { LoginContinuation(viewModel, value, password)() }
            }
            4 -> {
                val currentPath = first as Ref.ObjectRef<Path?>
                val currentPaint = second as Ref.ObjectRef<Paint?>
                val points = third as SnapshotStateList<*>
                val paths = fourth as SnapshotStateList<DrawingPath>
                val path = currentPath.element
                // A stroke is saved only when both a path and a paint exist. Path(path) stores a
                // copy, so later changes to the working path do not alter saved strokes.
                if (path != null) {
                    val paint = currentPaint.element
                    if (paint != null) {
                        paths.add(DrawingPath(Path(path), paint))
                    }
                }
                // The working path, paint and points are reset in every case, even when nothing
                // was saved, so the next touch starts a fresh stroke.
                currentPath.element = null
                currentPaint.element = null
                points.clear()
            }
            else -> {
                val activity = first as MainActivity
                val viewModel = second as ListViewModel
                val logoutInProgress = third as State<Boolean>
                val showDialog = fourth as MutableState<Boolean>
                // Unlike branch 1, this branch also resets the list state and always closes the
                // dialog, whether or not logout is called.
                activity.updateNotifier.resetFlags()
                viewModel.resetState()
                if (!logoutInProgress.value) {
                    viewModel.logout()
                }
                showDialog.value = false
            }
        }

    }

}
