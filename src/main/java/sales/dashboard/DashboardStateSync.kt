package sales.dashboard

import androidx.compose.runtime.State
import app.analytics.CurrencyType
import app.analytics.FlowType
import selection.SelectionHandler
import ixnozo.worknestbarista.data.dto.UserDto

/** Brings the dashboard's branch filters in line with the signed-in user, then reloads the dashboard. */
class DashboardStateSync(
    private val viewModel: HomeViewModel,
    private val defaultBranchId: Long,
    private val userState: State<UserDto?>
) {
    /**
     * Runs only when there is no signed-in user, the user differs from the one the view model
     * holds, no branch name is selected, or the branch list is empty. Otherwise it returns without
     * touching any state or reloading.
     */
    suspend fun loadDashboard() {
        val selectedGroups = listOf(defaultBranchId)
        // Null when there is no user or the user has no groups; it is still written to the group
        // name state, which clears any earlier value.
        val nextGroupName = userState.value?.groups?.firstOrNull()?.groupName
        val nextUser = userState.value
        val selectedBranchId = viewModel.selectedBranchId
        val dashboardState = viewModel.dashboardStateFlow
        val currencyState = viewModel.currencyState
        val includeCancelledUser = viewModel.includeCancelledState
        val selectedBranchesState = viewModel.selectedBranchesState
        val selectedBranchState = viewModel.selectedBranchState

        if (nextUser == null || viewModel.user != nextUser || selectedBranchState.value == null ||
            selectedBranchesState.value.isEmpty()
        ) {
            viewModel.groupNameState.value = nextGroupName

            if (nextUser != null) {
                viewModel.user = nextUser
                viewModel.branchesState.value = nextUser.branches ?: emptyList()
                if (nextUser.appFlow == FlowType.USER_FLOW) {
                    val assignedBranch = nextUser.branches?.firstOrNull()
                    // Uses the first assigned branch's id, or else the default branch id. For
                    // example, a user with no branches gets a list holding only the default id.
                    val resolvedBranchId = assignedBranch?.branchId?.toLong() ?: selectedGroups.firstOrNull() ?: 0L
                    selectedBranchesState.value = listOf(resolvedBranchId)
                    selectedBranchState.value = assignedBranch?.branchName ?: "Outlet"
                    // With no assigned branch, this is null even though the branch list holds the
                    // fallback id.
                    selectedBranchId.value = assignedBranch?.branchId?.toLong()
                    includeCancelledUser.value = false
                    // Only an exact "LKR", or no value, selects LKR. Any other value selects
                    // USD.
                    currencyState.value = if ((assignedBranch?.reportingCurrency ?: "LKR") == "LKR") CurrencyType.LKR else CurrencyType.USD
                    dashboardState.value = dashboardState.value.copy(
                        selectedBranchId = assignedBranch?.branchId?.toLong(),
                        reportingCurrency = assignedBranch?.reportingCurrency ?: "LKR"
                    )
                } else if (selectedBranchState.value == null || selectedBranchState.value == "All") {
                    // Branches without an id are dropped. A null branch list falls back to the
                    // default id, but an empty list stays empty, so the reload below is skipped
                    // and the error is set.
                    selectedBranchesState.value = nextUser.branches?.mapNotNull { it.branchId?.toLong() }
                        ?: selectedGroups
                    selectedBranchState.value = "All"
                    selectedBranchId.value = null
                    includeCancelledUser.value = true
                    currencyState.value = CurrencyType.LKR
                    dashboardState.value = dashboardState.value.copy(selectedBranchId = null, reportingCurrency = "LKR")
                }
            } else if (selectedBranchesState.value.isEmpty()) {
                selectedBranchesState.value = selectedGroups
                selectedBranchState.value = "All"
                includeCancelledUser.value = true
                currencyState.value = CurrencyType.LKR
                dashboardState.value = dashboardState.value.copy(selectedBranchId = null, reportingCurrency = "LKR")
            }

            // Reloading with no branch selected is refused.
            if (selectedBranchesState.value.isNotEmpty()) {
                viewModel.reload()
            } else {
                viewModel.errorState.value = "Branch information is required to load the dashboard data."
            }
        }
    }
}

/**
 * Delegates straight to the handler, suspending until it returns.
 */
suspend fun applySelection(handler: SelectionHandler, id: Long) {
    handler.select(id)
}
