package app.ui.compose

import androidx.compose.runtime.Composable
import app.userselect.UserTaskItem

/**
 * The inside of an employee's card, as UserTaskCard draws it: the employee's rows, whether the
 * attendance answer is YES and its value, read-only, the rows' callback, the employee's NIC,
 * whether every row is completed, whether it is the new entry, the typed name and its callback.
 */
typealias UserTaskContent = @Composable (
    List<UserTaskItem>, Boolean, String?, Boolean, (String?) -> Unit, String, Boolean, Boolean, String, (String) -> Unit
) -> Unit
