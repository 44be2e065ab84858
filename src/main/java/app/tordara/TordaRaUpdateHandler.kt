/*
 * Carries out two-argument task edits on a StartTordaRaViewModel, choosing the edit by caseIndex.
 * Case 0 launches checklist work in the view model scope. The other cases record a yes/no choice
 * or a comment in the persisted map first, then patch the matching task in both allTasks and the
 * filtered taskItems. Writing the map keeps the edit alive when the list is later refiltered from
 * allTasks.
 */
package app.tordara

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Two-argument view model actions, selected by caseIndex.
class TordaRaUpdateHandler(
    val viewModel: StartTordaRaViewModel,
    val caseIndex: Int
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (caseIndex) {
            0 -> {
                val checklistItemId = p1 as String
                // The second argument must be an Int for this case, or the cast throws.
                val status = p2 as Int
                viewModel.viewModelScope.launch {
                    viewModel.workChecklistItem(checklistItemId, status)
                }
            }
            1 -> {
                val taskId = p1 as String
                val yesNoValue = p2 as String
                // A copy of the map is assigned rather than mutated in place, so observers of the
                // state see a new value.
                val updatedGeneratedSelections = viewModel.yesNoSelections.value.toMutableMap().apply { put(taskId, yesNoValue) }
                viewModel.yesNoSelections.value = updatedGeneratedSelections
                Log.d("StartTordaRaViewModel", "YES/NO selection updated for task $taskId: $yesNoValue")
                viewModel.allTasks.update { list ->
                    list.map { task ->
                        if (task.taskInstanceId == taskId) {
                            // The saved comment is merged in as well, so the patched task keeps a
                            // comment typed earlier.
                            val comment = viewModel.comments.value[taskId] ?: task.comment
                            task.copy(comment = comment, yesNoSelection = yesNoValue)
                        } else {
                            task
                        }
                    }
                }
                // Both lists are patched because taskItems is a filtered copy and would not pick
                // up the change from allTasks.
                viewModel.taskItems.update { list ->
                    list.map { task ->
                        if (task.taskInstanceId == taskId) {
                            val comment = viewModel.comments.value[taskId] ?: task.comment
                            task.copy(comment = comment, yesNoSelection = yesNoValue)
                        } else {
                            task
                        }
                    }
                }
            }
            else -> {
                // This branch covers every caseIndex other than 0 and 1 and stores a comment for
                // the item id.
                val itemId = p1 as String
                val commentText = p2 as String
                val updatedGeneratedComments = viewModel.comments.value.toMutableMap().apply { put(itemId, commentText) }
                viewModel.comments.value = updatedGeneratedComments
                val updatedTaskItems = viewModel.taskItems.value.toMutableList()
                val filteredTaskIndex = updatedTaskItems.indexOfFirst { it.taskInstanceId == itemId }
                // The task may be filtered out of taskItems; the list is reassigned only when the
                // task is found, and the comment still sits in the map.
                if (filteredTaskIndex != -1) {
                    updatedTaskItems[filteredTaskIndex] = updatedTaskItems[filteredTaskIndex].copy(comment = commentText)
                    viewModel.taskItems.value = updatedTaskItems.toList()
                }
                val updatedAllTasks = viewModel.allTasks.value.toMutableList()
                val allTasksIndex = updatedAllTasks.indexOfFirst { it.taskInstanceId == itemId }
                if (allTasksIndex != -1) {
                    updatedAllTasks[allTasksIndex] = updatedAllTasks[allTasksIndex].copy(comment = commentText)
                    viewModel.allTasks.value = updatedAllTasks.toList()
                }
                // The action is recorded after both lists and the map hold the new comment.
                viewModel.recordLastAction(itemId, "comment")
            }
        }
        return Unit
    }
}
