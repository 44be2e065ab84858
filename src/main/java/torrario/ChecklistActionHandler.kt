/*
 * Two function objects let the UI act on StartActionPlanViewModel. The first stores the audit mode
 * in submitResult, then submits the item as completed in the view model's scope. The second writes
 * a new comment into both items and tasks by taskInstanceId, then records a "comment" last action.
 */
package torrario

import androidx.lifecycle.viewModelScope
import app.analytics.AuditType as AuditMode
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

class ChecklistActionHandler(
    private val viewModel: StartActionPlanViewModel
) : (ChecklistItemDetailData, AuditMode) -> Unit {

    override fun invoke(item: ChecklistItemDetailData, mode: AuditMode) {
        // This is set before the launch, so observers see the mode even if the submission later
        // stops at the upload check or fails.
        viewModel.submitResult.value = mode
        viewModel.viewModelScope.launch {
            // The submission runs on viewModelScope, so invoke returns before it finishes and it
            // is cancelled with the view model.
            SubmitItemAction(viewModel, item, completed = true)()
        }
    }

}

class CommentChangeHandler(
    private val viewModel: StartActionPlanViewModel
) : (String, String) -> Unit {

    override fun invoke(taskInstanceId: String, comment: String) {
        // Update the visible items first, then the full task list
        val updatedItems = viewModel.items.value.toMutableList()
        val itemIndex = updatedItems.indexOfFirst { it.taskInstanceId == taskInstanceId }
        // indexOfFirst gives -1 when the id is absent, and that list is then left untouched.
        if (itemIndex != -1) {
            updatedItems[itemIndex] = updatedItems[itemIndex].copy(comment = comment)
            viewModel.items.value = updatedItems
        }

        val updatedTasks = viewModel.tasks.value.toMutableList()
        val taskIndex = updatedTasks.indexOfFirst { it.taskInstanceId == taskInstanceId }
        if (taskIndex != -1) {
            updatedTasks[taskIndex] = updatedTasks[taskIndex].copy(comment = comment)
            viewModel.tasks.value = updatedTasks
        }

        // This runs even when neither list held the id.
        viewModel.recordLastAction(taskInstanceId, "comment")
    }

}
