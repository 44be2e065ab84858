package app.audit

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import app.ui.audit.TordaRaTopBar
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.UserGroupDto
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

/** The review's bar (ComposeScreenLambda's case 12): back, and the info button. */
@Composable
fun TopBar(navController: NavController) = TordaRaTopBar(navController)

/** The signed-in user, as ListViewModel shares it (rawState). */
@Suppress("UNCHECKED_CAST")
val ListViewModel.currentUser: StateFlow<UserDto?> get() = rawState as StateFlow<UserDto?>

/** Whether a logout is running (the shell's state the screens watch). */
val ListViewModel.uiState: StateFlow<*> get() = isLogoutInProgress

/** A responsible group's label. */
val UserGroupDto.name: String get() = groupName

/**
 * The review's session check, run by app.background.AutoLogoutCheck on the screen's values: with a
 * user signed in and the stored logout time (epoch milliseconds) passed, the screen counts as
 * logged out.
 */
fun AutoLogoutCheck(currentUser: UserDto?, logoutTimestamp: Any?, isLoggedOut: MutableState<Boolean>) {
    app.background.AutoLogoutCheck(mutableStateOf(currentUser), mutableStateOf(logoutTimestamp), isLoggedOut, null, 1).invokeSuspend(Unit)
}

/** A date picked on the review: that day's tasks of the branch load, and the picker closes. */
class DateSetListener(
    private val calendar: Calendar,
    private val viewModel: TordaRaReviewViewModel,
    private val taskId: Long?,
    private val index: Int,
    private val showDatePicker: MutableState<Boolean>,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        calendar.set(year, month, day)
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
        if (taskId != null) viewModel.refreshTaskQuestion(index = index, taskId = taskId, auditId = date)
        showDatePicker.value = false
    }
}
