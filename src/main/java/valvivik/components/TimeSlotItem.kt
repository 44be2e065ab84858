package valvivik.components

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.sync.AppUtils
import app.theme.AppColors
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo
import lantalio.ChecklistViewModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * One chip of [TimeSlotsRow]: the slot's start (HH:mm). [timeFormat] is the start time the view
 * model has selected; that chip is black, the slot that holds [time] is in the app colour, a
 * completed one grey-green and any other light grey. A tap selects the slot: the view model's
 * selected time, slot state and items follow it.
 */
@Composable
fun TimeSlotItem(
    slot: TimeSlotDisplayInfo,
    time: LocalTime,
    timeFormat: String?,
    viewModel: ChecklistViewModel?,
) {
    val label = ChecklistViewModel.parseTime(slot.startTime)?.format(DateTimeFormatter.ofPattern("HH:mm")) ?: slot.startTime
    val selected = timeFormat == slot.startTime
    val current = AppUtils.isTimeWithinSlot(time, slot.startTime, slot.durationMinutes)
    Button(
        onClick = {
            viewModel?.run {
                selectedTimeState.value = slot.startTime
                updateTimeSlotState(slot.startTime)
                refreshItems(slot.startTime)
            }
        },
        colors = ButtonDefaults.buttonColors(
            containerColor = when {
                selected -> Color.Black
                current -> AppColors.background
                slot.isCompleted -> Color(0xFFB5D6B2)
                else -> Color.LightGray
            },
            contentColor = if (selected || current) Color.White else Color.DarkGray
        )
    ) {
        Text(label)
    }
}
