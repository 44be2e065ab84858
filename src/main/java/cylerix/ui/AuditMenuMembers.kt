package cylerix.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.checklist.sync.ChecklistWorkCoroutine
import app.checklist2.ListViewModel
import app.sync.AppUtils
import app.ui.audit.TordaRaTopBar
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.BranchSyncProgress
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableBranchStatus
import ixnozo.worknestbarista.data.dto.UserDto
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// The marshall branches' screen reads the view model's states under these names.
@Suppress("UNCHECKED_CAST")
val AuditMenuViewModel.isRefreshing: StateFlow<Boolean> get() = loadingSource as StateFlow<Boolean>
@Suppress("UNCHECKED_CAST")
val AuditMenuViewModel.selectedDate: StateFlow<String?> get() = dateOutput as StateFlow<String?>
@Suppress("UNCHECKED_CAST")
val AuditMenuViewModel.currentTheme: StateFlow<CompanyTheme> get() = themeOutput as StateFlow<CompanyTheme>
@Suppress("UNCHECKED_CAST")
val AuditMenuViewModel.isBranchSyncing: StateFlow<Boolean> get() = outletFlow as StateFlow<Boolean>
@Suppress("UNCHECKED_CAST")
val AuditMenuViewModel.syncProgress: StateFlow<BranchSyncProgress> get() = dateFlow as StateFlow<BranchSyncProgress>
/** True once a branch sync started from this screen has finished (performSync's flag). */
@Suppress("UNCHECKED_CAST")
val AuditMenuViewModel.syncCompleted: StateFlow<Boolean> get() = themeStateOutput as StateFlow<Boolean>
val AuditMenuViewModel.branches: StateFlow<List<BranchDto>> get() = branchList
val AuditMenuViewModel.users: StateFlow<List<UserDto>> get() = userList
/** The signed-in user's branch access, as the branches' body takes it. */
val ListViewModel.repository: StateFlow<*> get() = mappedState

/** The users listed on the stored branches, each once. */
fun branchUsers(branches: StateFlow<List<BranchDto>>, scope: CoroutineScope): StateFlow<List<UserDto>> =
    branches.map { list -> list.flatMap { it.users.orEmpty() }.distinctBy { it.nic } }
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), emptyList())

/** The screen's date argument (a yyyy-MM-dd date; blank means today) becomes the selected date. */
fun AuditMenuViewModel.loadBranches(date: String) {
    dateSource.value = AppUtils.todayOrDate(date)
}

/** The month's ad hoc stats of these branches in this layer (ChecklistWorkCoroutine mode 1). */
fun AuditMenuViewModel.loadAdhocStats(outletId: Long, branches: List<BranchDto>, date: String?) {
    if (date == null) return
    val ids = branches.mapNotNull { it.branchId?.toLong() }
    viewModelScope.launch(block = ChecklistWorkCoroutine(this, date, ids, outletId.toInt(), 1))
}

/** A month picked on the screen: its first day becomes the selected date, and the stats follow it. */
fun AuditMenuViewModel.onMonthSelected(month: YearMonth) {
    dateSource.value = month.atDay(1).toString()
}

fun AuditMenuViewModel.clearSyncCompleted() {
    themeState.value = false
}

/** Once its sync is done, a branch opens on the marshall category menu, as CyleRixSender builds it. */
fun NavController.openBranchAudit(outletId: Long, categoryName: String, title: String, branch: DisplayableBranchStatus) {
    val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    navigate(
        "marshallauditcategorymenu/" + outletId.toInt() + "/" + URLEncoder.encode(categoryName, "UTF-8") + "/" +
            URLEncoder.encode(title, "UTF-8") + "/" + branch.branchId + "?date=" + URLEncoder.encode(today, "UTF-8")
    )
}

@Composable
fun BranchesTopBar(navigator: NavController) = TordaRaTopBar(navigator)

/** A branch's name and its number of audits in the month. */
@Composable
fun BranchStatusContent(theme: CompanyTheme, status: DisplayableBranchStatus) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = status.branchName, modifier = Modifier.weight(1f))
        Text(text = status.checklistsCount.toString(), fontWeight = FontWeight.Bold)
    }
}
