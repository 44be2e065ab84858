package app.camera2

import androidx.compose.runtime.mutableStateOf
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Test

/** The month picker's selection: a tapped cell gives that month of the year the picker shows. */
class MonthPickerTest {

    @Test
    fun tappedMonthIsReportedInTheShownYearBeforeTheDialogCloses() {
        val events = mutableListOf<Any>()
        val shownYear = mutableStateOf(2026)
        // The user switched the picker back a year before tapping the third cell.
        shownYear.value = 2025
        MonthSelectionAction(2, { month: YearMonth -> events.add(month) }, { events.add("dismissed") }, shownYear).invoke()
        assertEquals(listOf<Any>(YearMonth.of(2025, 3), "dismissed"), events)
    }
}
