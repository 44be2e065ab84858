/*
 * Bridges dashboard UI events to SalesDashboardViewModel. A Compose cancel button forwards its
 * click to the view model's date-picker dismiss handler. A branch pick writes several view-model
 * state holders, switches the tab and then reloads.
 */
package sales.dashboard

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.analytics.CurrencyType

internal class SalesDashboardCallbacks(
    private val viewModel: SalesDashboardViewModel
) {

    @Composable
    fun DatePickerDismissButton() {
        TextButton(
            onClick = viewModel::onDatePickerDismiss,
            content = { androidx.compose.material3.Text("Cancel") }
        )
    }

    fun onBranchPicked(branchId: Long, branchName: String) {
        viewModel.selectedBranchesState.value = listOf(branchId)
        viewModel.selectedBranchState.value = branchName
        // Matches the picked branch by its branchId converted to Long. With no match,
        // selectedBranchId becomes null and the currency falls back to LKR. A reportingCurrency of
        // "USD", or any value other than "LKR", maps to CurrencyType.USD.
        val selectedBranch =
            viewModel.branchesState.value.firstOrNull { it.branchId?.toLong() == branchId }
        viewModel.selectedBranchId.value = selectedBranch?.branchId?.toLong()
        viewModel.includeCancelledState.value = false
        // Set currencyState from branch selection
        viewModel.currencyState.value =
            if ((selectedBranch?.reportingCurrency ?: "LKR") == "LKR") CurrencyType.LKR else CurrencyType.USD
        viewModel.refreshingState.value = false
        // Update dashboard state with selected branch and currency
        viewModel.dashboardStateFlow.value = viewModel.dashboardStateFlow.value.copy(
            selectedBranchId = selectedBranch?.branchId?.toLong(),
            reportingCurrency = selectedBranch?.reportingCurrency ?: "LKR"
        )
        // Show sales trends and reload for the new branch
        viewModel.selectedTab.value = DashboardTab.SALES_TRENDS
        // Runs after every state write above, so those values are already set when reload is
        // called.
        viewModel.reload()
    }
}
