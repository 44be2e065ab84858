/*
 * Renders one branch's sales list screen. It loads sales whenever the branch, category or date
 * range changes, and reloads when the current back stack entry's saved state sets "refresh_data".
 * The branch name and reporting currency come from the user flow in ListViewModel, matched on
 * branchId. Totals, paid and pending amounts and the bill count sit above a LazyColumn whose body
 * SalesListContent builds from the grouped sales. A month picker dialog shows and hides from view
 * model state and passes the chosen month back to the view model.
 */
package app.ui.sales2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.SalesQueryResponse
import app.checklist2.ListViewModel
import sales.dashboard.savedState
import app.camera2.MonthPickerDialog as MonthYearPickerDialog

/**
 * Fills all the space it is given and centres the gray message in it.
 */
@Composable
fun EmptyStateMessage(text: String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            fontSize = 16.sp,
            color = Color.Gray,
            fontWeight = FontWeight.Medium
        )
    }
}
@Composable
fun FranCredItemCard(
    response: SalesQueryResponse,
    dateText: String,
    onClick: () -> Unit
) {
    // Commas are stripped before parsing, so "1,250.50" becomes 1250.5; a null or non-numeric
    // value becomes 0.0.
    val amount = response.franCredAmount
        ?.replace(",", "")
        ?.toDoubleOrNull() ?: 0.0

    val statusColor = Color.White

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = statusColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    )
    {

        // The bill date is shown as given, and the amount uses Double.toString, so 1250.0 prints
        // as "1250.0".
        Text(response.fncbBillDate)
        Text(amount.toString())
        Text(dateText)

    }
}
@Composable
fun FranCredScreen(
    navController: NavHostController,
    viewModel: FranCredViewModel = hiltViewModel(),
    listViewModel: ListViewModel = hiltViewModel(),
    onBack: () -> Unit,
    branchId: Long,
    categoryCode: String,
    startDate: String,
    endDate: String
) {
    // Keyed on all four inputs, so a change to any of them restarts the effect and calls loadSales
    // again; note that branchId goes last in that call.
    LaunchedEffect(branchId, categoryCode, startDate, endDate) {
        viewModel.loadSales(categoryCode, startDate, endDate, branchId)
    }

    // Another screen can ask for a reload through the back stack entry's saved state
    val refreshFlow = navController.currentBackStackEntry
        ?.savedStateHandle
        ?.getStateFlow("refresh_data", false)
    // With no back stack entry there is no flow, so a remembered false state stands in and the
    // effect below still has a key.
    val refreshState = refreshFlow?.collectAsState() ?: remember { mutableStateOf(false) }
    LaunchedEffect(refreshState.value) {
        if (refreshState.value) {
            viewModel.refresh()
            // Resetting the flag to false matters because a StateFlow does not emit a value equal
            // to its current one. If the flag stayed true, a later request to refresh would
            // neither change the key nor restart the effect.
            navController.currentBackStackEntry?.savedStateHandle?.set("refresh_data", false)
        }
    }

    val userState = listViewModel.userFlow.collectAsState()
    // Recomputed only when the user or branchId changes; each branch id is converted with toLong
    // before comparing, and a missing match gives null, shown as an empty string below.
    val branchName = remember(userState.value, branchId) {
        userState.value?.branches?.firstOrNull { it.branchId?.toLong() == branchId }?.branchName
    }
    val groupedSalesState = viewModel.groupedSales.collectAsState()
    val selectedMonthState = viewModel.selectedMonth.collectAsState()
    val totalsState = viewModel.totals.collectAsState()
    val selectedFilterState = viewModel.selectedFilter.collectAsState()
    val loadingState = viewModel.loading.collectAsState()
    val showMonthPickerState = viewModel.showMonthPicker.collectAsState()
    val totalAmountState = viewModel.totalAmount.collectAsState()
    val paidAmountState = viewModel.paidAmount.collectAsState()
    val pendingAmountState = viewModel.pendingAmount.collectAsState()
    val billCountState = viewModel.billCount.collectAsState()
    // Uses the same branch lookup as the name and falls back to "LKR" when no branch matches or
    // its currency is null.
    val reportingCurrency = remember(userState.value, branchId) {
        userState.value?.branches?.firstOrNull { it.branchId?.toLong() == branchId }?.reportingCurrency ?: "LKR"
    }



    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.barista_inner_bg_2),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The Scaffold has a transparent container so the cropped background image behind it stays
        // visible.
        Scaffold(
            topBar = { SalesTopBar(navController = navController, onBack = onBack) },
            containerColor = Color.Transparent,

        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                Text(
                    text = branchName.orEmpty(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // Each amount is prefixed with the currency code and a space; the bill count has
                // no prefix.
                Text(text = "$reportingCurrency ${totalAmountState.value}")
                Text(text = "$reportingCurrency ${paidAmountState.value}")
                Text(text = "$reportingCurrency ${pendingAmountState.value}")
                Text(text = "${billCountState.value}")
                // A new SalesListContent is built on each recomposition, capturing the current
                // grouped map and the State objects it reads later.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    content = SalesListContent(
                        groupedSalesState.value,
                        selectedFilterState,
                        branchName.orEmpty(),
                        navController,
                        totalsState,
                        loadingState,
                        branchId,
                        reportingCurrency
                    )
                )
            }
        }

    }

    // The dialog sits outside the Box; dismissing it calls hideMonthPicker, and choosing a month
    // calls onMonthSelected.
    MonthYearPickerDialog(
        showMonthPickerState.value,
        selectedMonthState.value,
        { viewModel.hideMonthPicker() },
        { viewModel.onMonthSelected(it) }
    )
}
