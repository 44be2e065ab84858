/*
 * Builds one row per stored branch, pairing it with that branch's count from the month's ad hoc
 * stats, then lays out the summary header and, below it, a spinner, an error line or the row list.
 * The rows are rebuilt from the two lists on every recomposition. A tapped row goes first to
 * onBranchSelected and then to a SelectionHandler that shares this body's month state and
 * selected-branch state.
 */
package cylerix.ui

import app.ui.audit.BranchesSummaryHeader
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ixnozo.worknestbarista.data.dto.AdhocStatItem
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableBranchStatus
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * The marshall branches' list under the bar: the title, the month (a tap opens the picker), the
 * branches and audits counts, the search field and the filter, then the spinner, the error or the
 * rows. A row is handed to the screen and to SelectionHandler, which opens it by the category.
 */
@Composable
fun BranchesBody(
    padding: PaddingValues,
    session: Any?,
    user: UserDto?,
    branches: List<BranchDto>,
    auditStats: List<AdhocStatItem>,
    branchSelection: String?,
    theme: CompanyTheme,
    title: String,
    navigator: NavController,
    outletId: Long,
    categoryName: String,
    selectedMonth: String?,
    monthLabel: String,
    viewModel: AuditMenuViewModel,
    onPickMonth: () -> Unit,
    searchQuery: String,
    onSearchChange: (String) -> Unit,
    onOpenFilter: () -> Unit,
    isRefreshing: Boolean,
    errorState: Any?,
    onBranchSelected: (DisplayableBranchStatus) -> Unit
) {
    // Holding the month in updated state lets each handler read the latest month rather than the
    // one from when it was built; a null month becomes an empty string.
    val date = rememberUpdatedState(selectedMonth ?: "")
    // Remembered so the chosen branch survives recomposition; it starts as null.
    val selectedBranch = remember { mutableStateOf<Long?>(null) }
    val rows = branches.map { branch ->
        val stat = auditStats.firstOrNull { it.branchId == branch.branchId }
        // A branch with no matching stat shows 0 audits, and a null branch id shows as 0; if
        // several stats share an id, the first one wins.
        DisplayableBranchStatus((branch.branchId ?: 0).toLong(), branch.branchName, stat?.checklistsCount ?: 0)
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Totals come from all rows, so branches with counts 2, 0 and 5 give 3 branches and 7
        // audits.
        BranchesSummaryHeader(title, monthLabel, onPickMonth, rows.size, rows.sumOf { it.checklistsCount }, searchQuery, onSearchChange, onOpenFilter)
        // The refreshing flag wins over the error, so an error stays hidden while a refresh runs.
        when {
            isRefreshing -> CircularProgressIndicator()
            errorState != null -> Text(text = "Error: $errorState", color = MaterialTheme.colorScheme.error)
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(rows) { row ->
                    renderBranchStatusRow(theme, row) {
                        onBranchSelected(it)
                        // A new handler is built on each tap after the screen's callback has run.
                        SelectionHandler(categoryName, navigator, outletId, title, viewModel, date, selectedBranch).invoke(it.branchId)
                    }
                }
            }
        }
    }
}
