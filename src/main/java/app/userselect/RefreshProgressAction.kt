/*
 * Recomputes the completion flag of every slot and writes a completed/total count string. It reads
 * timeSlotsState and tasksState and replaces each slot with a copy carrying the new flag.
 */
package app.userselect

import app.userselect.UserSelectViewModel
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

/**
 * 刷新各时间段的完成状态与完成进度（已完成/总数）
 * 当前选中的任务按已提交的结果判断，其余任务按其状态判断
 */
internal class RefreshProgressAction (private val viewModel: UserSelectViewModel){

    suspend operator fun invoke() {
        val state = viewModel
        val totalSlots = state.timeSlotsState.value.size
        // With no slots the progress reads 0/0, and timeSlotsState is left untouched.
        if (totalSlots == 0) {
            state.slotDurationState.value = "0/0"
            return
        }

        val tasks = state.tasksState.value
        val currentSubmission = state._selectedTaskState.value
        val completedSlots = state.timeSlotsState.value.map { slot ->
            val slotTasks = tasks.filter { it.scheduledTime == slot.startTime }
            // A slot with no task at its start time never counts as complete. The selected task
            // counts as done only if it has at least one submission item and every one of them is
            // completed.
            val isCompleted = slotTasks.isNotEmpty() && slotTasks.all { task ->
                if (task.taskInstanceId == state.selectedTaskFlow.value?.taskInstanceId) {
                    val submissionItems = currentSubmission.filter { it.taskItem.taskInstanceId == task.taskInstanceId }
                    submissionItems.isNotEmpty() && submissionItems.all { it.isCompleted }
                } else {
                    task.status == ChecklistItemStatus.completed
                }
            }
            slot.copy(isCompleted = isCompleted)
        }

        state.timeSlotsState.value = completedSlots
        val completedCount = completedSlots.count { it.isCompleted }
        // For example, 3 complete slots out of 4 give "3/4".
        state.slotDurationState.value = "$completedCount/$totalSlots"
    }
}
