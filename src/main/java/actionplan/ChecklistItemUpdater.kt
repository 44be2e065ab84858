/*
 * Applies changes to one checklist item to the view model's state flows. submitItem records the
 * audit type in pendingSubmission, then launches a completed submission in the view model's scope,
 * so it returns before the submission ends. The other two methods write a copy of the matching
 * item, holding the new text, into both displayedItems and tasks, each list replaced only if it
 * holds the id.
 */
package actionplan

import androidx.lifecycle.viewModelScope
import app.analytics.AuditType
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/**
 * ChecklistItemDetailData 아이템의 상태 업데이트를 담당하는 클래스
 */
class ChecklistItemUpdater(
    private val viewModel: StartActionPlanViewModel
) {

    /** 제출 의도를 기록하고 아이템을 완료 상태로 제출 */
    fun submitItem(item: ChecklistItemDetailData, auditType: AuditType) {
        // Set before the launch, so it stays set while the submission is running and after it
        // fails.
        viewModel.pendingSubmission.value = auditType
        viewModel.viewModelScope.launch {
            ChecklistItemSubmitter(viewModel, item, true).submit()
        }
    }

    /** 코멘트 업데이트 */
    fun updateComment(taskInstanceId: String, comment: String) {
        // displayedItems에서 해당 아이템 찾아서 코멘트 업데이트
        val items = viewModel.displayedItems.value.toMutableList()
        val itemIndex = items.indexOfFirst { it.taskInstanceId == taskInstanceId }
        // An id that the time filter has left out of displayedItems leaves that flow unchanged,
        // but tasks is still updated below.
        if (itemIndex != -1) {
            items[itemIndex] = items[itemIndex].copy(comment = comment)
            viewModel.displayedItems.value = items
        }

        // tasks에서도 해당 아이템 찾아서 코멘트 업데이트
        val tasks = viewModel.tasks.value.toMutableList()
        val taskIndex = tasks.indexOfFirst { it.taskInstanceId == taskInstanceId }
        if (taskIndex != -1) {
            tasks[taskIndex] = tasks[taskIndex].copy(comment = comment)
            viewModel.tasks.value = tasks
        }
        // Recorded even when neither list held the id.
        viewModel.recordLastAction(taskInstanceId, "comment")
    }

    /** 마지막 액션 노트 업데이트 */
    fun updateLastActionNote(taskInstanceId: String, note: String) {
        val items = viewModel.displayedItems.value.toMutableList()
        val itemIndex = items.indexOfFirst { it.taskInstanceId == taskInstanceId }
        if (itemIndex != -1) {
            items[itemIndex] = items[itemIndex].copy(lastActionNote = note)
            viewModel.displayedItems.value = items
        }
        val tasks = viewModel.tasks.value.toMutableList()
        val taskIndex = tasks.indexOfFirst { it.taskInstanceId == taskInstanceId }
        if (taskIndex != -1) {
            tasks[taskIndex] = tasks[taskIndex].copy(lastActionNote = note)
            viewModel.tasks.value = tasks
        }
    }
}
