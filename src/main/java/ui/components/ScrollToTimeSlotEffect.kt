package ui.components

import androidx.compose.foundation.lazy.LazyListState
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo

/** Scrolls the list to the first time slot that starts at [startTime], if there is one. */
class ScrollToTimeSlotEffect(
    private val startTime: String?,
    private val timeSlots: List<TimeSlotDisplayInfo>,
    private val listState: LazyListState,
    private val mode: Int
) {
    /** The item screen's form of the same effect: its selected slot, the slots and the list. */
    constructor(checklistName: String?, slotsFromBackend: List<TimeSlotDisplayInfo>, lazyListState: LazyListState) :
        this(checklistName, slotsFromBackend, lazyListState, 0)

    suspend operator fun invoke() {
        // Without a startTime there is nothing to scroll to.
        val target = startTime ?: return
        val index = timeSlots.indexOfFirst { it.startTime == target }
        // Only the first matching slot counts; with no match the list stays put.
        if (index != -1) listState.animateScrollToItem(index)
    }
}
