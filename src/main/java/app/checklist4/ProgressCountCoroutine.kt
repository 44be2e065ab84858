/*
 * Writes a completed/total string to completionRatio from timeSlots and allChecklistItems, giving
 * "0/0" when there are no slots.
 */
package app.checklist4

import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

// Counts the time slots whose tasks are all completed
suspend fun LantaLioViewModel.executeProgressCount() {
    val total = timeSlots.value.size
    if (total == 0) {
        completionRatio.value = "0/0"
        return
    }
    var completed = 0
    val allItems = allChecklistItems.value
    for (slot in timeSlots.value) {
        val slotItems = allItems.filter { it.scheduledTime == slot.startTime }
        // A slot with no tasks at its exact start time counts as not done, because all() alone
        // would be true for an empty list.
        val allTasksDone = slotItems.isNotEmpty() && slotItems.all { it.status == ChecklistItemStatus.completed }
        if (allTasksDone) completed++
    }
    completionRatio.value = "$completed/$total"
}
