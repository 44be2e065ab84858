package jobs

import app.monthlytarget.MonthlyTargetViewModel
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.SetMonthlyTargetDto
import ixnozo.worknestbarista.data.dto.sales.SalesTargetItem
import ixnozo.worknestbarista.data.dto.sales.SalesTargetsQueryRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Launch blocks that the view models start with an argument, picked by kind. Kind 15 saves a
 * monthly target (POST sales/targets) and, once it is saved, closes the modify dialog and loads the
 * targets again.
 */
class ViewModelArgJob(
    private val owner: Any?,
    private val arg: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = owner as MonthlyTargetViewModel
        viewModel.saving.value = true
        when (val result = viewModel.repository.setMonthlyTarget(arg as SetMonthlyTargetDto)) {
            is TaggedValueThird -> {
                viewModel.messageState.value = "Target saved"
                viewModel.errorState.value = null
                viewModel.loadTargets()
            }
            else -> viewModel.messageState.value = result.tag ?: "Failed to set monthly target"
        }
        viewModel.saving.value = false
    }
}

/**
 * Body 14 of register.CoroutineBody: the twelve months of the selected year for the branch (0: every
 * branch of the user, merged by buildMonthlyTargets). A failed query keeps the list and says why in
 * the message.
 */
suspend fun loadMonthlyTargets(viewModel: MonthlyTargetViewModel, branchId: Int) {
    viewModel.loadingState.value = true
    try {
        val year = viewModel.year.value as Int
        val branchIds = if (branchId == 0) {
            viewModel.eventHandler.branchesFlow.first()?.branches?.mapNotNull { it.branchId } ?: emptyList()
        } else {
            listOf(branchId)
        }
        val result = viewModel.repository.queryMonthlyTargets(SalesTargetsQueryRequest(branchIds, year, year, 1, 12))
        if (result is TaggedValueThird) {
            @Suppress("UNCHECKED_CAST")
            val items = (result.value as ApiResponse<List<SalesTargetItem>>?)?.data ?: emptyList()
            viewModel.targetsState.value = viewModel.buildMonthlyTargets(viewModel.currencyState.value as String, items)
        } else {
            viewModel.messageState.value = (result as TaggedValueFirst).tag
        }
    } finally {
        viewModel.loadingState.value = false
    }
}
