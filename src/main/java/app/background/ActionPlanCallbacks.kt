/*
 * Handles three kinds of item callbacks for StartActionPlanViewModel, chosen by kind: 0 submits an
 * item, 1 selects a time slot, and any other value sets an item's comment. Each branch casts its
 * two untyped arguments to the types it expects and then reads and writes the view model's flows
 * directly. Submitting saves locally, marks the item approvalPending and reloads the list
 * incrementally.
 */
package app.background

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.analytics.AuditType
import app.analytics.SyncStatus2
import app.sync.TaggedValueFirst
import app.sync.TaggedValueSecond
import app.sync.TaggedValueThird
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

class ActionPlanCallbacks(
    private val viewModel: StartActionPlanViewModel,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * Arguments arrive untyped, so a caller that passes the wrong types for its kind fails with a
     * ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val data = p1 as ChecklistItemDetailData
                val status = p2 as AuditType
                // pendingMode is set before the coroutine starts, so it changes even when the
                // submission is later refused for pending uploads.
                viewModel.pendingMode.value = status
                viewModel.viewModelScope.launch {
                    // The upload check reads the current entry in _allItems rather than the data
                    // argument; when no entry matches, latest is null.
                    val latest = viewModel._allItems.value.find { it.taskInstanceId == data.taskInstanceId }
                    val hasPending = latest?.pendingUploadsCount ?: 0 > 0 || latest?.localUrisBeingUploaded?.isNotEmpty() == true
                    if (hasPending) {
                        viewModel.alert.value = TaggedValueFirst(null, "Please wait for all image uploads to complete for this item.")
                        Log.w("StartActionPlanViewModel", "Submission attempt for ${data.taskInstanceId} while ${latest?.pendingUploadsCount ?: 0} uploads pending or ${latest?.localUrisBeingUploaded?.size ?: 0} being tracked.")
                        return@launch
                    }
                    // A TaggedValueSecond with null fields stands as the alert while the local
                    // save runs, and the save's result then replaces it.
                    viewModel.alert.value = TaggedValueSecond(null, null)
                    val result = viewModel.repository.saveSubmissionLocally(true, data, null, null)
                    viewModel.alert.value = result
                    // On failure the item keeps its status. Only a TaggedValueFirst also fills the error
                    // message.
                    if (result !is TaggedValueThird) {
                        if (result is TaggedValueFirst) {
                            viewModel.error.value = result.message
                        }
                        return@launch
                    }
                    Log.d("StartActionPlanViewModel", "StartActionPlan - Submission successful - updating status for ${data.taskInstanceId} from ${data.status} to ${ChecklistItemStatus.approvalPending} (completed=true, ActionPlan flow)")
                    // updateItemState refilters by the selected time, so the visible list and
                    // completion percent pick up the approvalPending status.
                    viewModel.updateItemState(data.taskInstanceId) { task ->
                        task.copy(status = ChecklistItemStatus.approvalPending, syncStatus = SyncStatus2.PENDING_SYNC)
                    }
                    viewModel.recordAction(data.taskInstanceId, "submit")
                    // After a 200 ms pause the list reloads with isIncremental true, which keeps
                    // the current lists and time selection on screen; nothing reloads when layer
                    // is null.
                    delay(200)
                    viewModel.layer?.let { month ->
                        viewModel.displayTasks(month, null, viewModel.tasks, true)
                    }
                    Log.d("StartActionPlanViewModel", "StartActionPlan - State update complete for ${data.taskInstanceId}")
                }
            }
            1 -> {
                val timeSlot = p1 as String
                val tasks = p2 as Int
                // The update block is lost; selecting the slot and refiltering is what remains of it.
                viewModel.viewModelScope.launch { viewModel.selectedTime.value = timeSlot; viewModel.filterByTime(timeSlot) }
            }
            else -> {
                val taskInstanceId = p1 as String
                val comment = p2 as String
                // Update the visible list first, then the full list
                val visibleItems = viewModel.visibleItems.value.toMutableList()
                val visibleIndex = visibleItems.indexOfFirst { it.taskInstanceId == taskInstanceId }
                if (visibleIndex != -1) {
                    visibleItems[visibleIndex] = visibleItems[visibleIndex].copy(comment = comment)
                    viewModel.visibleItems.value = visibleItems
                }
                val allItems = viewModel._allItems.value.toMutableList()
                val allIndex = allItems.indexOfFirst { it.taskInstanceId == taskInstanceId }
                if (allIndex != -1) {
                    allItems[allIndex] = allItems[allIndex].copy(comment = comment)
                    viewModel._allItems.value = allItems
                }

                viewModel.recordAction(taskInstanceId, "comment")
            }
        }
    }
}
