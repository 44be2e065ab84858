/*
 * Shows a month's audit figures per manager for one branch, over a themed background image. State
 * comes from OutletReviewViewModel flows. Branches load when selectedMonth changes. Manager stats
 * load when the branch names, the selected date or branchId change. A search query filters
 * managers by first or last name and sorts them by total checklists. The total is summed from that
 * filtered list. Choosing a month in MonthPickerDialog goes to the view model's selectMonth, and a
 * new selected date then flows back through these flows. MarshallManagerStatusRow draws one
 * manager as a clickable card.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.camera2.MonthPickerDialog
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Locale
import ixnozo.worknestbarista.data.dto.CompanyTheme
import androidx.navigation.NavController as Navigator
import app.ui.audit.TordaRaTopBar

/**
 * Main Screen for Managers Audit List.
 */
@Composable
fun CyleRixManagersScreen(
    branchId: Int,
    userId: String,
    branchName: String,
    navController: Navigator,
    selectedMonth: String,
    cyleRixViewModel: OutletReviewViewModel = hiltViewModel()
) {
    // Each collectAsState recomposes the screen when its view model flow emits.
    val isLoading by cyleRixViewModel.isLoading.collectAsState()
    val errorMessage by cyleRixViewModel.errorMessage.collectAsState()
    val selectedDate by cyleRixViewModel.selectedDate.collectAsState()
    val colors by cyleRixViewModel.currentColors.collectAsState()
    val branchNames by cyleRixViewModel.branchNames.collectAsState()
    val managerStats by cyleRixViewModel.managerStats.collectAsState()

    // Extract value so 'computeMonthYear' can utilize formatting functions directly
    val selectedDateValue = selectedDate
    // A '+' in the passed branch name becomes a space, so "Main+Branch" shows as "Main Branch".
    val decodedName = branchName.replace('+', ' ')
    var searchQuery by remember { mutableStateOf("") }
    var isExpanded by remember { mutableStateOf(false) }

    LaunchedEffect(selectedMonth) {
        cyleRixViewModel.loadBranches(selectedMonth)
    }

    // Reparses only when the selected date changes. A value in yyyy-MM-dd form becomes the short
    // month name and four-digit year in the device locale. A null date gives an empty string. A
    // parse failure is logged and also gives an empty string.
    val computeMonthYear = remember(selectedDateValue) {
        // Handle null value for initialization by defaulting to empty
        if (selectedDateValue != null) {
            try {
                // 1. Parse from "yyyy-MM-dd"
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val parsedDate = inputFormat.parse(selectedDateValue)

                // 2. Format as "MMM yyyy"
                val outputFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
                outputFormat.format(parsedDate)
            } catch (e: Exception) {
                Log.w("CyleRixManagersScreen", "Date parsing error: " + e.message)
                ""
            }
        } else {
            ""
        }
    }

    // Managers whose first or last name matches the search query
    val filteredManagerStats = remember(managerStats, searchQuery) {
        // contains("") is true, so an empty query keeps every manager with a first or last name. A
        // manager with both names null is left out even then.
        managerStats
            .filter {
                val firstName = it.manager.firstName
                val lastName = it.manager.lastName
                val ok1 = firstName != null && firstName.contains(searchQuery, ignoreCase = true)
                val ok2 = lastName != null && lastName.contains(searchQuery, ignoreCase = true)
                ok1 || ok2
            }
            .sortedByDescending { it.totalChecklists }
    }

    // The total follows the filtered list, so a search narrows it too.
    val totalAuditsCount = remember(filteredManagerStats) {
        filteredManagerStats.sumOf { it.totalChecklists }
    }

    // selectedDate may be null when passed here.
    LaunchedEffect(branchNames, selectedDate, branchId) {
        cyleRixViewModel.loadManagerAuditChecklistStats(branchId, branchNames, selectedDate)
    }

    // The month picker is composed only while expanded. Dismissing or picking a month closes it.
    if (isExpanded) {
        val expandedDate = remember(selectedDate) {
            // The first seven characters are parsed as yyyy-MM. A shorter or malformed string
            // throws and falls back to the current month, as a null date does.
            if (selectedDate != null) {
                try {
                    (YearMonth.parse(selectedDate!!.substring(0, 7)) ?: YearMonth.now())
                } catch (e: Exception) {
                    YearMonth.now()
                }
            } else {
                YearMonth.now()
            }
        }
        // The picked month goes to selectMonth, and the screen sees the change through
        // selectedDate.
        MonthPickerDialog(
            visible = isExpanded,
            month = expandedDate,
            onDismiss = { isExpanded = false },
            onMonthSelected = { picked ->
                cyleRixViewModel.selectMonth(
                    selectedMonth = picked
                )
                isExpanded = false
            }
        )
    }

    // 1. Stable Background Root
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The theme supplies the background drawable, cropped to fill the screen.
        Image(
            painter = painterResource(id = colors.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The transparent container lets the background image show through. The content gets the
        // Scaffold's top padding minus 1.dp.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TordaRaTopBar(navController)
            },
            containerColor = Color.Transparent
        ) { padding ->
            AuditManagersContent(
                filteredManagerStats = filteredManagerStats,
                colors = colors,
                decodedName = decodedName,
                navController =  navController,
                branchId = branchId,
                userId = userId,
                selectedDate = selectedDate,
                expanded = isExpanded,
                onExpandedChange = { isExpanded = it },
                computeMonthYear = computeMonthYear,
                totalAuditsCount = totalAuditsCount,
                searchQuery = searchQuery,
                onValueChange = { searchQuery = it },
                isLoading = isLoading,
                errorMessage = errorMessage,
                        padding = padding.calculateTopPadding() - 1.dp
            )
        }
    }
}

/**
 * Draws one manager's stats as a white, rounded, raised card. A tap anywhere on the card passes
 * the same stats object to onNavigate.
 */
@Composable
fun MarshallManagerStatusRow(
    colors: CompanyTheme,
    status: MarshallManagerAuditStats,
    onNavigate: (MarshallManagerAuditStats) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onNavigate(status) },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        ManagerStatusRowContent(
            colors = colors,
            status = status
        )
    }
}
