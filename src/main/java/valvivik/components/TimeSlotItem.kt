package valvivik.components

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import lantalio.ChecklistViewModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * One chip of [TimeSlotsRow]: [slot] in [timeFormat] (HH:mm when none is given). The slot the
 * view model has selected is black; a slot that has started by [time] is in the app colour, a
 * later one grey. A tap hands the start of the view model's slot at that time to its slot state.
 */
@Composable
fun TimeSlotItem(
    slot: LocalTime,
    time: LocalTime,
    timeFormat: String?,
    viewModel: ChecklistViewModel?,
) {
    val label = slot.format(DateTimeFormatter.ofPattern(timeFormat ?: "HH:mm"))
    val selected = viewModel?.selectedTime?.collectAsState()?.value?.let { ChecklistViewModel.parseTime(it) } == slot
    Button(
        onClick = { viewModel?.run { updateTimeSlotState(timeSlots.value.firstOrNull { ChecklistViewModel.parseTime(it.startTime) == slot }?.startTime) } },
        colors = ButtonDefaults.buttonColors(
            containerColor = when {
                selected -> Color.Black
                !slot.isAfter(time) -> AppColors.background
                else -> Color.LightGray
            },
            contentColor = if (selected || !slot.isAfter(time)) Color.White else Color.DarkGray
        )
    ) {
        Text(label)
    }
}
