/*
 * Shows the audit dates of one store and branch, filtered by month. TordaRaListScreen collects
 * loading, error, selected date, items and theme from MonthFilterViewModel, and the user from
 * ListViewModel. It reloads dates whenever branch, store or selected date changes. Both an
 * incoming dateFilter and a month chosen in the picker go through onDateSelected. TordaRaDateRow
 * formats a single date inside a clickable card, while the list body itself is drawn by
 * TordaRaListBody.
 */
package app.ui.audit

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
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
import app.camera2.MonthPickerDialog
import androidx.navigation.NavController as Navigator
import app.ui.sales2.userFlow

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.util.Date
import java.util.Locale

import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate

@Composable
fun TordaRaDateRow(theme: CompanyTheme, date: DisplayableAuditDate, id: Int, onClick: (DisplayableAuditDate) -> Unit) {

    // Both formatters are remembered so recomposition does not rebuild them. Input is parsed with
    // the US locale, while the output month abbreviation follows the device locale.
    val inputFormat = remember { SimpleDateFormat("yyyy-MM-dd", Locale.US) }
    val outputFormat = remember { SimpleDateFormat("yyyy - MMM - dd", Locale.getDefault()) }

    // This is recomputed only when date.date changes. A parse that returns null or throws shows
    // "N/A" instead of failing the row.
    val formattedDate = remember(date.date) {
        try {
            inputFormat.parse(date.date)
                ?.let { outputFormat.format(it) }
                ?: "N/A"
        } catch (e: Exception) {
            "N/A"
        }
    }

    // The whole card is the click target and hands the same date object back to the caller.
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onClick(date) },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        AuditDateRowContent(theme, date, id, formattedDate)
    }
}

@Composable
fun TordaRaListScreen(storeId: Long,storeName: String,storeCode: String,branchId: Long,navigator: Navigator,dateFilter: String?, viewModel: MonthFilterViewModel = hiltViewModel(), sharedViewModel: ListViewModel = hiltViewModel()) {

    val TAG = "TordaRaReviewScreen"

    val user by sharedViewModel.userFlow.collectAsState()

    val isLoading by viewModel.loadingFlow.collectAsState()
    val errorMessage: String? by viewModel.errorFlow.collectAsState()
    val selectedDate by viewModel.dateFlow.collectAsState()
    val displayableDates by viewModel.itemsFlow.collectAsState()
    val theme by viewModel.themeFlow.collectAsState()

    // Turns every '+' into a space, which undoes URLEncoder's encoding of spaces in the route.
    val decodedStoreCode = storeCode.replace('+', ' ')

    // branchId is narrowed to Int to match the user's branches. A missing user or branch gives an
    // empty name.
    val branchName = user?.branches?.find { it.branchId == branchId.toInt() }?.branchName ?: ""

    // Converts a "yyyy-MM-dd" selection into a "MMM yyyy" label. No selection or a parse error
    // gives an empty label, and a null parse result falls back to the current date.
    val formattedSelectedDate = remember(selectedDate) {
        selectedDate?.let { dateString ->
            try {
                val displayFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val date = dateFormat.parse(dateString)
                displayFormat.format(date ?: Date())

            } catch (e: Exception) {
                Log.w(TAG, "Date parsing error for display: ${e.message}")
                ""
            }
        } ?: ""
    }

    var showDatePickerDialog by remember { mutableStateOf(value = false) }

    // Because selectedDate is a key, any change made through onDateSelected reruns the load for
    // the new month.
    LaunchedEffect(branchId, storeId, selectedDate) {
        viewModel.loadAuditDates(branchId, storeId, selectedDate)
    }

    // Runs again only when dateFilter changes; a null filter leaves the view model's date as it
    // is.
    LaunchedEffect(dateFilter) {
        dateFilter?.let { viewModel.onDateSelected(it) }
    }

    // This counts date rows, not the tasks inside them.
    val totalTasks = displayableDates.size
    val shouldEnabled = displayableDates.map { date -> date.completedTasks }

    if (showDatePickerDialog) {

        // Only the first seven characters ("yyyy-MM") are parsed. A shorter or malformed string
        // throws, is caught, and opens the picker on the current month.
        val initialYearMonth = remember(selectedDate) {
            selectedDate?.let {
                try {
                    YearMonth.parse(it.substring(0, 7))
                } catch (_: Exception) {
                    YearMonth.now()
                }
            } ?: YearMonth.now()
        }

        // A picked month becomes its first day in ISO form ("YYYY-MM-01") and goes through the
        // same onDateSelected path as dateFilter. The dialog is then closed.
        MonthPickerDialog(
            visible = showDatePickerDialog,
            month = initialYearMonth,
            onDismiss = { showDatePickerDialog = false },
            onMonthSelected = { selectedYearMonth: YearMonth ->
                val selectedMonthStartDate = LocalDate.of(selectedYearMonth.year, selectedYearMonth.month, 1)
                val dateString = selectedMonthStartDate.toString() // Format as YYYY-MM-DD by default
                viewModel.onDateSelected(dateString)
                showDatePickerDialog = false
            }
        )
    }

    // The Box stacks the cropped theme background beneath the Scaffold.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        Image(
            painter = painterResource(id = theme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // A transparent container lets the background image show through, and the top bar's back
        // action pops the navigator.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { CustomTopAppBar { navigator.navigateBack() } },

            containerColor = Color.Transparent,
        ) { padding: PaddingValues ->

            TordaRaListBody(
                paddingValues = padding,
                isLoading = isLoading,
                formattedSelectedDate = formattedSelectedDate,
                totalTasks = totalTasks,
                audits = displayableDates,
                theme = theme,
                user = user,
                navigator = navigator,
                storeId = storeId,
                storeName = storeName,
                storeCode = storeCode,
                branchId = branchId,
                decodedStoreCode = decodedStoreCode,
                branchName = branchName,
                onShowDatePicker = { showDatePickerDialog = true },
                errorMessage = errorMessage
            )
        }
    }
}
