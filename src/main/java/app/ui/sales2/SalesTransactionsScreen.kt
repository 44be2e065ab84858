/*
 * Shows a branch's POS bills for a period over a full-screen background image, under a top bar
 * whose back arrow runs the caller's onNavigateBack. SalesFilterViewModel does the loading, and
 * the screen only starts it and restarts it. The screen collects every view-model flow it needs
 * into Compose state, including the tab, dates, the four bill lists, the search, loading and
 * discounts. It works out the currency from the signed-in user's branches and hands everything to
 * SalesTransactionsColumn, which draws the list.
 */
package app.ui.sales2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.checklist2.ListViewModel
import ixnozo.worknestbarista.R
import ui.components.TopBar

/** The top bar of the sales transactions screen: the app's TopBar, whose back arrow runs onBack. */
@Composable
fun SalesTransactionsTopBar(navigator: NavHostController, onBack: () -> Unit) {
    TopBar(onAction = onBack)
}

/**
 * The POS bills of a branch and period (sales_transactions_screen/{branchId}?fromDate&toDate&
 * breadcrumb): the route's start loads them into SalesFilterViewModel, another screen's
 * "refresh_data" flag reloads them, and SalesTransactionsColumn shows the tabs, the search and the
 * selected tab's bills by date in the branch's reporting currency (LKR when unknown).
 */
@Composable
fun SalesTransactionsScreen(
    navigator: NavHostController,
    viewModel: SalesFilterViewModel = hiltViewModel(),
    listViewModel: ListViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
    branchId: Long,
    fromDate: String?,
    toDate: String?,
    breadcrumb: String?
) {
    // Keyed on the three route values, so the load runs on entry and again only when one of them
    // changes, not on every recomposition.
    LaunchedEffect(branchId, fromDate, toDate) {
        viewModel.onLoad(branchId, fromDate, toDate)
    }
    // Without a current back stack entry the flag is a remembered false, so the refresh below
    // never fires.
    val refreshState = navigator.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow("refresh_data", false)
        ?.collectAsState()
        ?: remember { mutableStateOf(false) }
    // The flag is set back to false after refreshing. The effect then restarts on false and its
    // check skips it, so one true from another screen reloads exactly once.
    LaunchedEffect(refreshState.value) {
        if (refreshState.value) {
            viewModel.refresh()
            navigator.currentBackStackEntry?.savedStateHandle?.set("refresh_data", false)
        }
    }
    val user = listViewModel.userFlow.collectAsState()
    // For example, with branchId 12 the branch whose branchId converts to 12L gives its
    // reportingCurrency. No match, or a null currency, gives "LKR".
    val currency = remember(user.value, branchId) {
        user.value?.branches?.find { it.branchId?.toLong() == branchId }?.reportingCurrency ?: "LKR"
    }
    val selectedTab = viewModel.selectedTab.collectAsState()
    val from = viewModel.fromDate.collectAsState()
    val to = viewModel.toDate.collectAsState()
    val bills = viewModel.filteredBills.collectAsState()
    val voidBills = viewModel.filteredVoidBills.collectAsState()
    val openOrders = viewModel.filteredOpenOrders.collectAsState()
    val discountBills = viewModel.filteredDiscountBills.collectAsState()
    val searchText = viewModel.searchQuery.collectAsState()
    val loading = viewModel.isLoading.collectAsState()
    val discounts = viewModel.discountFilter.collectAsState()
    // Remembered here so the column's search focus survives recomposition.
    val searchFocus = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.barista_inner_bg_2),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Scaffold(
            topBar = { SalesTransactionsTopBar(navigator, onNavigateBack) },
            containerColor = Color.Transparent
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                // searchQuery receives the currency, openOrderDetail and contentState the period's
                // from and to states, and contentId the branch. Only the bill lists, search,
                // loading and discounts are passed as current values. The error message is always
                // null from this screen.
                SalesTransactionsColumn(
                    title = breadcrumb,
                    viewModel = viewModel,
                    selectedTabState = selectedTab,
                    searchQuery = currency,
                    openBillDetail = navigator,
                    openOrderDetail = from,
                    contentState = to,
                    contentId = branchId,
                    allBills = bills.value,
                    voidBills = voidBills.value,
                    openOrders = openOrders.value,
                    discountBills = discountBills.value,
                    searchText = searchText.value,
                    searchFocusState = searchFocus,
                    isLoading = loading.value,
                    errorMessage = null,
                    selectedDiscounts = discounts.value
                )
            }
        }
    }
}
