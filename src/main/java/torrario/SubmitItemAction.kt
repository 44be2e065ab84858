/*
 * Submits one checklist item as completed or as pending action. It refuses while that item still
 * has image uploads in flight. Otherwise it saves the item locally through taskRepository and
 * publishes the result to submissionState. On ApiSuccess it updates the item's status in tasks,
 * refilters, records the last action, waits briefly and reloads quietly. On ApiError it copies the
 * message to errorMessage.
 */
package torrario

import android.util.Log
import app.sync.TaggedValueFirst as ApiError
import app.sync.TaggedValueSecond as ApiFailure
import app.sync.TaggedValueThird as ApiSuccess
import kotlinx.coroutines.delay
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

class SubmitItemAction(
    private val viewModel: StartActionPlanViewModel,
    private val item: ChecklistItemDetailData,
    private val completed: Boolean
) {
    suspend operator fun invoke() {
        val taskList = viewModel.tasks
        val submissionState = viewModel.submissionState

        // --- IMAGE UPLOAD WAITING LOGIC ---
        val itemToSubmitCurrentState = taskList.value.find { it.taskInstanceId == item.taskInstanceId }

        if (itemToSubmitCurrentState != null &&
            (itemToSubmitCurrentState.pendingUploadsCount > 0 ||
                itemToSubmitCurrentState.localUrisBeingUploaded.isNotEmpty())
        ) {
            val errorMsg = "Please wait for all image uploads to complete for this item."
            submissionState.value = ApiError(null, errorMsg)
            Log.w(
                "StartActionPlanViewModel",
                "Submission attempt for ${item.taskInstanceId} while ${itemToSubmitCurrentState.pendingUploadsCount} uploads pending or ${itemToSubmitCurrentState.localUrisBeingUploaded.size} being tracked."
            )
            // Nothing is saved, and submissionState carries the wait message as an ApiError.
            return
        }
        submissionState.value = ApiFailure(null, null)
        // This clears photoUrls on the caller's own item object before it is saved.
        item.photoUrls = emptyList()
        val result = viewModel.taskRepository.saveSubmissionLocally(completed, item, null, null)
        submissionState.value = result

        if (result is ApiSuccess) {
            val itemId = item.taskInstanceId
            val newStatus =
                if (completed) ChecklistItemStatus.completed else ChecklistItemStatus.pendingAction

            // Update task list immutably
            val updatedTasks = taskList.value.toMutableList().apply {
                val index = indexOfFirst { it.taskInstanceId == itemId }
                if (index != -1) {
                    // Other fields of the listed entry are kept, while the comment is taken from
                    // the submitted item.
                    this[index] = this[index].copy(
                        comment = item.comment,
                        status = newStatus,
                        responsibleBy = this[index].responsibleBy
                    )
                }
            }
            taskList.value = updatedTasks
            // Refiltering makes items and progress reflect the new status.
            viewModel.filterByTime(viewModel.selectedTime.value)
            val action = if (completed) "submit" else "action"
            viewModel.recordLastAction(item.taskInstanceId, action)
            delay(200)
        }
        else {
            // Any other non-success result returns without touching errorMessage.
            if (result is ApiError) {
                viewModel.errorMessage.value = result.message
            }
            return
        }
        // A reload with submit true keeps the lists visible; it is skipped when layer is null.
        viewModel.layer?.let { viewModel.showTasks(it, null, viewModel.currentTasks, true) }
    }
}
