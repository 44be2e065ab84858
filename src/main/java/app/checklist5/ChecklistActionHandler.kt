/*
 * Extension functions on ActionPlanViewModel that keep two parallel task lists, checklistItems and
 * allTasks, in step when one item is edited, matching items by taskInstanceId. Comment and action
 * plan edits run synchronously: each list is copied, the match is replaced with a copy carrying
 * the new value, and the new list is assigned back. Image count edits run in a coroutine through
 * StateFlow.update. Selecting an action stores the type and then launches submitItemAction.
 */
package app.checklist5

import androidx.lifecycle.viewModelScope
import app.analytics.AuditType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

internal fun ActionPlanViewModel.onActionSelected(
    item: ChecklistItemDetailData,
    actionType: AuditType
) {
    // Set before launching, so the value is already in place when submitItemAction runs in the
    // coroutine.
    selectedItemId.value = actionType
    viewModelScope.launch {
        submitItemAction(item)
    }
}

internal fun ActionPlanViewModel.onCommentSaved(
    taskInstanceId: String,
    comment: String
) {
    // First, update the checklistItems StateFlow
    val items = checklistItems.value.toMutableList()
    // indexOfFirst gives -1 when no item has this id, which leaves the list as it was and emits
    // nothing; only the first match is changed.
    val itemIndex = items.indexOfFirst { it.taskInstanceId == taskInstanceId }
    if (itemIndex != -1) {
        items[itemIndex] = items[itemIndex].copy(latestComment = comment)
        // A new list has to be assigned to the flow, because changing the copied list alone would
        // not emit.
        checklistItems.value = items
    }

    // Then, update the central allTasks StateFlow in the same way
    val tasks = allTasks.value.toMutableList()
    val taskIndex = tasks.indexOfFirst { it.taskInstanceId == taskInstanceId }
    if (taskIndex != -1) {
        tasks[taskIndex] = tasks[taskIndex].copy(latestComment = comment)
        allTasks.value = tasks
    }

    // Recorded even when the id was found in neither list.
    recordLastAction(taskInstanceId, "comment")
}

internal fun ActionPlanViewModel.onImageCountChanged(taskInstanceId: String, newCount: Int) {
    viewModelScope.launch {
        // update retries the lambda until its compare-and-set succeeds, and map replaces every
        // element with this id, not just the first.
        allTasks.update { currentTasks ->
            currentTasks.map {
                if (it.taskInstanceId == taskInstanceId) it.copy(imageCount = newCount) else it
            }
        }

        // Also update the derived list immediately for UI responsiveness
        checklistItems.update { currentTasks ->
            currentTasks.map {
                if (it.taskInstanceId == taskInstanceId) {
                    it.copy(imageCount = newCount)
                } else {
                    it
                }
            }
        }
    }
}

internal fun ActionPlanViewModel.onActionPlanChanged(
    taskInstanceId: String,
    actionPlan: String
) {
    // Same two-list update as onCommentSaved, but no last action is recorded.
    val items = checklistItems.value.toMutableList()
    val itemIndex = items.indexOfFirst { it.taskInstanceId == taskInstanceId }
    if (itemIndex != -1) {
        items[itemIndex] = items[itemIndex].copy(actionPlan = actionPlan)
        checklistItems.value = items
    }

    val tasks = allTasks.value.toMutableList()
    val taskIndex = tasks.indexOfFirst { it.taskInstanceId == taskInstanceId }
    if (taskIndex != -1) {
        tasks[taskIndex] = tasks[taskIndex].copy(actionPlan = actionPlan)
        allTasks.value = tasks
    }
}
