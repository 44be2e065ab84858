/*
 * Shows one month of daily sales for a single branch, or for all branches when the branch id is 0,
 * as a list of cards over a themed background. MonthlySalesViewModel supplies the sales list,
 * loading and error flags, selected month, achievement and daily target, while UserViewModel
 * supplies the branch list used for the name and currency. Loading starts when the branch or user
 * state changes, and the bottom sheet passes a new month to selectMonth. One-shot events from
 * eventFlow either navigate or open an error dialog.
 */
package app.sales

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import monthpicker.MonthPickerBottomSheet
import androidx.navigation.NavHostController
import user.UserViewModel
import kotlinx.coroutines.flow.collectLatest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Hands the whole DailySales item back to onClick, so the caller decides what a tap loads.
 */
@Composable
fun MonthlySalesCard(
    item: DailySales,
    amount: Double?,
    onClick: (DailySales) -> Unit,
    branchId: Long,
    currency: String
) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = { onClick(item) }),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // A null amount still renders a figure: for currency "LKR" and amount null the text is
            // "LKR 0.0".
            Text(text = "$currency ${amount ?: 0.0}")
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MonthlySalesScreen(
    navigator: NavHostController,
    viewModel: MonthlySalesViewModel = hiltViewModel(),
    listViewModel: UserViewModel = hiltViewModel(),
    onBack: () -> Unit,
    selectedBranchId: Long
) {
    val themeState = viewModel.theme.collectAsState()

    val user by listViewModel.userState.collectAsState()
    // Reporting currency of the selected branch, "LKR" when none is found
    val currency = remember(user, selectedBranchId) {
        // Keyed on user as well as the branch, so the lookup runs again once the user state
        // arrives. Before then, user is null and the result falls back as well.
        if (selectedBranchId != 0L) {
            user?.branches?.find { it.branchId?.toLong() == selectedBranchId }?.reportingCurrency ?: "LKR"
        } else "LKR"
    }

    val monthlySalesState by viewModel.monthlySalesData.collectAsState()

    // Branch id 0 stands for all branches
    val branchName = remember(user, selectedBranchId) {
        if (selectedBranchId == 0L) {
            "All"
        } else {
            user?.branches?.find { it.branchId?.toLong() == selectedBranchId }?.branchName
        }
    }

    val loadingState by viewModel.isLoading.collectAsState()
    val errorState by viewModel.errorMessage.collectAsState()
    val listState = rememberLazyListState()
    val selectedMonth by viewModel.selectedMonth.collectAsState()
    val achievementState by viewModel.targetAchievement.collectAsState()
    val dailyTargetState by viewModel.dailyTarget.collectAsState()

    var showMonthPicker by remember { mutableStateOf(false) }

    // Because user is a key, loadMonthlySales can run a second time for the same branch when the
    // user state emits after the first load.
    LaunchedEffect(selectedBranchId, user) {
        viewModel.loadMonthlySales(selectedBranchId)
    }

    // Any new non-empty list, for example after picking another month, jumps back to the first
    // row. An empty list leaves the scroll position alone.
    LaunchedEffect(monthlySalesState) {
        if (monthlySalesState.isNotEmpty()) {
            listState.scrollToItem(0)
        }
    }

    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so one collector lives for the whole time the screen is composed. An event
    // that is neither NavigateEvent nor ShowMessage sets errorMessage to null, which closes an
    // open dialog.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collectLatest { msg ->
            if (msg is NavigateEvent) navigator.navigate(msg.route) else errorMessage = (msg as? ShowMessage)?.message
        }
    }

    // The copy into a local val lets the non-null check smart-cast, which a delegated var cannot,
    // so Text(message) inside the lambda compiles.
    val message = errorMessage
    if (message != null) {
        AlertDialog(
            onDismissRequest = { errorMessage = null },
            confirmButton = {
                TextButton(onClick = { errorMessage = null }) {
                    Text("OK")
                }
            },
            title = { Text("Error") },
            text = { Text(message) }
        )
    }

    // The image is the first child of the Box, so it draws underneath the Scaffold, whose
    // transparent container lets it show through.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(themeState.value.innerPageBackground2DrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = "Monthly Sales") },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            containerColor = Color.Transparent,
            content = { paddingValues ->
                Column(modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp)) {
                    Text(text = branchName ?: "")
                    Text(
                        text = selectedMonth.toString(),
                        modifier = Modifier.clickable { showMonthPicker = true }
                    )
                    Text(text = "$currency $achievementState / $dailyTargetState")
                    // Loading wins over an error, and the list appears only when the screen is
                    // neither loading nor holding an error.
                    when {
                        loadingState -> CircularProgressIndicator()
                        errorState != null -> Text(text = errorState.toString())
                        else -> LazyColumn(state = listState) {
                            items(monthlySalesState) { item ->
                                MonthlySalesCard(
                                    item = item,
                                    amount = item.totalSales,
                                    onClick = { viewModel.viewModelScope.launch { DailySalesLoader(viewModel, selectedBranchId, item.date.toString()).load() } },
                                    branchId = selectedBranchId,
                                    currency = currency
                                )
                            }
                        }
                    }
                }
            }
        )
    }

    // The sheet is always composed, and the show flag decides whether it appears. Confirming hands
    // the chosen month to selectMonth and then hides the sheet.
    MonthPickerBottomSheet(
        show = showMonthPicker,
        currentMonth = selectedMonth,
        onDismiss = { showMonthPicker = false },
        onConfirm = {
            viewModel.selectMonth(it)
            showMonthPicker = false
        }
    )
}
