package actionplan

import android.util.Log
import app.sync.TaggedValueFirst as ApiError
import app.sync.TaggedValueSecond as ApiLoading
import app.sync.TaggedValueThird as ApiSuccess
import kotlinx.coroutines.delay
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

class ChecklistItemSubmitter(
    private val viewModel: StartActionPlanViewModel,
    private val item: ChecklistItemDetailData,
    private val completed: Boolean
) {
    /** 서버에 제출 */
    suspend fun submit() {
        // Check if any uploads are pending for this specific item
        val currentItemState =
            viewModel.tasks.value.find { it.taskInstanceId == item.taskInstanceId }
        // Submission is refused while this item still counts or tracks uploads; an item missing
        // from tasks skips this check and goes to the server.
        if (currentItemState != null && (currentItemState.pendingUploadsCount > 0 || currentItemState.localUrisBeingUploaded.isNotEmpty())) {
            viewModel.submitResult.value =
                ApiError(null, "Please wait for all image uploads to complete for this item.")
            Log.w(
                "StartActionPlanViewModel",
                "Submission attempt for ${item.taskInstanceId} while ${currentItemState.pendingUploadsCount} uploads pending or ${currentItemState.localUrisBeingUploaded.size} being tracked."
            )
            // Returns before ApiLoading, so the repository is never called and submitResult keeps
            // the error.
            return
        }

        // Proceed with submission if no uploads are pending
        // 상태 초기화
        viewModel.submitResult.value = ApiLoading(null, null)

        // This mutates the passed-in item itself, so the request carries no photo URLs and every
        // holder of this object sees the empty list.
        item.photoUrls = emptyList()

        val updateResult = viewModel.repository.updateSubmission(
            completed,
            item,
            null,
            null
        )

        // Published for every outcome, so observers see the error as well as the success.
        viewModel.submitResult.value = updateResult

        if (updateResult is ApiSuccess) {
            val actionStatus =
                if (completed) ChecklistItemStatus.completed else ChecklistItemStatus.pendingAction

            val taskInstanceId = item.taskInstanceId
            val updatedTasks = viewModel.tasks.value.toMutableList()
            val index = updatedTasks.indexOfFirst { it.taskInstanceId == taskInstanceId }
            if (index != -1) {
                val existing = updatedTasks[index]
                // Only comment and status come from the submitted item; every other field keeps
                // the value already in tasks.
                updatedTasks[index] = existing.copy(
                    comment = item.comment,
                    status = actionStatus,
                    responsibleBy = existing.responsibleBy
                )
                viewModel.tasks.value = updatedTasks
            }

            // Re-applies the current time filter so displayedItems and progress reflect the new
            // status.
            viewModel.filterByTime(viewModel.timeFilter.value)

            // Record the last action based on what was actually saved
            val actionType = if (completed) "submit" else "action"
            viewModel.recordLastAction(item.taskInstanceId, actionType)
            // Small delay after a successful submission
            // so that visual feedback can be perceived by the user.
            delay(200)

            // The list is loaded again, from the server for the date it was loaded for (the item's
            // new status), else from the store.
            viewModel.layer?.let { layer ->
                viewModel.reloadTasks(layer)
            }
        } else if (updateResult is ApiError) {
            viewModel.errorMessage.value = updateResult.message
        }
    }
}
