package valvivik.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import lantalio.ChecklistViewModel
import java.time.LocalTime
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo

/**
 * Horizontal scrollable time slots row.
 *
 * Displays a series of time slots in a LazyRow.
 * Used as a header element above the checklist task list.
 *
 * Delegates to [TimeSlotItem] for rendering each slot.
 *
 * @param timeSlots The list of time slots to display.
 * @param time The current time.
 * @param timeFormat Optional format pattern for rendering times.
 * @param viewModel The shared checklist ViewModel.
 * @param listState The LazyListState for scrolling control.
 * @param rowHeight Height of the time strip.
 */
@Composable
fun TimeSlotsRow(
    timeSlots: List<TimeSlotDisplayInfo>,
    time: LocalTime,
    timeFormat: String?,
    viewModel: ChecklistViewModel?,
    listState: LazyListState,
    rowHeight: Dp,
) {
    // The strip keeps rowHeight even when timeSlots is empty, so the layout below does not shift.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight),
        contentAlignment = Alignment.TopStart
    ) {
        // Scroll state is hoisted, so scroll position belongs to whoever holds listState and
        // outlives this composable.
        LazyRow(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // No item key is given, so slots are tracked by position, and inserting a slot shifts
            // per-item state to its neighbours.
            items(timeSlots) { slot ->
                TimeSlotItem(
                    slot = slot,
                    time = time,
                    timeFormat = timeFormat,
                    viewModel = viewModel,
                )
            }
        }
    }
}
