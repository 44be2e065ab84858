package sales.dashboard

import app.sync.AppUtils
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.BankDepositBranchStats
import ixnozo.worknestbarista.data.dto.QuerySalesDto
import ixnozo.worknestbarista.data.dto.SalesQueryResponse
import java.time.YearMonth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * The bank deposit overview's load (DepositViewModel's start, register.CoroutineContinuation kind 5,
 * and refreshDeposits, register.CoroutineBody body 6): the selected month's sales of the user's
 * branches, their cash summed per branch for each tab: pending (PENDING_DEPOSIT and
 * PENDING_HANDOVER) in branchStats, deposited in deposits, verified in summary. A failed query
 * keeps the lists and puts its message in error.
 */
suspend fun loadBankDeposits(viewModel: DepositViewModel) {
    viewModel.isLoadingState.value = true
    try {
        val month = viewModel.selectedMonthState.value as YearMonth
        val branchIds = viewModel.session.branchesFlow.first()?.branches.orEmpty().mapNotNull { it.branchId?.toLong() }
        val query = QuerySalesDto(branchIds, month.atDay(1).format(AppUtils.ISO_DATE_FORMAT), month.atEndOfMonth().format(AppUtils.ISO_DATE_FORMAT), false)
        val result = viewModel.repository.querySales(query)
        if (result !is TaggedValueThird) {
            viewModel.errorState.value = setOf(result.tag ?: "Error loading bank deposits")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val rows = (result.value as ApiResponse<List<SalesQueryResponse>>?)?.data.orEmpty()
        fun statsOf(vararg statuses: String) = rows.filter { it.cashAmountStatus in statuses }.groupBy { it.branchId }
            .map { (branchId, sales) ->
                BankDepositBranchStats((branchId ?: 0).toLong(), sales.first().branchName.orEmpty(), sales.sumOf { it.cashAmount.replace(",", "").toDoubleOrNull() ?: 0.0 }, sales.size, sales.maxOf { it.date })
            }
        viewModel.branchStatsState.value = statsOf("PENDING_DEPOSIT", "PENDING_HANDOVER")
        viewModel.depositsState.value = statsOf("DEPOSITED")
        viewModel.summaryState.value = statsOf("VERIFIED")
        viewModel.errorState.value = emptySet<String>()
    } finally {
        viewModel.isLoadingState.value = false
    }
}
