/*
 * Loads the tasks for one owner layer and turns them into the list of time slots the checklist
 * screen shows, then picks which slot is selected. `run` queries the repository, converts the
 * tasks to detail DTOs through the view model and publishes them. It then hands them to
 * `showSlots`, which groups them by scheduled time and selects one slot. All results go into state
 * holders on the shared `ChecklistViewModel`, and the loading flag is cleared however `run` ends.
 */
package lantalio

import androidx.lifecycle.viewModelScope
import app.model.TaskEntity
import app.sync.AppUtils
import branchstatus.SortComparator
import java.time.LocalTime
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo

class TimeSlotLoadJob(
    private val filterKey: String?,
    private val filterId: Int?,
    private val viewModel: ChecklistViewModel,
    private val statusFilters: List<Int>,
) {
    suspend fun run() {
        val loading = viewModel.loadingState
        try {
            val tasks =
                when {
                    // A null or blank `filterKey` queries with the category "NONE". In both
                    // branches a null `filterId` skips the query, and the elvis turns that null
                    // into an empty list, so it resets state below.
                    filterKey.isNullOrBlank() ->
                        filterId?.let { id ->
                            viewModel.taskRepository.queryBranchTasks(
                                ownerLayerId = id,
                                category = "NONE",
                                branchIds = statusFilters,
                            )
                        }
                    else ->
                        filterId?.let { id ->
                            viewModel.taskRepository.queryBranchTasks(
                                ownerLayerId = id,
                                branchIds = statusFilters,
                                category = filterKey,
                            )
                        }
                } ?: emptyList<TaskEntity>()
            // On an early return the `finally` block still sets loading to false.
            if (tasks.isEmpty()) {
                viewModel.resetState()
                return
            }
            // `coroutineScope` suspends until the block and any child started in it finish, so a
            // failure inside surfaces here and reaches the catch below.
            val dtos = coroutineScope { viewModel.logTaskStatuses(tasks) }
            viewModel.allTasksState.value = dtos
            // Both the displayed list and the pre-filter list start as the same DTO list.
            viewModel._allTasksBeforeFiltering.value = dtos
            // Launched in `viewModelScope`, so it is not awaited, and this try, catch and finally
            // do not cover it.
            viewModel.viewModelScope.launch { viewModel.progressSummary() }
            if (dtos.isEmpty()) {
                viewModel.resetState()
                return
            }
            showSlots(dtos)
        } catch (e: Exception) {
            viewModel.errorState.value =
                "An unexpected error occurred while loading tasks: ${e.message}"
            viewModel.resetState()
        } finally {
            loading.value = false
        }
    }

    private fun showSlots(dtos: List<ChecklistItemDetailData>) {
        // This is true when any item has a scheduled time, even one with a null duration, so it
        // can be true while `slots` ends up empty.
        viewModel.isAfterSlotState.value = dtos.any { !it.scheduledTime.isNullOrBlank() }
        // For example, items at "09:00" (30 min, completed), "09:00" (30 min, pending) and "10:00"
        // (15 min, completed) give two slots: 09:00 not completed and 10:00 completed. A slot's
        // duration comes from the first item in its group, and the filter keeps the `!!` operators
        // from seeing null.
        val slots =
            dtos
                .filter { !it.scheduledTime.isNullOrBlank() && it.durationMinutes != null }
                .groupBy { it.scheduledTime!! }
                .map { (time, list) ->
                    TimeSlotDisplayInfo(
                        startTime = time,
                        durationMinutes = list.first().durationMinutes!!,
                        isCompleted = list.all { it.status == ChecklistItemStatus.Companion.completed },
                    )
                }.sortedWith(SortComparator(14))
                .distinctBy { it.startTime }
        viewModel.timeSlotsState.value = slots
        // With no slots, items are refreshed with a null time and nothing is selected.
        if (slots.isEmpty()) {
            viewModel.refreshItems(null)
            return
        }
        val now = LocalTime.now(ChecklistViewModel.zone)
        // Prefer the slot that contains the current time, else the first one.
        val current =
            slots.firstOrNull { slot ->
                AppUtils.isTimeWithinSlot(
                    requestTimeLocal = now,
                    slotStartTimeHHmmStr = slot.startTime,
                    durationMinutes = slot.durationMinutes,
                )
            }
        val selected = current?.startTime ?: slots.first().startTime
        // The three steps all receive the same start time, with the selected state written first.
        viewModel.selectedTimeState.value = selected
        viewModel.updateTimeSlotState(selected)
        viewModel.refreshItems(selected)
    }
}
