/*
 * Shows a store's managers for a chosen month, each with a checklist count. TordaRaManagersScreen
 * collects loading, error, date, theme and manager lists from TordaRaViewModel. It asks the view
 * model to load data when the date parameter, manager list, selected date or title changes. It
 * then narrows the filtered list by search text, sorts it, and totals it. A month picker feeds the
 * chosen month back to the view model, and AuditManagersContent draws the result over a themed
 * background.
 */
package app.ui.audit

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import androidx.navigation.NavController as Navigator
import app.camera2.MonthPickerDialog
import ixnozo.worknestbarista.data.dto.CompanyTheme
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Locale

/**
 * Draws one manager as a clickable card; tapping it passes the same stats object back to onSelect.
 */
@Composable
fun ManagerStatusRow(
    theme: CompanyTheme,
    manager: ManagerAuditStats,
    onSelect: (ManagerAuditStats) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable {
            onSelect(manager)
        },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Joins only the non-null name parts, so a missing last name gives just the first
            // name, and two null parts give an empty label.
            Text(
                text = listOfNotNull(manager.manager.firstName, manager.manager.lastName).joinToString(" "),
                modifier = Modifier.weight(1f)
            )
            Text(text = manager.totalChecklists.toString())
        }
    }
}

@Composable
fun TordaRaManagersScreen(
    title: Int,
    storeId: String,
    storeName: String,
    navigator: Navigator,
    dateParam: String,
    viewModel: TordaRaViewModel = viewModel()
) {
    val loading by viewModel.loadingFlow.collectAsState()
    val errorMessage by viewModel.errorFlow.collectAsState()

    val selectedDate by viewModel.dateState.collectAsState()
    val theme by viewModel.themeState.collectAsState()

    val managerList by viewModel.managerListFlow.collectAsState()
    val filteredUsers by viewModel.filterFlow.collectAsState()

    // Shadows the parameter so later code sees the decoded name; for example "Main+Street" becomes
    // "Main Street".
    val storeName = storeName.replace('+', ' ')
    // Kept as MutableState objects rather than plain values so AuditManagersContent can read and
    // change the search text and picker visibility.
    val searchState = remember { mutableStateOf("") }
    var searchText by searchState
    val monthPickerState = remember { mutableStateOf(false) }
    var showMonthPicker by monthPickerState

    // Runs on first composition and again only when dateParam changes.
    LaunchedEffect(dateParam) {
        viewModel.loadTasksForTimeSlot(dateParam)
    }

    // Turns a yyyy-MM-dd string into an abbreviated month and year in the device locale; a null
    // date or a parse failure gives an empty label.
    val displayDate = remember(selectedDate) {
        selectedDate?.let {
            try {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val outputFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
                outputFormat.format(inputFormat.parse(it))
            } catch (e: Exception) {
                Log.w("TordaRaManagersScreen", "Date parsing error: ${e.message}")
                ""
            }
        } ?: ""
    }

    // A manager is kept if either name contains the search text, ignoring case. An empty search
    // keeps anyone with at least one non-null name, and the result is sorted by ascending
    // checklist count.
    val visiblePeople = remember(filteredUsers, searchText) {
        val data = filteredUsers
        val needle = searchText
        data.filter {
            it.manager.firstName?.contains(needle, ignoreCase = true) == true ||
                it.manager.lastName?.contains(needle, ignoreCase = true) == true
        }.sortedBy { it.totalChecklists }
    }
    // Sums only the visible rows, so the total follows the search box.
    val totalTasks = remember(visiblePeople) { visiblePeople.sumOf { it.totalChecklists } }

    // Stats are recomputed whenever the manager list, selected date or title changes.
    LaunchedEffect(managerList, selectedDate, title) {
        viewModel.loadManagerStats(title, managerList, selectedDate)
    }

    if (showMonthPicker) {
        // Reads the "yyyy-MM" prefix of the selected date; a shorter or malformed string throws
        // and falls back to the current month.
        val initialMonth = remember(selectedDate) {
            selectedDate?.let { iso ->
                try {
                    YearMonth.parse(iso.substring(0, 7))
                } catch (e: Exception) {
                    YearMonth.now()
                }
            } ?: YearMonth.now()
        }
        // A chosen month goes to the view model before the dialog closes; dismissing only closes
        // it.
        MonthPickerDialog(
            visible = showMonthPicker,
            month = initialMonth,
            onDismiss = { showMonthPicker = false },
            onMonthSelected = { ym ->
                viewModel.selectMonth(ym)
                showMonthPicker = false
            }
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(theme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = androidx.compose.ui.layout.ContentScale.Crop
        )

        // A transparent container lets the background image show through. AuditManagersContent
        // returns a function that is applied to the scaffold padding.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TordaRaTopBar(navigator = navigator)
            },
            containerColor = Color.Transparent
        ) { padding ->
            AuditManagersContent(
                visiblePeople, rememberUpdatedState(selectedDate), storeName, navigator, title, storeId,
                rememberUpdatedState(theme), monthPickerState, displayDate, totalTasks, searchState,
                rememberUpdatedState(loading), rememberUpdatedState(errorMessage), 0
            )(padding)
        }
    }
}
