/*
 * Builds a screen that lists branches for one outlet and category, along with their completion
 * stats for a chosen month. Each view-model flow is collected as Compose state, and local flags
 * control the search text, filters and dialogs. The shown list comes from a chain of remembered
 * steps: pick the source branches, filter them by district, area manager and search text, then
 * sort them by completion count. Tapping a branch only records it as pending. Navigation waits
 * until the view model reports syncCompleted, then clears both the pending branch and that flag.
 */
package cylerix.ui

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.camera2.BranchSyncProgressDialog
import app.camera2.MonthPickerDialog
import filters.filterDialog
import androidx.navigation.NavController as Navigator
import app.checklist2.ListViewModel
import app.audit.currentUser
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableBranchStatus
import ixnozo.worknestbarista.data.dto.UserDto
import util.filterBranches
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Locale

/**
 * Makes the whole card clickable and passes the same status object back to onSelect, so the caller
 * chooses what a tap does.
 */
@Composable
fun renderBranchStatusRow(
    theme: CompanyTheme,
    status: DisplayableBranchStatus,
    onSelect: (DisplayableBranchStatus) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onSelect(status) },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(8.dp)
    ) {
        BranchStatusContent(theme, status)
    }
}

@Composable
fun showBranchesScreen(
    outletId: Long,
    categoryName: String,
    categoryId: String,
    navigator: Navigator,
    selectedUserNic: String?,
    urlLoader: String,
    viewModel: AuditMenuViewModel = viewModel(),
    listModel: ListViewModel = viewModel()
) {
    val listState by listModel.repository.collectAsState()
    val currentUser by listModel.currentUser.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val dateState by viewModel.selectedDate.collectAsState()
    val theme by viewModel.currentTheme.collectAsState()
    val adhocStats by viewModel.adhocStats.collectAsState()
    val loading by viewModel.isBranchSyncing.collectAsState()
    val status by viewModel.syncProgress.collectAsState()
    val syncCompleted by viewModel.syncCompleted.collectAsState()
    val branches by viewModel.branches.collectAsState()
    val users by viewModel.users.collectAsState()

    var searchText by remember { mutableStateOf("") }
    var filterText by remember { mutableStateOf("All") }
    var selectedUser by remember { mutableStateOf<UserDto?>(null) }
    var showPicker by remember { mutableStateOf(false) }
    var showDialog by remember { mutableStateOf(false) }

    // Spaces stand encoded as '+' in categoryId, so "Daily+Start" becomes "Daily Start"; this
    // title goes both to the body and to the audit navigation.
    val title = categoryId.replace('+', ' ')

    // Keyed on urlLoader, so branches reload only on first composition and when the loader value
    // changes, not on every recomposition.
    LaunchedEffect(urlLoader) { viewModel.loadBranches(urlLoader) }

    // Stats are refetched whenever the branch list, the selected date or the outlet changes, so
    // picking a new month reloads them.
    LaunchedEffect(branches, dateState, outletId) {
        viewModel.loadAdhocStats(outletId, branches, dateState)
    }

    // Turns the selected "yyyy-MM-dd" date into a "MMM yyyy" label
    val monthLabel = remember(dateState) {
        dateState?.let {
            try {
                // The parser is pinned to Locale.US so the numeric input parses the same
                // everywhere, while the output month name follows the device locale.
                val parser = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(parser.parse(it))
            } catch (e: Exception) {
                Log.e("CyleRixBranchesScreen", "Date parsing error: " + e.message)
                ""
            }
        } ?: ""
    }

    // The conditions are checked in order and the first match wins; if the matched user is missing
    // from users, the result is an empty list rather than all branches.
    val availableBranches = remember(currentUser, branches, users, categoryId, selectedUserNic) {
        // Certain accounts on the "Start" flow see the branches of one designated user
        if (categoryId.contains("Start") && currentUser?.nic in listOf("200000000001", "200000000002")) {
            users.firstOrNull { it.nic == "200000000003" }?.branches ?: emptyList()
        } else if (selectedUserNic != null) {
            users.firstOrNull { it.nic == selectedUserNic }?.branches ?: emptyList()
        } else {
            branches ?: emptyList()
        }
    }

    val districts = remember(availableBranches) {
        // "All" is always first, followed by each distinct non-null district in sorted order; the
        // same "All" string is later treated as "no district filter".
        listOf("All") + availableBranches.mapNotNull { it.district }.toSet().sorted()
    }

    // Sentinel entry that stands for "no area manager filter"
    val allManagers = UserDto("ALL_AREA_MANAGERS_NIC", null, "All", "Area Managers", null, null, null, emptyList(), null, null, null)

    // Users are gathered from every branch, kept only if one of their groups is named "Area
    // Manager", and deduplicated by nic, keeping the first seen; the sentinel always stays at the
    // head.
    val areaManagers = remember(availableBranches) {
        listOf(allManagers) + availableBranches
            .flatMap { it.users ?: emptyList() }
            .filter { user -> user.groups.any { it.groupName == "Area Manager" } }
            .distinctBy { it.nic }
    }

    // The search is a case-insensitive substring match, so an empty searchText keeps every branch
    // that passed the district and manager filters.
    val filteredBranches = remember(availableBranches, searchText, filterText, selectedUser) {
        // Both "All" and the sentinel nic become null here, as does a null selectedUser, so
        // filterBranches receives null for any filter that is not set.
        val district = if (filterText == "All") null else filterText
        val managerNic = if (selectedUser?.nic != "ALL_AREA_MANAGERS_NIC") selectedUser?.nic else null
        filterBranches(district, managerNic, availableBranches)
            .filter { it.branchName.contains(searchText, ignoreCase = true) }
    }

    val sortedBranches = remember(filteredBranches, adhocStats, selectedUserNic) {
        // With a selected user, only branches where that user has a completion entry remain
        val visible = if (selectedUserNic != null) {
            filteredBranches.filter { branch ->
                adhocStats.firstOrNull { it.branchId == branch.branchId }
                    ?.userCompletion
                    ?.any { it.nic == selectedUserNic } == true
            }
        } else {
            filteredBranches
        }
        // The sort key is the number of completion entries, counting only the selected user's
        // entries when there is one; with counts 3 and 1, the branch with 3 comes first, branches
        // without stats score 0, and ties keep their filtered order.
        visible.sortedByDescending { branch ->
            adhocStats.firstOrNull { it.branchId == branch.branchId }
                ?.userCompletion
                ?.count { selectedUserNic == null || it.nic == selectedUserNic } ?: 0
        }
    }

    if (showPicker) {
        val current = remember(dateState) {
            dateState?.let {
                try {
                    // The first seven characters are the year and month; a shorter or malformed
                    // date throws, and the picker then opens on the current month.
                    YearMonth.parse(it.substring(0, 7))
                } catch (e: Exception) {
                    YearMonth.now()
                }
            } ?: YearMonth.now()
        }
        // Choosing a month hands it to the view model, which updates selectedDate and so triggers
        // the stats effect above, then closes the picker.
        MonthPickerDialog(showPicker, current, { showPicker = false }, { month ->
            viewModel.onMonthSelected(month)
            showPicker = false
        })
    }

    if (showDialog) {
        // Opens with the current district and manager preselected, showing the sentinel when no
        // manager has been chosen; confirming applies both filters at once.
        filterDialog(
            { showDialog = false },
            districts,
            areaManagers,
            { district, manager ->
                filterText = district
                selectedUser = manager
                showDialog = false
            },
            filterText,
            selectedUser ?: allManagers
        )
    }

    // Holds the tapped branch until the view model signals that its sync has finished.
    var pendingBranch by remember { mutableStateOf<DisplayableBranchStatus?>(null) }

    LaunchedEffect(syncCompleted) {
        val branch = pendingBranch
        // Clearing pendingBranch before resetting the flag means a later syncCompleted cannot
        // reopen the same branch.
        if (syncCompleted && branch != null) {
            pendingBranch = null
            viewModel.clearSyncCompleted()
            navigator.openBranchAudit(outletId, categoryName, title, branch)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The themed background is drawn first and the Scaffold container is transparent, so the
        // image shows behind the top bar and body.
        Image(painterResource(theme.innerPageBackgroundDrawableRes), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { BranchesTopBar(navigator) },
            containerColor = Color.Transparent
        ) { padding ->
            BranchesBody(
                padding = padding,
                session = listState,
                user = currentUser,
                branches = sortedBranches,
                auditStats = adhocStats,
                branchSelection = selectedUserNic,
                theme = theme,
                title = title,
                navigator = navigator,
                outletId = outletId,
                categoryName = categoryName,
                selectedMonth = dateState,
                monthLabel = monthLabel,
                viewModel = viewModel,
                onPickMonth = { showPicker = true },
                searchQuery = searchText,
                onSearchChange = { searchText = it },
                onOpenFilter = { showDialog = true },
                isRefreshing = isRefreshing,
                errorState = errorMessage,
                onBranchSelected = { pendingBranch = it }
            )
        }

        // Declared after the Scaffold inside the Box, so the progress dialog is layered above the
        // screen while the branch sync runs.
        BranchSyncProgressDialog(status, loading)
    }
}
