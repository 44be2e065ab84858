/*
 * Turns a checklist into two summary values: the share of items that count as progressed, and the
 * start time of the slot to show now. Slot picking works in stages. It keeps only scheduled items,
 * groups them by start time into slot records, sorts those, and then checks the sorted slots
 * against the current time. The result comes back through the `onFound` or `onNone` callback
 * rather than as a return value, so callers must handle both callbacks.
 */
package app.sync

import java.time.LocalTime
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo

object ChecklistTimeSlotUtils {

    /**
     * Returns a value from 0.0 to 100.0 and gives 0.0 for an empty list. Completed,
     * awaiting-approval and pending-action items all count, so 3 such items out of 4 gives 75.0.
     */
    fun completionPercentage(checklistItems: List<ChecklistItemDetailData>): Double {
        if (checklistItems.isEmpty()) return 0.0

        // Statuses that count toward progress
        val countedStatuses = setOf(
            ChecklistItemStatus.completed,
            ChecklistItemStatus.approvalPending,
            ChecklistItemStatus.approvalPending,
            ChecklistItemStatus.pendingAction
        )
        val countedItems = checklistItems.count { it.status in countedStatuses }
        val total = checklistItems.size
        return if (total > 0) countedItems.toDouble() / total * 100.0 else 0.0
    }

    fun pickNextTimeSlot(
        checklistItems: List<ChecklistItemDetailData>,
        onFound: (String) -> Unit,
        onNone: () -> Unit
    ) {
        // Keep only items that have a scheduled time and a duration
        val timelineItems = checklistItems.filter { !it.scheduledTime.isNullOrBlank() && it.durationMinutes != null }

        // Items that share a scheduled time become one slot. The slot takes its duration from the
        // first item in the group and is marked complete only when every item in it is completed.
        val groupedSlots = timelineItems
            .groupBy { it.scheduledTime!! } // safe after null filter
            .map { (time, slotItems) ->
                TimeSlotDisplayInfo(
                    time,
                    slotItems.first().durationMinutes!!,
                    slotItems.all { it.status == ChecklistItemStatus.completed }
                )
            }
        // Start times are strings, so this sorts them as text: "09:00" comes before "10:00", but
        // "9:00" would sort after "10:00".
        val sortedSlots = groupedSlots
            .sortedWith(compareBy { it.startTime })
            .distinctBy { it.startTime }


        if (sortedSlots.isEmpty()) {
            onNone()
            return
        }


        // The current wall-clock time in the configured zone is what each slot is tested against.
        val now = LocalTime.now(AppTimeConfig.zone)

        // Try to find the currently active slot, else fall back to the first one
        val activeSlot = sortedSlots.firstOrNull { slot ->
            AppUtils.isTimeWithinSlot(
                now,
                slot.startTime,
                slot.durationMinutes
            )
        }

        // When no slot contains the current time, the earliest slot is reported, even if it has
        // already passed.
        val next = activeSlot?.startTime ?: sortedSlots.first().startTime
        onFound(next)
    }

}
