/*
 * Builds one row of a lazy list that shows how many checklists a branch has completed, picking the
 * branch by index from the given list. The count comes from the matching manager stat, narrowed to
 * one user's completions when a user NIC is set. The row's click handler is a ChecklistRunner,
 * held in remember and built from the navigation, audit and date values passed to the constructor.
 */
package cylerix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import ixnozo.worknestbarista.data.dto.AdhocStatItem
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableBranchStatus
import navigation.Navigator

/**
 * The State parameters are read inside Content, so changes to the selected date, stats or theme
 * reach the row when it recomposes.
 */
class BranchStatusItem(
    private val branches: List<BranchDto>,
    private val userNic: String?,
    private val monthKey: String,
    private val navController: Navigator,
    private val auditId: Long,
    private val selectedMonth: String,
    private val selectedDate: State<String?>,
    private val onNavigate: BranchNavigateHandler,
    private val managerStats: State<List<AdhocStatItem>>,
    private val colors: State<CompanyTheme>,
    private val isExpanded: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.Content(idx: Int) {
        // idx must be a valid index into branches, or this throws.
        val branch = branches[idx]

        // A branch with a null branchId never matches a stat, so its count falls to 0.
        val stat = managerStats.value.find {
            branch.branchId != null && it.branchId == branch.branchId
        }

        // With a user set, count only that user's completions for the branch
        val displayCount = if (userNic != null) {
            stat?.userCompletion?.find { it.nic == userNic }?.count ?: 0
        } else {
            stat?.completedCount ?: 0
        }

        // A null branchId becomes 0L here.
        val status = DisplayableBranchStatus(
            branchId = branch.branchId?.toLong() ?: 0L,

            branchName = branch.branchName,
            completedCount = displayCount
        )

        val rowColors = colors.value
        // isExpanded is not a key; the same MutableState object goes into each ChecklistRunner
        // built here.
        val onRowClick = remember(monthKey, navController, auditId, selectedMonth, selectedDate, onNavigate) {
            ChecklistRunner(
                monthKey = monthKey,
                navController = navController,
                auditId = auditId,
                selectedMonth = selectedMonth,
                onNavigate = onNavigate,
                selectedDate = selectedDate,
                isExpanded = isExpanded
            )
        }

        // The ChecklistRunner is passed as this row's navigate handler.
        renderBranchStatusRow(
            colors = rowColors,
            status = status,
            onNavigate = onRowClick
        )
    }
}
