package app.ui.screens

import app.sync.AppUtils
import app.sync.TaggedValueThird
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import ixnozo.worknestbarista.data.dto.QueryTargetAchievementDto
import ixnozo.worknestbarista.data.dto.TargetAchievementResponse
import java.time.LocalDate
import kotlinx.coroutines.flow.first

/**
 * The sales branches list's load (AppStateViewModel, register.CoroutineContinuation kind 2, which
 * the screen starts through BackgroundTaskCoroutine kind 0): the stored branches' target
 * achievement for the selected date, each branch's month-to-date sales against its month target,
 * highest achievement first. A failed request keeps the list and puts its message in errorState.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadSalesBranches(viewModel: AppStateViewModel) {
    viewModel.loadingState.value = true
    try {
        // uiFlow shares the stored branch list (JSON) and starts as an empty list until it is read.
        val json = viewModel.uiFlow.first { it !is List<*> } as String?
        val branches: List<BranchDto> =
            if (json.isNullOrBlank()) emptyList() else Gson().fromJson(json, object : TypeToken<List<BranchDto>>() {}.type)
        val branchIds = branches.mapNotNull { it.branchId?.toLong() }
        if (branchIds.isEmpty()) {
            viewModel.itemsState.value = emptyList<DisplayableSalesBranchStatus>()
            return
        }
        val date = (viewModel.dateState.value as LocalDate).format(AppUtils.ISO_DATE_FORMAT)
        val result = viewModel.repository.fetchTargetAchievement(QueryTargetAchievementDto(branchIds, date))
        if (result !is TaggedValueThird) {
            viewModel.errorState.value = result.tag ?: "Error loading sales branches"
            return
        }
        val rows = (result.value as ApiResponse<List<TargetAchievementResponse>>?)?.data.orEmpty()
        viewModel.itemsState.value = rows.map { row ->
            val target = row.monthTarget ?: 0.0
            DisplayableSalesBranchStatus(row.branchId, row.branchName, if (target > 0.0) row.achievedAmount / target * 100 else 0.0, row.achievedAmount)
        }.sortedByDescending { it.achievedPercentage }
        viewModel.errorState.value = null
    } finally {
        viewModel.loadingState.value = false
        viewModel.refreshingState.value = false
    }
}
