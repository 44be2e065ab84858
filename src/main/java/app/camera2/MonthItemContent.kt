/*
 * Renders one clickable month card in a picker grid. The card shows the month's short name in the
 * default locale and is highlighted when it matches currentMonth in the year held by the shared
 * selectedYear state. Taps go to a remembered MonthSelectionAction, which receives that state
 * object itself rather than its current value.
 */
package app.camera2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

// Grid cell for one month of the month picker; itemId is the zero-based month index.
internal class MonthItemContent(
    private val onMonthSelected: (YearMonth) -> Unit,
    private val onDismiss: () -> Unit,
    private val currentMonth: YearMonth,
    private val selectedYear: MutableState<Int>
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, itemId: Int) {
        // Month.of accepts only 1 to 12, so itemId must be 0 to 11; for example, itemId 0 gives
        // January.
        val month = itemId + 1
        val monthName = Month.of(month).getDisplayName(TextStyle.SHORT, Locale.getDefault())
        val modifier = Modifier.fillMaxWidth().aspectRatio(1.5f)
        // The keys leave out selectedYear because the action holds the state object, not a year
        // value.
        val onClick = remember(itemId, onMonthSelected, onDismiss) {
            MonthSelectionAction(itemId, onMonthSelected, onDismiss, selectedYear)
        }
        // Reading selectedYear.value here makes the card recompose when the year changes. For
        // example, with currentMonth 2024-03, only itemId 2 is highlighted, and only while the
        // selected year is 2024.
        val isCurrentMonth = currentMonth.year == selectedYear.value && currentMonth.monthValue == month
        val background = if (isCurrentMonth) Color(0xFFE3F2FD) else Color.White
        Card(
            modifier = modifier.clickable(onClick = onClick),
            colors = CardDefaults.cardColors(containerColor = background),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            content = { AuditDateRowContent(monthName, currentMonth, itemId, selectedYear) }
        )
    }
}
