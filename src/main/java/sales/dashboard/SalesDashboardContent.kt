/*
 * Two overloads of SalesDashboardContent build the sales dashboard screen. The public one wraps
 * the body in pull to refresh. It collects the view model's currentTab flow and wraps each plain
 * argument in rememberUpdatedState. The private overload then lays out a breadcrumb, the tab row,
 * a divider and a lazy list. The list's items come from DashboardLazyContent, which receives those
 * State objects along with the permission service and the view model. The arguments pass between
 * the overloads by position, so the public call's order decides which value lands in which
 * parameter.
 */
package sales.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.sync.PermissionService
import ui.components.BreadcrumbItem
import ui.components.breadcrumbNavigation
import sales.dashboard.SalesReportType as DashboardTab
import sales.dashboard.TabNavigation as SalesNavigationTabs

/**
 * Most values arrive as State<*>, so the compiler cannot catch two swapped arguments. For example,
 * dashboardState lands in todayVal and lastUpdated lands in monthVal. These names and order must
 * match the public call.
 */
@Composable
private fun SalesDashboardContent(
    viewModel: SalesDashboardViewModel,
    selectedTab: State<DashboardTab>,
    tabState: PermissionService,
    yearVal: Long,
    todayVal: State<*>,
    hourVal: State<*>,
    weekVal: State<*>,
    periodVal: State<*>,
    curHVal: State<*>,
    monthVal: State<*>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp), // Add padding within the screen content
        verticalArrangement = Arrangement.Top, // Arrange items from top
        horizontalAlignment = Alignment.Start
    ) {
        // Breadcrumb Navigation
        breadcrumbNavigation(
            items = listOf(
                BreadcrumbItem("Sales", isActive = false),
                BreadcrumbItem("Dashboard", isActive = true)
            ),
            modifier = Modifier.padding(bottom = 16.dp),
            expanded = true
        )
        // The tab row reads selectedTab.value here, so a new currentTab value recomposes it. Both
        // tab clicks are passed as method references to the view model.
        SalesNavigationTabs(
            tab = selectedTab.value,
            onSalesTrendsClick = viewModel::onSalesTrendsClick,
            onSalesCategoryClick = viewModel::onSalesCategoryClick
        )
        // The 16dp spacer, the 2dp box filled with AppColors.background and the second spacer
        // together form a divider between the tabs and the list.
        Spacer(modifier = Modifier.height(16.dp))
        // Horizontal Line
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(AppColors.background)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The list fills the space left in the column. imePadding keeps its items above the
        // on-screen keyboard, and spacedBy puts 8dp between consecutive items. The State objects
        // go to DashboardLazyContent unread, so their values are read wherever that function reads
        // them.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) { DashboardLazyContent(
            yearVal,
            selectedTab,
            todayVal,
            hourVal,
            weekVal,
            periodVal,
            curHVal,
            monthVal,
            tabState,
            viewModel
        ) }
    }
}

/**
 * The dashboard screen's scaffold body: pull to refresh (a pull reloads the dashboard) over the
 * content above, which reads the figures, chart period, outlets' sales, selected outlet, user and
 * last-load time through states. salesSummary is the view model's dashboard state under the screen's
 * other name; the list reads dashboardState.
 */
@Composable
fun SalesDashboardContent(
    padding: androidx.compose.foundation.layout.PaddingValues,
    refreshState: com.google.accompanist.swiperefresh.SwipeRefreshState,
    viewModel: SalesDashboardViewModel,
    selectedBranch: Int?,
    currentUser: ixnozo.worknestbarista.data.dto.UserDto?,
    salesSummary: ixnozo.worknestbarista.data.dto.SalesDashboardUiState,
    dashboardState: ixnozo.worknestbarista.data.dto.SalesDashboardUiState,
    chartPeriod: TrendPeriod,
    permissionService: PermissionService,
    outletSales: List<ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus>,
    branchId: Long,
    lastUpdated: java.time.LocalDateTime?
) {
    // A pull on the indicator calls viewModel.refresh. refreshState carries the indicator's
    // refreshing flag. The scaffold's padding is applied to the whole refresh area.
    com.google.accompanist.swiperefresh.SwipeRefresh(refreshState, viewModel::refresh, Modifier.padding(padding)) {
        // rememberUpdatedState keeps one State per value and sets it to the latest argument on
        // every recomposition of this function. The arguments are positional: branchId goes to
        // yearVal, chartPeriod to hourVal, outletSales to weekVal, selectedBranch to periodVal and
        // currentUser to curHVal.
        SalesDashboardContent(
            viewModel,
            viewModel.currentTab.collectAsState(),
            permissionService,
            branchId,
            androidx.compose.runtime.rememberUpdatedState(dashboardState),
            androidx.compose.runtime.rememberUpdatedState(chartPeriod),
            androidx.compose.runtime.rememberUpdatedState(outletSales),
            androidx.compose.runtime.rememberUpdatedState(selectedBranch),
            androidx.compose.runtime.rememberUpdatedState(currentUser),
            androidx.compose.runtime.rememberUpdatedState(lastUpdated)
        )
    }
}
