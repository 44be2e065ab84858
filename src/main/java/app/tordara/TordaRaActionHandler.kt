/*
 * Carries out single-argument screen actions on a StartTordaRaViewModel, choosing the action by
 * the caseIndex fixed at construction and casting the argument to the type that action expects.
 * Quick state edits such as group selection, deadline choice and time-slot filtering write the
 * view model's state holders directly. Saving, delegating and comment submission are launched as
 * coroutines in the view model's scope. Filtering rebuilds taskItems from allTasks and then lays
 * persisted comments and yes/no choices over it, so those maps must be kept current by the other
 * handlers.
 */
package app.tordara

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.sorting.ChecklistItemComparator
import app.util.toggle
import java.time.LocalDate
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserGroupDto

// Single-argument view model actions, selected by caseIndex.
class TordaRaActionHandler(
    val viewModel: StartTordaRaViewModel,
    val caseIndex: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                // A wrong argument type for the chosen case fails here with a ClassCastException.
                val item = p1 as ChecklistItemDetailData
                viewModel.viewModelScope.launch { viewModel.saveChecklistItem(true, item, false) }
            }
            1 -> {
                val comment = p1 as String
                viewModel.viewModelScope.launch { viewModel.saveGeneralComment(comment) }
            }
            2 -> {
                val userGroup = p1 as UserGroupDto
                val userGroupId = userGroup.groupId
                val current = viewModel.selectedGroups.value
                // The group is looked up in userGroups by id, so the stored instance is toggled;
                // an id not found there leaves the selection unchanged.
                val group = viewModel.userGroups.value.find { it.groupId == userGroupId }
                if (group != null) {
                    val newGroups = current.toggle(group)
                    viewModel.selectedGroups.value = newGroups
                    Log.d("StartTordaRaViewModel", "User group selection updated: ${newGroups.map { it.groupName }}")
                }
            }
            3 -> {
                val date = p1 as LocalDate
                viewModel.deadline.value = date
                Log.d("StartTordaRaViewModel", "Deadline selected: $date")
            }
            4 -> {
                val comment = p1 as String
                val taskId = viewModel.selectedTaskId.value
                val selectedGroups = viewModel.selectedGroups.value
                val deadline = viewModel.deadline.value
                // Checks run in a fixed order and only the first failure is reported. For example,
                // with no groups and no deadline, only the group message is shown.
                if (taskId == null) {
                    viewModel.validationError.value = "No task selected for delegation"
                } else {
                    val item = viewModel.companyTheme.value
                    if (item == null) {
                        viewModel.validationError.value = "Task data is missing for delegation. Please reload the screen."
                        Log.e("StartTordaRaViewModel", "Item data is null when submitting delegation for taskId: $taskId")
                    } else if (selectedGroups.isEmpty()) {
                        viewModel.validationError.value = "Please select at least one responsible group"
                    } else if (deadline == null) {
                        viewModel.validationError.value = "Please select a deadline"
                    } else if (comment.isBlank()) {
                        viewModel.validationError.value = "Please provide a comment for delegation"
                    } else {
                        // The comment is written onto the shared item object itself before the
                        // coroutine starts, so createDelegation receives it. The submitted flag is
                        // set and the error is cleared before that coroutine finishes.
                        item.comment = comment
                        viewModel.delegationSubmitted.value = true
                        viewModel.validationError.value = null
                        viewModel.viewModelScope.launch { viewModel.createDelegation(selectedGroups, deadline, taskId, item) }
                    }
                }
            }
            else -> {
                // Every caseIndex other than 0 to 4 lands here and treats the argument as a time
                // slot.
                val timeSlot = p1 as String
                viewModel.selectedItemId.value = timeSlot
                val previousCount = viewModel.allTasks.value.size
                // An empty slot shows all tasks; otherwise only tasks whose scheduledTime matches
                // exactly are kept.
                val filteredTasks = if (timeSlot.isEmpty()) viewModel.allTasks.value else viewModel.allTasks.value.filter { it.scheduledTime == timeSlot }
                Log.d(
                    "StartTordaRaViewModel",
                    "filterAndDisplayTasks: filtering $previousCount tasks with timeSlot=$timeSlot, result: ${filteredTasks.size} tasks"
                )
                viewModel.taskItems.value =
                    filteredTasks.map { task ->
                        val savedComment = viewModel.comments.value[task.taskInstanceId] ?: task.comment
                        val savedYesNoSelection = viewModel.yesNoSelections.value[task.taskInstanceId] ?: task.yesNoSelection
                        task.copy(
                            comment = savedComment,
                            yesNoSelection = savedYesNoSelection
                        )
                    }.sortedWith(ChecklistItemComparator(1)).toList()
                Log.d("StartTordaRaViewModel", "_taskItems updated with ${viewModel.taskItems.value.size} tasks (applied persisted state)")
                val statusGroups = viewModel.taskItems.value.groupBy { it.status.name }
                val distribution = statusGroups.mapValues { it.value.size }
                Log.d("StartTordaRaViewModel", "Status distribution after filter: $distribution")
                // Progress is recomputed after taskItems changes, so it reflects the filtered
                // list.
                viewModel.updateProgress()
            }
        }
        // The action results are only side effects, so Unit is returned to satisfy the Any return
        // type.
        return Unit
    }
}
