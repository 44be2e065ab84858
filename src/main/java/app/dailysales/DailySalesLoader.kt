package app.dailysales

import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.QuerySalesDto
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * HomeViewModel.loadHistory's block: reloads the sales of one branch for the selected day into
 * the groups holder (the items holder keeps the bank slips picked for upload). The long every
 * caller passes is the branch id. A failure leaves the list as it was and puts its message in the
 * error holder.
 */
class DailySalesLoader(
    private val viewModel: HomeViewModel,
    private val branchId: Long,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val date = (viewModel._selectedDate.value as LocalDate).format(DateTimeFormatter.ISO_LOCAL_DATE)
        viewModel._loadingFlow.value = true
        val result = viewModel.repository.querySales(QuerySalesDto(listOf(branchId), date, date))
        if (result is TaggedValueThird) {
            viewModel._groupsFlow.value = (result.data as ApiResponse<*>?)?.data as List<*>? ?: emptyList<Any>()
        } else {
            viewModel._error.value = result.error ?: "Failed to query sales"
        }
        viewModel._loadingFlow.value = false
    }
}
