/*
 * Builds a sales-transactions screen from a full-screen background image, a transparent Scaffold
 * with a top bar and card content, and two dialogs: a date-range picker and a sort dialog. Most
 * data comes from SalesFilterViewModel as collected StateFlows and is handed down as plain values,
 * while the user from ListViewModel supplies the branch name and reporting currency. Data loads
 * through onLoad when the branch or date arguments change, and a "refresh_data" flag in the back
 * stack entry's saved state triggers a refresh. The view model owns picker visibility, but
 * sort-dialog visibility is local state shared with the child composables.
 */
package app.ui.sales2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import ixnozo.worknestbarista.R
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SalesTransactionsScreen(
    navigator: NavController,
    viewModel: SalesFilterViewModel = viewModel(),
    listViewModel: ListViewModel = viewModel(),
    callbacks: () -> Unit,
    branchId: Long,
    startDate: String,
    endDate: String,
    outletName: String,
) {
    val vm = viewModel
    val uiState by vm.uiState.collectAsState()
    val dateFrom by vm.dateFrom.collectAsState()
    val dateTo by vm.dateTo.collectAsState()
    val isPickerVisible by vm.isPickerVisible.collectAsState()
    vm.isLoading.collectAsState()
    vm.errorMessage.collectAsState()
    vm.sortOption.collectAsState()
    vm.tempSort.collectAsState()
    val groupBy by vm.groupBy.collectAsState()
    val tempGroup by vm.tempGroup.collectAsState()
    val orderTypes by vm.orderTypes.collectAsState()
    val tempOrder by vm.tempOrder.collectAsState()
    val payments by vm.payments.collectAsState()
    val tempPayment by vm.tempPayment.collectAsState()
    val netAmount by vm.netAmount.collectAsState()
    val netQty by vm.netQty.collectAsState()
    val salesItems by vm.salesItems.collectAsState()
    val dailyGross by vm.dailyGross.collectAsState()
    val transactionTab by vm.transactionTab.collectAsState()
    val todayQty by vm.todayQty.collectAsState()
    val monthlySales by vm.monthlySales.collectAsState()
    val monthlyGross by vm.monthlyGross.collectAsState()
    val refundSummary by vm.refundSummary.collectAsState()
    val user by listViewModel.user.collectAsState()

    rememberScrollState()
    val showSortModal = remember { mutableStateOf(false) }
    // The branch is found by converting each branchId to Long and comparing it with the argument.
    // The result is null when the user is null, has no branches, or none match.
    val currentBranchName = remember(user) {
        user?.branches?.find { it.branchId?.toLong() == branchId }?.branchName
    }
    // Branch 0 skips the lookup and gives "LKR". A nonzero branch that is missing, or whose
    // reportingCurrency is null, also falls back to "LKR".
    val currencyCode = remember(user, branchId) {
        if (branchId != 0L) {
            user?.branches?.find { it.branchId?.toLong() == branchId }?.reportingCurrency ?: "LKR"
        } else {
            "LKR"
        }
    }

    // Keyed on all three arguments, so a recomposition with the same values does not reload, but a
    // change to any one of them does.
    LaunchedEffect(branchId, startDate, endDate) {
        vm.onLoad(branchId, startDate, endDate)
    }
    // Track if we need to refresh
    val shouldRefresh = navigator.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow("refresh_data", false)
        ?.collectAsState()
        ?: remember { mutableStateOf(false) }
    // The effect is keyed on the flag's value. Writing false back after refreshing lets a later
    // true from another screen change the key and fire again. When there is no back stack entry,
    // the remembered false fallback means no refresh ever runs.
    LaunchedEffect(shouldRefresh.value) {
        if (shouldRefresh.value) {
            vm.refresh()
            navigator.currentBackStackEntry?.savedStateHandle?.set("refresh_data", false)
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The image is drawn first so it sits under the Scaffold, whose transparent container lets
        // it show through.
        Image(
            painter = painterResource(R.drawable.barista_inner_bg_2),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Scaffold(
            topBar = {
                SalesTransactionsTopBar(navigator, callbacks)
            },
            containerColor = Color.Transparent,
            content = { innerPadding ->
                SalesTransactionsCardContent(
                    innerPadding = innerPadding,
                    branchName = currentBranchName,
                    viewModel = vm,
                    dateFrom = dateFrom,
                    dateTo = dateTo,
                    outletName = outletName,
                    uiState = uiState,
                    currency = currencyCode,
                    navigator = navigator,
                    branchId = branchId,
                    orderTypes = orderTypes,
                    groupBy = groupBy,
                    tempGroup = tempGroup,
                    tempOrder = tempOrder,
                    monthlySales = monthlySales,
                    showSortModal = showSortModal,
                    monthlyGross = monthlyGross,
                    refundSummary = refundSummary,
                    salesItems = salesItems)
            }
        )
        // Date Picker Dialog
        if (isPickerVisible) {
            // The picker takes UTC epoch milliseconds, so each LocalDate is taken at midnight UTC.
            // For example, 1970-01-02 becomes 86400000.
            val dateRangePickerState = rememberDateRangePickerState(
                initialSelectedStartDateMillis = dateFrom
                    .atStartOfDay(ZoneOffset.UTC)
                    .toInstant()
                    .toEpochMilli(),

                initialSelectedEndDateMillis = dateTo
                    .atStartOfDay(ZoneOffset.UTC)
                    .toInstant()
                    .toEpochMilli(),
            )

            // A tap outside or the back key calls onDatePickerDismiss. The confirm helper also
            // gets the picker state, so it can read the chosen range.
            DatePickerDialog(
                onDismissRequest = {
                    vm.onDatePickerDismiss()
                },
                confirmButton = {
                    DatePickerConfirm(vm, dateRangePickerState)
                },
                dismissButton = {
                    DatePickerDismiss(vm)
                }
            ) {
                DatePickerContent(dateRangePickerState)
            }
        }

        if (showSortModal.value) {
            // Dismissing closes the dialog by clearing the shared flag. The same state object goes
            // to SalesDialogContent, so the content can change it too.
            Dialog(onDismissRequest = { showSortModal.value = false }) {
                SalesDialogContent(
                    vm,
                    netAmount,
                    payments,
                    netQty,
                    tempPayment,
                    todayQty,
                    transactionTab,
                    dailyGross,
                    salesItems,
                    showSortModal)
            }
        }
    }
}
