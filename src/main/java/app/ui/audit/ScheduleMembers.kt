package app.ui.audit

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.checklist.sync.ChecklistWorkCoroutine
import app.checklist2.ListViewModel
import app.di.AppRoute
import app.sync.AppUtils
import ixnozo.worknestbarista.data.dto.AdhocStatItem
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableBranchStatus
import ixnozo.worknestbarista.data.dto.UserDto
import java.time.YearMonth
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.components.AppTitle
import ui.components.SearchField

// The store branches' screen reads the view models' states under these names.
@Suppress("UNCHECKED_CAST")
val ScheduleViewModel.isLoading: StateFlow<Boolean> get() = loadingFlow as StateFlow<Boolean>
@Suppress("UNCHECKED_CAST")
val ScheduleViewModel.currentTheme: StateFlow<CompanyTheme> get() = themeFlow as StateFlow<CompanyTheme>
/** The month's ad hoc stats of the branches (ChecklistWorkCoroutine mode 4 fills them). */
@Suppress("UNCHECKED_CAST")
val ScheduleViewModel.branchStats: StateFlow<List<AdhocStatItem>> get() = dateFlow as StateFlow<List<AdhocStatItem>>
// ListViewModel.searchQuery holds the stored logout time (a Long, see ListViewModel.reload), not
// text: read as Any? so the branches screen does not fail casting it to String.
@Suppress("UNCHECKED_CAST")
val ListViewModel.searchQueryFlow: StateFlow<Any?> get() = searchQuery as StateFlow<Any?>

/** The screen's month argument (a yyyy-MM-dd date; blank means today) becomes the selected date. */
fun ScheduleViewModel.setSelectedMonth(date: String?) {
    selectedDate.value = AppUtils.todayOrDate(date)
}

/** A month picked on the screen: its first day becomes the selected date, and the stats follow it. */
fun ScheduleViewModel.onMonthSelected(month: YearMonth) {
    selectedDate.value = month.atDay(1).toString()
}

/** The month's ad hoc stats of these branches in the store's layer. */
fun ScheduleViewModel.postEvent(date: String?, storeId: Long, branches: List<BranchDto>) {
    if (date == null) return
    viewModelScope.launch(block = ChecklistWorkCoroutine(this, date, branches, storeId.toInt(), 4))
}

/** A branch's name and its number of store audits in the month. */
@Composable
fun BranchStatusRowContent(theme: CompanyTheme, status: DisplayableBranchStatus) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = status.branchName, modifier = Modifier.weight(1f))
        Text(text = status.checklistsCount.toString(), fontWeight = FontWeight.Bold)
    }
}

/**
 * The store branches' list under the bar: the title, the month (a tap opens the picker), the
 * branches and audits counts, the search field and the filter, then the spinner or the rows. A row
 * opens the branch's store audits of the selected month, or its store audit menu.
 */
@Composable
fun SalesApp(
    padding: PaddingValues,
    searchQuery: Any?,
    user: UserDto?,
    statuses: List<DisplayableBranchStatus>,
    theme: CompanyTheme,
    title: String,
    navigator: NavController,
    storeId: Long,
    nic: String,
    selectedDate: String?,
    onPickMonth: () -> Unit,
    monthLabel: String,
    branchCount: Int,
    auditCount: Int,
    query: String,
    onQueryChange: (String) -> Unit,
    onOpenFilter: () -> Unit,
    isLoading: Boolean,
    storedBranches: Any?
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BranchesSummaryHeader(title, monthLabel, onPickMonth, branchCount, auditCount, query, onQueryChange, onOpenFilter)
        if (isLoading) {
            CircularProgressIndicator()
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(statuses) { status ->
                    BranchStatusRow(theme, status) {
                        // BranchReviewNavigation's rule: an Outlet Review or Managers title opens the
                        // outlet's audit list, any other the store audit menu for the outlet.
                        navigator.navigate(if (title.contains("Outlet Review") || title.contains("Managers"))
                            AppRoute.tordaRaListScreen.buildTordaRaListRoute(storeId, nic, title, it.branchId, selectedDate)
                            else AppRoute.tordaRaMenu.buildMenuRoute(storeId.toInt(), nic, title, it.branchId, selectedDate))
                    }
                }
            }
        }
    }
}

/** The branches screens' title, month, branch and audit counts, search and filter (store and marshall). */
@Composable
fun BranchesSummaryHeader(
    title: String,
    monthLabel: String,
    onPickMonth: () -> Unit,
    branchCount: Int,
    auditCount: Int,
    query: String,
    onQueryChange: (String) -> Unit,
    onOpenFilter: () -> Unit
) {
    AppTitle(title, null)
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.clickable(onClick = onPickMonth)) {
            Text(text = "Month", style = MaterialTheme.typography.labelMedium)
            Text(text = monthLabel, fontWeight = FontWeight.Bold)
        }
        Column {
            Text(text = "Branches", style = MaterialTheme.typography.labelMedium)
            Text(text = branchCount.toString(), fontWeight = FontWeight.Bold)
        }
        Column {
            Text(text = "Audits", style = MaterialTheme.typography.labelMedium)
            Text(text = auditCount.toString(), fontWeight = FontWeight.Bold)
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) { SearchField(query, onQueryChange) {} }
        TextButton(onClick = onOpenFilter) { Text("Filter") }
    }
    Spacer(Modifier.height(16.dp))
}
