/*
 * Sets the progress label to the count of fully completed time slots over the total slot count, or
 * to 0/0 when there are no slots.
 */
package lantalio

import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import lantalio.ChecklistViewModel as ChecklistItemDetailViewModel

internal fun ChecklistItemDetailViewModel.progressSummary() {
    val slotList = timeSlotsState.value
    if (slotList.isEmpty()) {
        progressLabelState.value = "0/0"
        return
    }
    val tasks = allTasksState.value

    var completedCount = 0
    for (slot in slotList) {
        val matching = tasks.filter { it.scheduledTime == slot.startTime }
        // A slot counts only if some task starts at its start time and all those tasks are
        // completed. For example, three slots with two completed tasks, one completed and one
        // pending task, and no tasks give 1/3.
        if (matching.isNotEmpty() && matching.all { it.status == ChecklistItemStatus.completed }) {
            completedCount++
        }
    }

    progressLabelState.value = "$completedCount/${slotList.size}"
}
