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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.sync.PermissionService
import ui.components.BreadcrumbItem
import ui.components.breadcrumbNavigation

/**
 * Lays out the breadcrumb, tabs, a divider, then the scrolling list. The State parameters are
 * passed through unread. Only selectedTab is read in this function.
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
                BreadcrumbItem("Sales", isClickable = false),
                BreadcrumbItem("Dashboard", isClickable = true)
            ),
            modifier = Modifier.padding(bottom = 16.dp),
            isActive = true
        )
        // Reading selectedTab.value here means a tab change recomposes this function. Clicks go to
        // the view model handlers.
        SalesNavigationTabs(
            selectedTab = selectedTab.value,
            onTrendsClicked = viewModel::onSalesTrendsClick,
            onCategoryClicked = viewModel::onSalesCategoryClick
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Horizontal Line
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(AppColors.background)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // As the last child of the Column, fillMaxSize gives the list the height left after the
        // header. That keeps its height bounded. imePadding keeps its end clear of the on-screen
        // keyboard.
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
