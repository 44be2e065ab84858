/*
 * Renders a Compose screen listing audit dates for one report and branch, with a month picker that
 * chooses which dates load. auditListScreen collects flows from SearchViewModel and the loading
 * state from ListViewModel. It starts loads through LaunchedEffect blocks and passes the collected
 * state to CyleRixListContent inside a Scaffold drawn over a themed background. A chosen month
 * goes to searchViewModel.onMonthSelected, and each change of the selected start date reruns
 * loadAuditDates. auditDateRow draws a single date as a tappable card.
 */
@file:JvmName("CyleRixListScreenKt")

package cylerix.ui

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.camera2.MonthPickerDialog
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Locale
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate
import app.checklist2.ListViewModel
import app.ui.audit.CyleRixDateRowContent
import app.theme.AppColors
import androidx.navigation.NavController as Navigator
import app.ui.audit.TordaRaTopBar

/**
 * Shows one audit date as a white, elevated card that hands the whole item to onDateClick when
 * tapped. The displayed text is the item's yyyy-MM-dd date rewritten as year, abbreviated month
 * and day joined by " - ".
 */
@Composable
fun auditDateRow(
    theme: CompanyTheme,
    item: DisplayableAuditDate,
    getSeverityColor: Int,
    onDateClick: (DisplayableAuditDate) -> Unit
) {
    // Parsing is pinned to Locale.US so it doesn't depend on the device locale, while the output
    // uses the default locale for the month name; remember keeps both formatters across
    // recompositions.
    val inputFormat = remember { SimpleDateFormat("yyyy-MM-dd", Locale.US) }
    val reportDateFormat = remember { SimpleDateFormat("yyyy - MMM - dd", Locale.getDefault()) }
    // Recomputed only when item.date changes; a null parse result and a thrown parse error both
    // become "N/A", so a malformed date can't break composition.
    val reportFormattedDate = remember(item.date) {
        try {
            inputFormat.parse(item.date)?.let {
                reportDateFormat.format(it)
            } ?: "N/A"
        } catch (e: Exception) {
            "N/A"
        }
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onDateClick.invoke(item) },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        CyleRixDateRowContent(theme, item, getSeverityColor, reportFormattedDate)
    }
}

/**
 * Builds the audit list screen from view-model state; navigation and the report, branch and
 * category arguments are passed down unchanged to the content.
 */
@Composable
fun auditListScreen(
    navigator: Navigator,
    reportId: Long,
    reportSubtitle: String,
    reportTitle: String,
    branchId: Long,
    categoryType: String,
    searchViewModel: SearchViewModel = viewModel(),
    listViewModel: ListViewModel = viewModel()
) {

    val auditList by searchViewModel.screenStateFlow.collectAsState()
    val isSearchVisible by searchViewModel.isVisibleFlow.collectAsState()
    val selectedDate by searchViewModel.searchQueryFlow.collectAsState()
    val selectedStartDate by searchViewModel.selectedQueryFlow.collectAsState()
    val theme by searchViewModel.themeFlow.collectAsState()
    val isLoading by listViewModel.loadingState.collectAsState()

    // Plus signs become spaces for the displayed title, but the raw reportTitle is still forwarded
    // separately to the content.
    val title = reportTitle.replace('+', ' ')
    var showPicker by remember { mutableStateOf(false) }

    // The branch name comes from the first list entry; an empty list yields an empty string.
    val branchName = remember(auditList) {
        auditList.firstOrNull()?.branchName ?: ""
    }
    // Keyed only on categoryType, so it runs on first composition and when the category changes;
    // selectedStartDate is read at launch time, and the list loads only if no start date exists
    // yet.
    LaunchedEffect(categoryType) {
        if (selectedStartDate == null) {
            searchViewModel.loadAuditList(categoryType)
        }
    }
    // Restarts whenever the start date, branch or report changes; nothing is loaded while the
    // start date is null.
    LaunchedEffect(selectedStartDate,branchId,reportId) {
        selectedStartDate?.let {
            searchViewModel.loadAuditDates(it, branchId, reportId)
        }
    }

    // Turns the start date into abbreviated month plus year for the content; a null date gives "",
    // and a parse failure is logged and also gives "".
    val selectedMonth = remember(selectedStartDate) {
        selectedStartDate?.let {
            try {
                val inputFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                val date = inputFormat.parse(it)!!
                val outputFormat = java.text.SimpleDateFormat("MMM yyyy", java.util.Locale.getDefault())
                outputFormat.format(date)
            } catch (e: Exception) {
                Log.w("CyleRixListScreen", "Date parsing error: ${e.message}")
                ""
            }
        } ?: ""
    }

    if (showPicker) {
        // The picker's initial month comes from the first seven characters of the start date; a
        // shorter or malformed string throws, is caught and falls back to the current month, as
        // does a null date.
        val selectedYearMonth = remember(selectedStartDate) {
            selectedStartDate?.let {
                try {
                    YearMonth.parse(it.substring(0, 7)) // "yyyy-MM" part of "yyyy-MM-dd"
                } catch (e: Exception) {
                    YearMonth.now()
                }
            } ?: YearMonth.now()
        }
        // Either outcome closes the picker; only a selection forwards the YearMonth to the view
        // model.
        MonthPickerDialog(
            visible = showPicker,
            month = selectedYearMonth,
            onDismiss = { showPicker = false },
            onMonthSelected = { selectedYearMonth ->
                searchViewModel.onMonthSelected(selectedYearMonth)
                showPicker = false
            }
        )
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Full-screen themed background, cropped to fill without distortion.
        Image(
            painter = painterResource(id = theme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Spinner until a date is selected and while loading
        if (selectedStartDate == null || isSearchVisible) {
            // Drawn before the Scaffold, so the transparent Scaffold content paints over this
            // centered spinner.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        }

        // The transparent container lets the background show through; the content lambda receives
        // the Scaffold padding plus a callback that opens the month picker.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = {
                TordaRaTopBar(navigator)
            },
            content = {
                padding ->

                CyleRixListContent(
                    padding,
                    auditList,
                    theme,
                    isLoading,
                    navigator,
                    reportId,
                    reportSubtitle,
                    reportTitle,
                    branchId,
                    title,
                    branchName,
                    { showPicker = true },
                    selectedMonth,
                    isSearchVisible,
                    selectedDate
                )
            }
        )
    }

}
