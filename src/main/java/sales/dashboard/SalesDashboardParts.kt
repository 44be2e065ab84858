/*
 * Builds the sales dashboard's Compose pieces: the top bar, the outlet picker dialog, the
 * full-size chart and the rows of the dashboard's LazyColumn. None of them keeps local selection
 * state. Each renders the values passed in and sends taps out through callbacks or
 * SalesDashboardViewModel methods. DashboardLazyContent receives untyped State<*> holders and
 * casts each value where it is read, so the caller must fill them with exactly the types cast
 * here. The closing savedState extension casts ListViewModel's rawState the same way. The
 * file-level opt-in is there for the experimental Material 3 TopAppBar.
 */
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
import app.sync.PermissionService
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState
import ixnozo.worknestbarista.data.dto.UserDto
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import util.displayDateFormatter

/** The dashboard's bar: back, and home (the start of the back stack). */
@Composable
fun SalesDashboardTopBar(navigator: NavHostController, onBack: () -> Unit) {
    // Home pops every destination above home_screen but keeps home_screen itself. If home_screen
    // is not on the back stack, popBackStack pops nothing.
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
    // Turning off the platform default width lets the dialog's fillMaxSize column cover the whole
    // screen instead of a centred card.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("Select Outlet · $date", fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, contentDescription = "Close") }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TrendPeriod.entries.forEach { p ->
                    TextButton(onClick = { onPeriodChanged(p) }) {
                        // The current period is marked only by bold weight, and every period label
                        // uses the theme's primary colour. Tapping the current period still calls
                        // onPeriodChanged.
                        Text(p.name, fontWeight = if (p == period) FontWeight.Bold else FontWeight.Normal, color = theme.primaryColor)
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                MetricType.entries.forEach { option ->
                    TextButton(onClick = { onSortOptionChanged(option) }) {
                        // Sort options are marked the same way but keep the default text colour.
                        Text(option.name, fontWeight = if (option == sortOption) FontWeight.Bold else FontWeight.Normal)
                    }
                }
            }
            // While loading, the spinner replaces the list entirely, so branches cannot be picked
            // until loading ends.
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
            // Closing goes through the view model, which owns the full-screen chart selection;
            // this screen holds no flag of its own.
            IconButton(onClick = viewModel::onDismissFullScreenChart) { Icon(Icons.Filled.Close, contentDescription = "Close") }
        }
        // The chart is drawn with isPopup set and a no-op third callback, so nothing inside it can
        // open another full-size view.
        app.sales.charts.SalesChart(chartType, state, {}, isPopup = true)
    }
}

/**
 * The dashboard's list: the outlet and day it shows (taps open the outlet choice and the date
 * picker), the selected tab's figures, the chart pagers, the outlets' sales for the chart period and the quick links.
 * The states are SalesDashboardContent's: the figures, the chart period, the outlets' sales, the
 * selected outlet, the user and the time of the last load. The quick links are SalesDashboardItem's,
 * for the picked outlet (the route's branch while none is picked); a user-flow user (one outlet's
 * manager) gets the core three.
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
        // Collecting selectedDate inside this item subscribes only this item, so a date change
        // recomposes the header alone.
        val date by viewModel.selectedDate.collectAsState()
        val selectedBranch = selectedBranchState.value as Int?
        val user = userState.value as UserDto?
        val outlet = selectedBranch?.let { id -> user?.branches?.firstOrNull { it.branchId == id }?.branchName } ?: "All Outlets"
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(outlet, fontWeight = FontWeight.Bold, modifier = Modifier.clickable { viewModel.onBranchSelectionClick() })
            Text(date.format(displayDateFormatter), modifier = Modifier.clickable { viewModel.onDatePickerClick() })
        }
        (lastUpdatedState.value as LocalDateTime?)?.let {
            // The HH:mm pattern prints hours on a 24-hour clock, so a load at five past two in the
            // afternoon shows "Last updated 14:05". Nothing is shown while the value is null.
            Text("Last updated " + it.format(DateTimeFormatter.ofPattern("HH:mm")), color = Color.Gray)
        }
    }
    item {
        val state = summaryState.value as SalesDashboardUiState
        // Only the SALES_TRENDS tab shows trend content. Every other tab shows category content
        // driven by the summary period.
        if (selectedTab.value == SalesReportType.SALES_TRENDS) {
            SalesTrendsContent(state)
        } else {
            val period by viewModel.summaryPeriod.collectAsState()
            // The callback's value 3 selects DAILY, and any other value selects MONTHLY.
            SalesCategoryContent(state, period) { viewModel.onSummaryPeriodSelected(if (it == 3) TrendPeriod.DAILY else TrendPeriod.MONTHLY) }
        }
    }
    // The chart pagers (SalesChartLambda's items): the daily charts for the daily period, else the monthly ones.
    if (permissions.hasPermission("SHOW_SALES_CHARTS")) {
        // The permission is checked when the list is built, so without SHOW_SALES_CHARTS the pager
        // item is absent rather than empty.
        item {
            val state = summaryState.value as SalesDashboardUiState
            // DAILY picks the daily pager. Any other period value, including a null, falls to the
            // monthly pager. Both report maximise taps to onMaximizeChartClick.
            if (periodState.value == TrendPeriod.DAILY) app.sales.charts.DailySalesChartsPager(state, viewModel::onMaximizeChartClick)
            else app.sales.charts.MonthlySalesChartsPager(state, viewModel::onMaximizeChartClick)
        }
    }
    @Suppress("UNCHECKED_CAST")
    val outletSales = outletSalesState.value as List<DisplayableSalesBranchStatus>
    // The title repeats the period in lower case, for example MONTHLY gives "Outlets (monthly)".
    // The cast is non-null, so the period state must never hold null.
    item { Text("Outlets (" + (periodState.value as TrendPeriod).name.lowercase() + ")", fontWeight = FontWeight.Bold) }
    items(outletSales) { status ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(status.branchName, modifier = Modifier.weight(1f))
            // Percent is formatted to one decimal in the default locale, so 87.46 becomes "87.5%".
            Text(status.achievedAmountFormatted + "  " + String.format("%.1f%%", status.achievedPercentage))
        }
    }
    item {
        val user = userState.value as UserDto?
        val selectedBranch = selectedBranchState.value as Int?
        val branches = user?.branches.orEmpty()
        // rememberUpdatedState wraps the current values as State objects for SalesDashboardItem.
        // Its fallback name is "All", not the header's "All Outlets". With no user, it gets an
        // empty branch list, "All" and a false flag.
        SalesDashboardItem(
            branchId,
            viewModel,
            androidx.compose.runtime.rememberUpdatedState(branches.firstOrNull { it.branchId == selectedBranch }?.branchName ?: "All"),
            androidx.compose.runtime.rememberUpdatedState(branches),
            androidx.compose.runtime.rememberUpdatedState(user),
            androidx.compose.runtime.rememberUpdatedState<Boolean?>(user?.appFlow == FlowType.USER_FLOW)
        )
    }
}

/** The signed-in user, as ListViewModel shares it (rawState), under the name the dashboard reads. */
@Suppress("UNCHECKED_CAST")
val app.checklist2.ListViewModel.savedState: kotlinx.coroutines.flow.StateFlow<UserDto?> get() = rawState as kotlinx.coroutines.flow.StateFlow<UserDto?>
