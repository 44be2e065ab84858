/*
 * Renders a screen listing branches with their checklist counts for a chosen month, with filters
 * for area, area manager and branch name. State comes from two view models: ListViewModel supplies
 * the search query and user, and ScheduleViewModel supplies the date, theme, branch lists and
 * per-branch stats. The branch source is picked first, then filtered, joined with the stats,
 * sorted, and handed to SalesApp with callbacks that open the month picker and filter dialogs. The
 * route's month reaches the view model through setSelectedMonth, and a picked month goes through
 * onMonthSelected.
 */
package app.ui.audit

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.checklist2.ListViewModel
import app.ui.sales2.userFlow
import ui.components.FilterDialog
import androidx.navigation.NavController as Navigator
import app.camera2.MonthPickerDialog
import app.sync.AppUtils
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Locale
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableBranchStatus
import ixnozo.worknestbarista.data.dto.UserDto

@Composable
fun BranchStatusRow(
    theme: CompanyTheme,
    status: DisplayableBranchStatus,
    onClick: (DisplayableBranchStatus) -> Unit
) {
    // The whole card is the click target, not just its text.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Hands back the same status object this row shows, so the caller can tell which
                // branch was tapped without an index.
                onClick(status)
            },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        BranchStatusRowContent(theme, status)
    }
}

@Composable
fun TordaRaBranchesScreen(
    storeId: Long,
    nic: String,
    type: String,
    navigator: Navigator,
    vm2: ScheduleViewModel = hiltViewModel(),
    vm: ListViewModel = hiltViewModel(),
    userNic: String?,
    selectedMonth: String?
) {
    // Keyed on selectedMonth, so the view model gets the route's month on first composition and
    // again only when that argument changes, not on every recomposition.
    LaunchedEffect(selectedMonth) {
        vm2.setSelectedMonth(selectedMonth)
    }
    val searchQuery by vm.searchQueryFlow.collectAsState()
    val user by vm.userFlow.collectAsState()
    val isLoading by vm2.isLoading.collectAsState()
    val items by vm2.itemsFlow.collectAsState()
    val map by vm2.selectedDate.collectAsState()
    val theme by vm2.currentTheme.collectAsState()
    val month by vm2.branchStats.collectAsState()
    val nullable by vm2.branchList.collectAsState()
    val selected by vm2.branchUsers.collectAsState()

    val searchText = type.replace('+', ' ')
    // The branches come from the first matching case. If the looked-up user is missing from
    // branchUsers, or has null branches, the result is an empty list rather than falling back to
    // branchList.
    val finalBranches: List<BranchDto> = remember(user, nullable, selected, type, userNic) {
        when {
            // Specific users on a "Start" route see the branches of a fixed user
            type.contains("Start")
                    && user?.nic in listOf("200000000001", "200000000002") -> {
                selected?.firstOrNull { it.nic == "200000000003" }?.branches ?: emptyList()
            }

            userNic != null -> {
                selected?.firstOrNull { it.nic == userNic }?.branches ?: emptyList()
            }

            else -> {
                nullable ?: emptyList()
            }
        }
    }
    // Turns the "yyyy-MM-dd" string into a short month name and year in the device locale. A parse
    // failure is logged and gives an empty label instead of crashing the screen.
    val formattedMonth = remember(map) {
        val value = map
        if (value != null) {
            try {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val date = inputFormat.parse(value)

                val displayFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
                displayFormat.format(date)
            } catch (e: Exception) {
                Log.e("TordaRaBranchesScreen", "Date parsing error: ${e.message}")
                ""
            }
        } else {
            ""
        }
    }
    // State for the month picker and filter dialogs
    var showMonthPicker by remember { mutableStateOf(false) }
    var showFilterDialog by remember { mutableStateOf(false) }
    // "All" is always first. Branches with a null district are skipped, and the rest are
    // deduplicated and sorted alphabetically.
    val uniqueAreas = remember(finalBranches) {
        listOf("All") + finalBranches.mapNotNull { it.district }.distinct().sorted()
    }

    // A new sentinel is built on each recomposition. The filter compares by nic, not by identity,
    // so any instance counts as "no manager filter".
    val allManagersOption = UserDto(
        "ALL_AREA_MANAGERS_NIC",
        null,
        "All",
        "Area Managers",
        null,
        null,
        null,
        emptyList(),
        null,
        null,
        null
    )

    // Collects users from every branch who belong to a group named "Area Manager". When a manager
    // appears under several branches, only the first occurrence by nic is kept, and the sentinel
    // is placed first.
    val uniqueManagers = remember(finalBranches) {
        val amList = finalBranches
            .flatMap { branch -> branch.users ?: emptyList() }
            .filter { user -> user.groups.any { it.groupName == "Area Manager" } }
            .distinctBy { it.nic }

        listOf(allManagersOption) + amList
    }

    // State for selected filter values
    var selectedArea by remember { mutableStateOf("All") }
    var selectedManager by remember { mutableStateOf<UserDto?>(allManagersOption) }

    var q by remember { mutableStateOf("") }
    // An empty q keeps every branch, because contains("") is always true.
    val filteredBranches = remember(finalBranches, q, selectedArea, selectedManager) {
        // "All" selections are passed on as no filter
        val districtForUtils = if (selectedArea == "All") null else selectedArea
        val managerIdForUtils =
            if (selectedManager?.nic == "ALL_AREA_MANAGERS_NIC") null else selectedManager?.nic

        AppUtils.filterBranches(districtForUtils, managerIdForUtils, finalBranches)
            // Text search on the branch name
            .filter { it.branchName.contains(q, ignoreCase = true) }
    }
    // Each branch is matched to the branchStats entry with the same branchId, and a branch with no
    // entry shows a count of 0. Branches without a branchId are dropped. The descending sort is
    // stable, so branches with equal counts keep their filtered order.
    val displayableStatuses = remember(filteredBranches, month) {
        filteredBranches.mapNotNull { branch ->
            branch.branchId?.let { branchId ->
                val stat = month.firstOrNull { it.branchId == branchId }
                DisplayableBranchStatus(
                    branchId.toLong(),
                    branch.branchName,
                    stat?.checklistsCount ?: 0
                )
            }
        }.sortedByDescending { it.checklistsCount }
    }

    // Keyed on all three inputs, so the view model receives the current date, store and branch set
    // whenever any of them changes.
    LaunchedEffect(finalBranches, map, storeId) {
        vm2.postEvent(map, storeId, finalBranches)
    }
    // Counts rows after filtering, so the summary matches what is shown.
    val size = displayableStatuses.size
    // Totals the counts of the visible rows only. For example, rows with 3, 0 and 2 give 5.
    val totalCompleted = remember(displayableStatuses) {
        displayableStatuses.sumOf { it.checklistsCount }
    }

    if (showMonthPicker) {
        // substring(0, 7) throws on a string shorter than 7 characters. That exception is caught
        // along with parse errors, and both fall back to the current month.
        val currentYearMonth = remember(map) {
            // Take the "yyyy-MM" part of the selected date, falling back to the current month
            map?.let {
                try {
                    YearMonth.parse(it.substring(0, 7))
                } catch (e: Exception) {
                    YearMonth.now()
                }
            } ?: YearMonth.now()
        }

        // A chosen month is passed to the view model and the dialog closes. Dismissing only closes
        // it.
        MonthPickerDialog(
            visible = showMonthPicker,
            month = currentYearMonth,
            onMonthSelected = { yearMonth ->
                vm2.onMonthSelected(yearMonth)
                showMonthPicker = false
            },
            onDismiss = { showMonthPicker = false },
        )
    }
    if (showFilterDialog) {
        // Applying sets the area and manager together, which changes the keys of filteredBranches
        // and recomputes the list.
        FilterDialog(
            onDismissRequest = { showFilterDialog = false },
            areas = uniqueAreas,
            managers = uniqueManagers,
            onApply = { area, manager ->
                selectedArea = area
                selectedManager = manager
                showFilterDialog = false
            },
            initialArea = selectedArea,
            initialManager = selectedManager
        )
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The themed background fills the box behind the Scaffold.
        Image(
            painter = painterResource(theme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The transparent container lets the background image show through the scaffold content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TordaRaTopBar(navigator) },
            containerColor = androidx.compose.ui.graphics.Color.Transparent,
        ) { padding ->
            SalesApp(
                padding,
                searchQuery,
                user,
                displayableStatuses,
                theme,
                searchText,
                navigator,
                storeId,
                nic,
                map,
                { showMonthPicker = true },
                formattedMonth,
                size,
                totalCompleted,
                q,
                { q = it },
                { showFilterDialog = true },
                isLoading,
                items
            )
        }
    }
}
