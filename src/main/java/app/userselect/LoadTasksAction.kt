/*
 * Queries one day's task details, turns them into checklist items, derives time slots from their
 * scheduled times and selects one slot. Data flows from the repository into tasksState, then into
 * timeSlotsState, then into the selection call. A progress refresh is launched once the tasks are
 * published. Any failure is only logged, and finally clears the loading flag set at the start.
 */
package app.userselect

import android.util.Log
import app.checklist.queryBranchTaskDetails
import androidx.lifecycle.viewModelScope
import app.sync.AppTimeConfig
import app.sync.AppUtils
import app.userselect.UserSelectViewModel
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo
import java.time.LocalTime

/**
 * 加载任务并生成时间段列表，选中当前时间所在的时间段（没有则选第一个）
 */
internal class LoadTasksAction (
    private val state: UserSelectViewModel,
    private val dayIndex: Int,
    private val date: String,
    private val tasks: List<Int>
){

    suspend operator fun invoke() {
        state.isLoadingState.value = true
        try {
            val results = state.taskRepository.queryBranchTaskDetails(dayIndex, date, tasks)
            // With no results, the task and slot states are cleared and the selection reset. The
            // finally block still clears the loading flag.
            if (results.isEmpty()) {
                state.tasksState.value = emptyList()
                state.timeSlotsState.value = emptyList()
                state.updateSelectedTimeSlot(null)
                state.filterTasksByScheduledTime(null)
                state.viewModelScope.launch {
                    RefreshProgressAction(state).invoke()
                }
                return
            }

            val allTasks = results.mapNotNull { result ->
                val taskInstance = result.task
                // Results without a definition are dropped, so allTasks can be shorter than
                // results, or even empty.
                val definition = result.definition ?: return@mapNotNull null
                // Unrecognised status strings fall back to pending. Fields not known at this
                // point, such as completedBy and syncStatus, start as null, and yesNoSelections
                // starts empty.
                ChecklistItemDetailData(
                    taskInstanceId = taskInstance.taskInstanceId,
                    definitionId = definition.definitionId,
                    description = definition.taskName,
                    category = definition.taskCategory,
                    status = when (taskInstance.status) {
                        "NOT_DONE" -> ChecklistItemStatus.notDone
                        "COMPLETED" -> ChecklistItemStatus.completed
                        "AWAITING_APPROVAL" -> ChecklistItemStatus.approvalPending
                        "PENDING_ACTION" -> ChecklistItemStatus.pendingAction
                        else -> ChecklistItemStatus.pending
                    },
                    scheduledTime = taskInstance.scheduledTime,
                    durationMinutes = definition.recurrence?.durationMinutes,
                    inputTypeDefinition = definition.inputType ?: emptyList(),
                    order = definition.orderNum,
                    requiresApproval = definition.requiresApproval,
                    lockWhenOverdue = definition.lockWhenOverdue,
                    completedBy = null,
                    submittedAtString = null,
                    syncStatus = null,
                    subCategory = definition.subCategory,
                    guideImages = definition.guideImages,
                    yesNoSelections = mutableMapOf(),
                )
            }
            state.tasksState.value = allTasks

            // 刷新进度信息
            state.viewModelScope.launch {
                RefreshProgressAction(state).invoke()
            }

            // This is reached when every result lacked a definition. Slots and selection are
            // cleared as in the no-results case, but here the progress refresh has already been
            // launched.
            if (allTasks.isEmpty()) {
                state.timeSlotsState.value = emptyList()
                state.updateSelectedTimeSlot(null)
                state.filterTasksByScheduledTime(null)
                return
            }

            // Only tasks with a non-blank scheduledTime and a duration form slots. Tasks that
            // share a start time make one slot, which takes its duration from the first task in
            // the group. That slot counts as complete only if every task in it is completed. For
            // example, tasks at 09:00 lasting 30 and 45 minutes give one 30-minute slot. Sorting
            // compares startTime as text.
            val timeSlots = allTasks
                .filter { !it.scheduledTime.isNullOrBlank() && it.durationMinutes != null }
                .groupBy { it.scheduledTime!! }
                .map { (time, tasks) ->
                    TimeSlotDisplayInfo(
                        startTime = time,
                        durationMinutes = tasks.first().durationMinutes!!,
                        isCompleted = tasks.all { it.status == ChecklistItemStatus.completed }
                    )
                }
                .sortedBy { it.startTime }
                .distinctBy { it.startTime }

            state.timeSlotsState.value = timeSlots

            // When tasks exist but none has both a time and a duration, the selection is cleared,
            // but unlike the earlier branches the task filter is not reset.
            if (timeSlots.isEmpty()) {
                state.updateSelectedTimeSlot(null)
                return
            }

            // The current time in the configured app zone selects the first slot that
            // AppUtils.isTimeWithinSlot says contains it. If none does, the earliest slot is
            // chosen.
            val now = LocalTime.now(AppTimeConfig.zone)
            val currentSlot = timeSlots.firstOrNull {
                AppUtils.isTimeWithinSlot(
                    now,
                    it.startTime,
                    it.durationMinutes
                )
            }
            val targetTime = currentSlot?.startTime ?: timeSlots.first().startTime
            state.selectTimeSlot(targetTime)
        } catch (e: Exception) {
            // State written before the failure is kept as it is.
            Log.e("UserSelectViewModel", "Error loading tasks: ${e.message}", e)
        } finally {
            state.isLoadingState.value = false
        }
    }
}
