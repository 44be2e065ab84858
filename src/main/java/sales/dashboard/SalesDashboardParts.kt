@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package sales.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import app.analytics.FlowType
import app.sales.charts.LineChartComponent
import app.sales.charts.MonthlyTotalSaleChart
import app.sales.charts.PieChartPlaceholder
import app.sales.charts.SalesOverviewChart
import app.sync.PermissionService
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState
import ixnozo.worknestbarista.data.dto.UserDto
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope
import util.displayDateFormatter

/** The dashboard's bar: back, and home (the start of the back stack). */
@Composable
fun SalesDashboardTopBar(navigator: NavHostController, onBack: () -> Unit) {
    TopAppBar(
        title = { Text("Sales Dashboard") },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        },
        actions = {
            IconButton(onClick = { navigator.popBackStack("home_screen", inclusive = false) }) {
                Icon(Icons.Filled.Home, contentDescription = "Home")
            }
        }
    )
}

/**
 * The individual-outlet picker: the day it is for, the monthly/daily toggle, the sort options and
 * the user's outlets; a tap picks one.
 */
@Composable
fun BranchPickerDialog(
    branches: List<BranchDto>,
    period: TrendPeriod,
    isLoading: Boolean,
    date: String,
    theme: CompanyTheme,
    sortOption: MetricType,
    onDismiss: () -> Unit,
    onPeriodChanged: (TrendPeriod) -> Unit,
    onSortOptionChanged: (MetricType) -> Unit,
    onBranchSelected: (BranchDto, Boolean) -> Unit
) {
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("Select Outlet · $date", fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, contentDescription = "Close") }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TrendPeriod.entries.forEach { p ->
                    TextButton(onClick = { onPeriodChanged(p) }) {
                        Text(p.name, fontWeight = if (p == period) FontWeight.Bold else FontWeight.Normal, color = theme.primaryColor)
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                MetricType.entries.forEach { option ->
                    TextButton(onClick = { onSortOptionChanged(option) }) {
                        Text(option.name, fontWeight = if (option == sortOption) FontWeight.Bold else FontWeight.Normal)
                    }
                }
            }
            if (isLoading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(branches) { branch ->
                        Text(branch.branchName, modifier = Modifier.fillMaxWidth().clickable { onBranchSelected(branch, true) }.padding(12.dp))
                    }
                }
            }
        }
    }
}

/** One chart of the dashboard full size, by the key its pager reported; the close button dismisses it. */
@Composable
fun FullScreenChartScreen(chartType: String, viewModel: SalesDashboardViewModel, state: SalesDashboardUiState) {
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            IconButton(onClick = viewModel::onDismissFullScreenChart) { Icon(Icons.Filled.Close, contentDescription = "Close") }
        }
        val onExpand: (String) -> Unit = {}
        fun entries(values: List<Float>) = values.mapIndexed { i, v -> Entry(i.toFloat(), v) }
        fun bars(values: List<Float>) = values.mapIndexed { i, v -> BarEntry(i.toFloat(), v) }
        fun slices(values: List<Float>, labels: List<String>) = values.mapIndexed { i, v -> PieEntry(v, labels.getOrElse(i) { "" }) }
        when (chartType) {
            "DAILY_DAY_OF_MONTH" -> SalesOverviewChart(entries(state.dailyOverviewData), state.dailyOverviewLabels, chartType, onExpand, isPopup = true, showButton = false)
            "DAILY_CATEGORY_AMOUNT" -> SalesOverviewChart(entries(state.dailyCategoryAmountData), state.dailyCategoryAmountLabels, chartType, onExpand, isPopup = true, showButton = false, barColorMap = app.theme.AppColors.categoryColors)
            "DAILY_CATEGORY_PERCENTAGE" -> PieChartPlaceholder(slices(state.dailyCategoryPercentageData, state.dailyCategoryAmountLabels), state.dailyCategoryAmountLabels, chartType, onExpand, isPopup = true, showButton = false)
            "MONTHLY_TOTAL" -> MonthlyTotalSaleChart(bars(state.salesOverviewData), state.salesOverviewLabels, chartType, onExpand, isPopup = true, showButton = false)
            "MONTHLY_MONTH_TO_DATE" -> MonthlyTotalSaleChart(bars(state.salesMonthToData), state.salesOverviewLabels, chartType, onExpand, isPopup = true, showButton = false)
            "MONTHLY_AVERAGE" -> LineChartComponent(state.salesAverageSalesData, state.salesOverviewLabels, chartType, onExpand, large = true, showAxis = true)
            "MONTHLY_CATEGORY_AMOUNT" -> MonthlyTotalSaleChart(bars(state.monthlyCategoryAmountData), state.monthlyCategoryAmountLabels, chartType, onExpand, isPopup = true, showButton = false, barColorMap = app.theme.AppColors.categoryColors)
            "MONTHLY_CATEGORY_PERCENTAGE" -> PieChartPlaceholder(slices(state.monthlyCategoryPercentageData, state.monthlyCategoryAmountLabels), state.monthlyCategoryAmountLabels, chartType, onExpand, isPopup = true, showButton = false)
        }
    }
}

/**
 * The dashboard's list: the outlet and day it shows (taps open the outlet choice and the date
 * picker), the selected tab's figures, the outlets' sales for the chart period and the quick links.
 * The states are SalesDashboardContent's: the figures, the chart period, the outlets' sales, the
 * selected outlet, the user and the time of the last load.
 */
fun LazyListScope.DashboardLazyContent(
    branchId: Long,
    selectedTab: State<SalesReportType>,
    summaryState: State<*>,
    periodState: State<*>,
    outletSalesState: State<*>,
    selectedBranchState: State<*>,
    userState: State<*>,
    lastUpdatedState: State<*>,
    permissions: PermissionService,
    viewModel: SalesDashboardViewModel
) {
    item {
        val date by viewModel.selectedDate.collectAsState()
        val selectedBranch = selectedBranchState.value as Int?
        val user = userState.value as UserDto?
        val outlet = selectedBranch?.let { id -> user?.branches?.firstOrNull { it.branchId == id }?.branchName } ?: "All Outlets"
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(outlet, fontWeight = FontWeight.Bold, modifier = Modifier.clickable { viewModel.onBranchSelectionClick() })
            Text(date.format(displayDateFormatter), modifier = Modifier.clickable { viewModel.onDatePickerClick() })
        }
        (lastUpdatedState.value as LocalDateTime?)?.let {
            Text("Last updated " + it.format(DateTimeFormatter.ofPattern("HH:mm")), color = Color.Gray)
        }
    }
    item {
        val state = summaryState.value as SalesDashboardUiState
        if (selectedTab.value == SalesReportType.SALES_TRENDS) {
            SalesTrendsContent(state)
        } else {
            val period by viewModel.summaryPeriod.collectAsState()
            SalesCategoryContent(state, period) { viewModel.onSummaryPeriodSelected(if (it == 3) TrendPeriod.DAILY else TrendPeriod.MONTHLY) }
        }
    }
    @Suppress("UNCHECKED_CAST")
    val outletSales = outletSalesState.value as List<DisplayableSalesBranchStatus>
    item { Text("Outlets (" + (periodState.value as TrendPeriod).name.lowercase() + ")", fontWeight = FontWeight.Bold) }
    items(outletSales) { status ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(status.branchName, modifier = Modifier.weight(1f))
            Text(status.achievedAmountFormatted + "  " + String.format("%.1f%%", status.achievedPercentage))
        }
    }
    item {
        val scope = rememberCoroutineScope()
        val user = userState.value as UserDto?
        val branch = (selectedBranchState.value as Int?)?.toLong() ?: branchId
        QuickLinksLazyRow(
            onDailySales = { scope.launch { viewModel.navigateToMonthlySales(branch) } },
            onMonthlyTarget = { scope.launch { viewModel.navigateToMonthlyTarget(branch) } },
            onBankDeposits = { scope.launch { viewModel.navigateToBankDeposits(branch) } },
            onBillActivity = { scope.launch { viewModel.navigateToBillActivity(branch) } },
            onFranCredit = { scope.launch { viewModel.navigateToFranCredit(branch) } },
            isManager = user?.appFlow == FlowType.USER_FLOW,
            isFranCreditShow = permissions.hasPermission("SHOW_FRANCHISE_CREDIT_BUTTON") && user?.branches?.any { it.branchId?.toLong() == branch } == true
        )
    }
}
