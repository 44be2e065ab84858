package app.checklist4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo
import java.time.LocalTime

/**
 * The checklist data screen's time-slot row: one chip per slot of [data], showing its start and
 * end time. The slot that holds the current time is highlighted (as [scrollToItem] tells from the
 * start and end), then a completed one, then the selected one ([selectedIndex] holds its start);
 * a tap selects the slot in [checklistItems].
 */
fun LambdaActionHandler(
    data: State<Any?>,
    scrollToItem: (String, String) -> Boolean,
    checklistItems: LantaLioViewModel,
    selectedIndex: State<Any?>,
): LazyListScope.() -> Unit = {
    @Suppress("UNCHECKED_CAST")
    items(data.value as List<TimeSlotDisplayInfo>) { slot ->
        val endTime = runCatching {
            LocalTime.parse(slot.startTime).plusMinutes(slot.durationMinutes.toLong()).toString()
        }.getOrDefault("N/A")
        val isCurrent = scrollToItem(slot.startTime, endTime)
        val isSelected = selectedIndex.value == slot.startTime
        Button(
            onClick = { checklistItems.selectTimeSlot(slot.startTime) },
            colors = ButtonDefaults.buttonColors(
                containerColor = when {
                    isCurrent -> AppColors.background
                    slot.isCompleted -> ChecklistItemStatus.completed.color
                    isSelected -> Color.Black
                    else -> Color.LightGray
                },
                contentColor = if (isCurrent || isSelected && !slot.isCompleted) Color.White else Color.DarkGray
            )
        ) {
            Text("${slot.startTime} - $endTime")
        }
    }
}
