/*
 * Handles a two-argument callback for StartTordaRaViewModel, where p1 is a task instance id and
 * the variant picks what p2 updates. Variant 0 saves a numeric value in a coroutine, variant 1
 * records a yes/no choice in a map keyed by task id, and any other variant writes a comment into
 * both task lists, then notifies the view model.
 */
package app.audit2

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AuditSelectionHandler(
    private val viewModel: StartTordaRaViewModel,
    private val variant: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                val taskInstanceId = p1 as String
                val value = p2 as Int
                // updateTaskValue runs inside launch, so invoke returns before the update
                // finishes.
                viewModel.viewModelScope.launch {
                    viewModel.updateTaskValue(taskInstanceId, value)
                }
            }
            1 -> {
                val taskInstanceId = p1 as String
                val selection = p2 as String
                val selections = viewModel.yesNoSelections
                // A new map is built and assigned rather than changed in place; an earlier choice
                // for the same id is overwritten.
                val updatedSelections = selections.value.toMutableMap()
                updatedSelections[taskInstanceId] = selection
                selections.value = updatedSelections
                Log.d("StartTordaRaViewModel", "YES/NO selection updated for task $taskInstanceId: $selection")
            }
            else -> {
                val taskInstanceId = p1 as String
                val selectedComment = p2 as String
                val visibleItems = viewModel.visibleTaskItems
                val taskItems = viewModel.taskItems

                val updatedItems = taskItems.value.toMutableList()
                val index = updatedItems.indexOfFirst { it.taskInstanceId == taskInstanceId }
                // An id not in the list (index -1) leaves taskItems untouched.
                if (index != -1) {
                    updatedItems[index] = updatedItems[index].copy(comment = selectedComment)
                    taskItems.value = updatedItems.toList()
                }

                // The same item is also kept in the visible list
                val updatedVisibleItems = visibleItems.value.toMutableList()
                val visibleIndex = updatedVisibleItems.indexOfFirst { it.taskInstanceId == taskInstanceId }
                if (visibleIndex != -1) {
                    updatedVisibleItems[visibleIndex] =
                        updatedVisibleItems[visibleIndex].copy(comment = selectedComment)
                    visibleItems.value = updatedVisibleItems.toList()
                }

                // Called even when neither list held the id.
                viewModel.onTaskFieldUpdated(taskInstanceId, "comment")
            }
        }
    }
}
