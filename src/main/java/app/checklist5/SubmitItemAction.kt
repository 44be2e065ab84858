/*
 * Submits one checklist item through a local save and publishes the outcome in _submissionResult.
 * The item is looked up in allTasks to refuse submission while its images are still uploading. If
 * the item is not in allTasks, that check is skipped. On success the task is marked
 * approvalPending and completed, the action is recorded, and after 200 ms the task list is shown
 * again. On error, the message is copied into errorMessage.
 */
package app.checklist5

import android.util.Log
import app.sync.ApiResult
import kotlinx.coroutines.delay
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

internal suspend fun ActionPlanViewModel.submitItemAction(item: ChecklistItemDetailData) {
    val taskToSubmit = allTasks.value.find { it.taskInstanceId == item.taskInstanceId }

    // Block submission while images for this item are still being uploaded.
    if (taskToSubmit != null && (taskToSubmit.pendingUploadsCount > 0 || taskToSubmit.localUrisBeingUploaded.isNotEmpty())) {
        val message = "Please wait for all image uploads to complete for this item."
        _submissionResult.value = ApiResult.Error(null, message)
        Log.w("StartActionPlanViewModel", "Submission attempt for ${item.taskInstanceId} while ${taskToSubmit.pendingUploadsCount} uploads pending or ${taskToSubmit.localUrisBeingUploaded.size} being tracked.")
        return // Block submission
    }

    // Loading is emitted only once the upload check has passed.
    _submissionResult.value = ApiResult.Loading(null, null)

    val targetStatus = ChecklistItemStatus.approvalPending
    val previousStatus = item.status

    val result = taskRepository.saveSubmissionLocally(
        true,
        item,
        null,
        null
    )
    // Published whatever the outcome, so observers see Success, Error or any other result.
    _submissionResult.value = result

    when (result) {
        is ApiResult.Success -> {
            Log.d("StartActionPlanViewModel", "StartActionPlan - Submission successful - updating status for ${item.taskInstanceId} from $previousStatus to $targetStatus (completed=true, ActionPlan flow)")

            // The status is taken from targetStatus, not from the result; previousStatus is only
            // logged.
            updateTask(item.taskInstanceId) { task ->
                task.copy(
                    status = targetStatus,
                    isCompleted = true
                )
            }

            recordLastAction(item.taskInstanceId, "submit")

            // Re-fetch data after a short delay
            delay(200) // 200ms delay
            // Nothing is reloaded when layer is null.
            layer?.let { showTasks(it, null, currentTasks, isRecursion = true) }

            Log.d("StartActionPlanViewModel", "StartActionPlan - State update complete for ${item.taskInstanceId}")
        }
        is ApiResult.Error -> {
            errorMessage.value = result.message
        }
        else -> Unit
    }
}
