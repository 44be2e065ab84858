/*
 * Draws a year header with previous and next buttons above a grid of twelve month cells. The shown
 * year lives in a caller-owned MutableState, so paging years recomposes the header and every cell.
 * A cell is bold only when its month and the shown year both match currentMonth.
 */
package app.camera2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.YearMonth

/**
 * The month picker's body: the shown year between a previous-year and a next-year button, and the
 * twelve months of that year in a grid of [columns] columns (MonthItemContent's cells).
 */
@Composable
internal fun MonthPickerContent(
    onMonthSelected: (YearMonth) -> Unit,
    onDismiss: () -> Unit,
    currentMonth: YearMonth,
    selectedYear: MutableState<Int>,
    columns: Int
) {
    // Leaves 8 dp between the header row and the grid.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tap lowers the year by one, with no lower bound. Writing the state recomposes
            // the year text and every cell that reads it.
            IconButton(
                onClick = { selectedYear.value = selectedYear.value - 1 },
                content = ScreenComposables.actionContent as @Composable () -> Unit
            )
            Text(selectedYear.value.toString(), fontWeight = FontWeight.Bold)
            // Each tap raises the year by one, with no upper bound.
            IconButton(
                onClick = { selectedYear.value = selectedYear.value + 1 },
                content = ScreenComposables.footerContent as @Composable () -> Unit
            )
        }
        // GridCells.Fixed requires a positive count, so columns must be at least 1. With 3 columns
        // the twelve cells make 4 rows, and with 4 columns they make 3.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Indices run from 0 to 11, one per month, and each index builds its own cell content
            // that is invoked with the grid's item scope.
            items(12) { MonthItemContent(onMonthSelected, onDismiss, currentMonth, selectedYear).invoke(this, it) }
        }
    }
}

/**
 * One month cell's text: the short month name, bold for the month the picker was opened with.
 */
@Composable
internal fun AuditDateRowContent(
    monthName: String,
    currentMonth: YearMonth,
    itemId: Int,
    selectedYear: MutableState<Int>
) {
    // itemId is zero-based, so itemId + 1 is the month number. For example, if currentMonth is
    // March of the shown year, then itemId 2 gives 2 + 1 = 3 and that cell is bold. After paging
    // to another year, no cell is bold.
    val isCurrentMonth = currentMonth.year == selectedYear.value && currentMonth.monthValue == itemId + 1
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(monthName, fontWeight = if (isCurrentMonth) FontWeight.Bold else FontWeight.Normal)
    }
}
