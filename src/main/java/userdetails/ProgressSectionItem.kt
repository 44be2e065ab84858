package userdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * The user group item of the user update form (ChecklistListBuilder's eighth item): the dropdown
 * box of the user group, whose field and menu are DropdownContentLambda kind 1. Like the list's
 * other compiled items it is handed to the list as a composable lambda of the item scope. The
 * fifth state (the user being edited) is not read here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class ProgressSectionItem(
    val selectedGroup: State<*>,
    val expanded: MutableState<*>,
    val groups: State<*>,
    val errors: State<*>,
    val user: State<*>,
    val viewModel: UserManagementViewModel,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val expanded = expanded as MutableState<Boolean>
        val content: @Composable () -> Unit = {
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = { expanded.value = it },
                modifier = Modifier.fillMaxWidth()
            ) {
                DropdownContentLambda(selectedGroup as State<Any?>, errors as State<Map<String, String>>, expanded, groups as State<Any?>, viewModel, 1)(this)
            }
        }
        // At runtime a composable lambda without receiver takes the composer and the change flags.
        (content as (Composer, Int) -> Any?).invoke(composer as Composer, changed as Int)
        return Unit
    }
}
