/*
 * Loads a branch's tasks through the repository and turns the result into view-model state:
 * sorted, mapped checklist items, one time slot per start time with a completion flag, and a first
 * selected slot. A TaggedValueThird result carries the API response, TaggedValueFirst carries an
 * error tag, and TaggedValueSecond only logs. Every failure path sets errorMessage and calls
 * resetState, except the Unauthorized tag, which hands off to userSession. isSaving is raised
 * before the fetch and lowered in finally, so it covers the whole load whatever the outcome.
 */
package app.checklist4

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.sync.TaggedValueFirst
import app.sync.TaggedValueSecond
import app.sync.TaggedValueThird
import app.sync.isTimeWithinSlot
import app.checklist4.LantaLioViewModel.Companion.mapTaskToDetail
import app.checklist4.LantaLioViewModel.Companion.resetState
import lantalio.ChecklistViewModel
import java.time.LocalTime
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.GetTasksByBranchesRequest
import ixnozo.worknestbarista.data.dto.GetTasksByBranchesResponse
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo

/**
 * Holds one view model and one request; each invokeSuspend call performs one fetch and writes its
 * outcome into that view model's observable values.
 */
class LoadTasksCoroutine(private val viewModel: LantaLioViewModel,private val request: GetTasksByBranchesRequest) {

    suspend fun invokeSuspend() {
        try {
            viewModel.isSaving.value = true
            val result = viewModel.repository.fetchTasks(request)

            when (result) {
                is TaggedValueThird -> {
                    // The cast is unchecked and targets a nullable type, so a null payload is not
                    // rejected here but reaches the null check below.
                    val apiResponse = result.value as ApiResponse<GetTasksByBranchesResponse>?
                    if (apiResponse == null) {
                        viewModel.errorMessage.value = "Received null API response wrapper."
                        Log.e("MenuViewModel", "Error loading menu items: Received null API response wrapper.")
                        viewModel.resetState()
                        return
                    }
                    // success is a nullable Boolean, so only an explicit true together with
                    // non-null data counts as success; true with null data falls through to the
                    // last else.
                    if (apiResponse.success == true && apiResponse.data != null) {
                        // Tasks are ordered by scheduledTime before mapping, so allChecklistItems
                        // keeps that order for every later filter.
                        val listItems: List<ChecklistItemDetailData> = apiResponse.data
                            .tasks
                            .sortedBy { it.scheduledTime }
                            .map {
                                viewModel.mapTaskToDetail(it)
                            }

                        viewModel.allChecklistItems.value = listItems
                        Log.d("LantaLioVM", "Successfully mapped ${listItems.size} tasks from DB.")
                        if (listItems.isNotEmpty()) {
                            // True if any task has a scheduled time
                            val anyScheduled = listItems.any { !it.scheduledTime.isNullOrBlank() }
                            viewModel.isRefreshing.value = anyScheduled

                            // Tasks lacking either a time or a duration get no slot. Example: two
                            // 09:00 tasks, both completed, and one pending 10:00 task give slots
                            // 09:00 (completed) and 10:00 (not completed). A slot's duration comes
                            // from the first task in its group, and start times are ordered as
                            // strings.
                            var slotsBase: List<TimeSlotDisplayInfo> = listItems
                                .filter { !it.scheduledTime.isNullOrBlank() && it.durationMinutes != null }
                                .groupBy { it.scheduledTime!! }
                                .map { (startTime, itemsInSlot) ->
                                    val duration = itemsInSlot.first().durationMinutes!!
                                    val allCompleted: Boolean = itemsInSlot.all { it.status == ChecklistItemStatus.completed }
                                    TimeSlotDisplayInfo(
                                        startTime = startTime,
                                        durationMinutes = duration,
                                        isCompleted = allCompleted
                                    )
                                }
                                .sortedBy { it.startTime }
                            // Drop slots with a duplicate start time
                            val seenStartTimes = mutableSetOf<String>()
                            val uniqueSlots = mutableListOf<TimeSlotDisplayInfo>()
                            // Keeps only the first slot seen for each start time, preserving the
                            // sorted order.
                            for (slot in slotsBase) {
                                if (seenStartTimes.add(slot.startTime)) {
                                    uniqueSlots.add(slot)
                                }
                            }
                            viewModel.timeSlots.value = uniqueSlots
                            if (uniqueSlots.isNotEmpty()) {
                                val nowTime = LocalTime.now(ChecklistViewModel.zone)
                                // Picks the first slot that isTimeWithinSlot accepts for the
                                // current time in ChecklistViewModel.zone, falling back to the
                                // earliest slot when none matches.
                                val currentTimeSlot = uniqueSlots.firstOrNull { nowTime.isTimeWithinSlot(it.startTime, it.durationMinutes) }
                                val initialSlot =currentTimeSlot?.startTime ?: uniqueSlots.first().startTime
                                viewModel.selectTimeSlot(initialSlot)
                                // Launched in its own coroutine only after timeSlots and
                                // allChecklistItems are set, since the count reads both.
                                viewModel.viewModelScope.launch { viewModel.executeProgressCount() }
                            } else {
                                // Reached when tasks exist but none has both a time and a
                                // duration: every item is shown unfiltered and treated as the
                                // current period.
                                viewModel.checklistItems.value = viewModel.allChecklistItems.value
                                viewModel.isOld.value = false
                                viewModel.isFuture.value = false
                                viewModel.isCurrentActive.value = true
                                viewModel.updateCompletionPercent()
                            }
                        } else {
                            viewModel.resetState() // Clear state if no tasks found
                        }
                    } else if (apiResponse.success != true) {
                        viewModel.errorMessage.value = apiResponse.message ?: "Failed to load category items (API error)."
                        viewModel.resetState() // Clear state on API error
                    } else {
                        // Catches cases where success=true but data is null
                        viewModel.errorMessage.value = apiResponse.message ?: "Received invalid data from server."
                        viewModel.resetState() // Clear state on data error
                    }
                }
                is TaggedValueFirst -> {
                    val errMsg = result.tag
                    // The match is case-sensitive; on Unauthorized the session handler takes over,
                    // and no error message is set and no state is reset.
                    if (errMsg?.contains("Unauthorized", ignoreCase = false) == true) {
                        viewModel.userSession.onUnauthorized()
                        viewModel.isSaving.value = false
                        return  // Skip further error handling
                    }

                    val message = errMsg ?: "An unknown error occurred."
                    viewModel.errorMessage.value = message
                    Log.e("MenuViewModel", "Error loading menu items: $message")
                    viewModel.resetState()
                }
                is TaggedValueSecond ->  {
                    // This case changes no state; only the finally block clears isSaving.
                    Log.d("MenuViewModel", "Loading menu items from repository...")
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation propagate instead of being shown as an error, while
            // finally still clears isSaving.
            throw e
        } catch (e: Exception) {
            Log.e("LantaLioVM", "Exception in loadTasks coroutine: ${e.message}", e)
            viewModel.errorMessage.value = "An unexpected error occurred while loading tasks: ${e.message}"
            viewModel.resetState() // Clear state on unexpected error
        } finally {
            viewModel.isSaving.value = false // Reset loading state
        }
    }
}
