package app.sales.charts

import androidx.compose.runtime.Composable
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState

/**
 * One dashboard chart by its key, as the pagers name them: the day-of-month overview, the category
 * amounts and percentages of the day or of the month, and the monthly total, month-to-date and
 * average. onExpand gets the key back; isPopup draws it full size.
 */
@Composable
fun SalesChart(chartId: String, state: SalesDashboardUiState, onExpand: (String) -> Unit, isPopup: Boolean) {
    fun entries(values: List<Float>) = values.mapIndexed { i, v -> Entry(i.toFloat(), v) }
    fun bars(values: List<Float>) = values.mapIndexed { i, v -> BarEntry(i.toFloat(), v) }
    fun slices(values: List<Float>, labels: List<String>) = values.mapIndexed { i, v -> PieEntry(v, labels.getOrElse(i) { "" }) }
    val colors = app.theme.AppColors.categoryColors
    when (chartId) {
        "DAILY_DAY_OF_MONTH" -> SalesOverviewChart(entries(state.dailyOverviewData), state.dailyOverviewLabels, chartId, onExpand, isPopup, showButton = false)
        "DAILY_CATEGORY_AMOUNT" -> SalesOverviewChart(entries(state.dailyCategoryAmountData), state.dailyCategoryAmountLabels, chartId, onExpand, isPopup, showButton = false, barColorMap = colors)
        "DAILY_CATEGORY_PERCENTAGE" -> PieChartPlaceholder(slices(state.dailyCategoryPercentageData, state.dailyCategoryAmountLabels), state.dailyCategoryAmountLabels, chartId, onExpand, isPopup, showButton = false)
        "MONTHLY_TOTAL" -> MonthlyTotalSaleChart(bars(state.salesOverviewData), state.salesOverviewLabels, chartId, onExpand, isPopup, showButton = false)
        "MONTHLY_MONTH_TO_DATE" -> MonthlyTotalSaleChart(bars(state.salesMonthToData), state.salesOverviewLabels, chartId, onExpand, isPopup, showButton = false)
        "MONTHLY_AVERAGE" -> LineChartComponent(state.salesAverageSalesData, state.salesOverviewLabels, chartId, onExpand, large = isPopup, showAxis = true)
        "MONTHLY_CATEGORY_AMOUNT" -> MonthlyTotalSaleChart(bars(state.monthlyCategoryAmountData), state.monthlyCategoryAmountLabels, chartId, onExpand, isPopup, showButton = false, barColorMap = colors)
        "MONTHLY_CATEGORY_PERCENTAGE" -> PieChartPlaceholder(slices(state.monthlyCategoryPercentageData, state.monthlyCategoryAmountLabels), state.monthlyCategoryAmountLabels, chartId, onExpand, isPopup, showButton = false)
    }
}

private val dailyChartIds = listOf("DAILY_DAY_OF_MONTH", "DAILY_CATEGORY_AMOUNT", "DAILY_CATEGORY_PERCENTAGE")
private val monthlyChartIds = listOf("MONTHLY_TOTAL", "MONTHLY_MONTH_TO_DATE", "MONTHLY_AVERAGE", "MONTHLY_CATEGORY_AMOUNT", "MONTHLY_CATEGORY_PERCENTAGE")

/** A page of the daily charts pager: its chart in the pager's order. */
@Composable
fun DailyMonthlyChartsPagerContent(pageIndex: Int, state: SalesDashboardUiState, onEvent: (String) -> Unit) =
    SalesChart(dailyChartIds[pageIndex], state, onEvent, isPopup = false)

/** A page of the monthly charts pager: its chart in the pager's order. */
@Composable
fun DailyMonthlyChartsPagerContent(state: SalesDashboardUiState, pageIndex: Int, onPageSelected: (String) -> Unit) =
    SalesChart(monthlyChartIds[pageIndex], state, onPageSelected, isPopup = false)
