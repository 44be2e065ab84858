package monthpicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * A bottom sheet of the twelve months of a year, opening on [currentMonth]'s year; the arrows step
 * the year and a tapped month is handed to [onConfirm]. Nothing shows while [show] is false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MonthPickerBottomSheet(show: Boolean, currentMonth: YearMonth, onDismiss: () -> Unit, onConfirm: (YearMonth) -> Unit) {
    if (!show) return
    var year by remember(currentMonth) { mutableIntStateOf(currentMonth.year) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { year-- }) { Text("<") }
            Text(year.toString(), fontWeight = FontWeight.Bold)
            TextButton(onClick = { year++ }) { Text(">") }
        }
        LazyVerticalGrid(GridCells.Fixed(3), Modifier.padding(16.dp)) {
            items(Month.entries) { month ->
                val selected = YearMonth.of(year, month) == currentMonth
                Text(
                    month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                    Modifier.clickable { onConfirm(YearMonth.of(year, month)) }.padding(12.dp),
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
