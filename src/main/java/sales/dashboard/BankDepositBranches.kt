/*
 * Renders the bank-deposit branch list screen. It collects the DepositViewModel's state flows and
 * starts a load for the given branch. It then picks the list for the current tab, filters it by
 * the search text and hands everything to BankDepositBranchesContent inside a Scaffold with a top
 * bar. BankDepositBranchItem wraps one row's content in a clickable white card. Search and
 * overflow state live in local remembered state, while tab, month, totals, counts and loading
 * flags come from the view model.
 */
package sales.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController as Navigator
import ixnozo.worknestbarista.data.dto.BankDepositBranchStats
import ixnozo.worknestbarista.data.dto.BankDepositTab
import ixnozo.worknestbarista.data.dto.CompanyTheme

/**
 * The whole card is clickable, so a tap anywhere on the row runs onClick; the inner layout comes
 * from BankDepositBranchItemContent.
 */
@Composable
fun BankDepositBranchItem(
    item: BankDepositBranchStats,
    theme: CompanyTheme,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        BankDepositBranchItemContent(theme, item)
    }
}

@Composable
fun BankDepositBranchesScreen(
    navigator: Navigator,
    branchName: String,
    viewModel: DepositViewModel = hiltViewModel()
) {
    // Each collectAsState subscription makes this screen recompose whenever that view model flow
    // emits a new value.
    val branches = viewModel.branches.collectAsState()
    val selectedMonth = viewModel.selectedMonth.collectAsState()
    val verifiedList = viewModel.rejectedItems.collectAsState()
    val depositedList = viewModel.depositedItems.collectAsState()
    val currentTab = viewModel.uiState.collectAsState()
    val theme = viewModel.themeState.collectAsState()
    val errorMessage = viewModel.errorMessage.collectAsState()
    val pendingTotal = viewModel.pendingTotal.collectAsState()
    val depositedTotal = viewModel.depositedTotal.collectAsState()
    val verifiedTotal = viewModel.verifiedTotal.collectAsState()
    val pendingCount = viewModel.pendingCount.collectAsState()
    val depositedCount = viewModel.depositedCount.collectAsState()
    val verifiedCount = viewModel.verifiedCount.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    // Overflow-menu and search state are kept locally with remember, so they survive recomposition
    // but reset when the screen leaves composition.
    val showOverflow = remember { mutableStateOf(false) }
    val datePickerOpen = viewModel.isDatePickerOpen.collectAsState()
    val searchBranchText = remember { mutableStateOf("") }

    // Keyed on branchName, the load runs on first composition and again only when branchName
    // changes; the coroutine is cancelled if the screen leaves composition.
    LaunchedEffect(branchName) {
        viewModel.loadDailyBranchStats(branchName)
    }

    // The when is exhaustive over BankDepositTab, so the selected tab alone decides which
    // collected list feeds the filter below.
    val currentList = when (currentTab.value) {
        BankDepositTab.PENDING -> branches.value
        BankDepositTab.DEPOSITED -> depositedList.value
        BankDepositTab.VERIFIED -> verifiedList.value
    }
    // Recomputed only when the tab's list or the search text changes. Rows with count 0 are
    // dropped and names match case-insensitively, e.g. search "nor" keeps "North Mall" with count
    // 3 but not one with count 0; results are ordered newest startDateTime first.
    val listToShow = remember(currentList, searchBranchText.value) {
        currentList.filter { it.count > 0 && it.branchName.contains(searchBranchText.value, ignoreCase = true) }
            .sortedByDescending { it.startDateTime }
    }

    // The Scaffold padding is passed down so content is not drawn under the top bar; the State
    // holders are passed as they are, so the content reads their current values itself.
    Scaffold(
        topBar = { BankDepositBranchesTopBar(navigator) },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        BankDepositBranchesContent(
            navigator, viewModel, listToShow, paddingValues, isLoading, datePickerOpen, showOverflow,
            currentTab, branches, searchBranchText, selectedMonth, verifiedList, theme, errorMessage,
            pendingTotal, depositedTotal, verifiedTotal, pendingCount, depositedCount, verifiedCount
        )
    }
}
