/*
 * Shows the sales branches list for one picked day and lets the user change that day or open a
 * branch. The screen collects the view model's items, loading, error, date and theme flows. A
 * change of the date restarts the load, which fills those flows again. The header's date button
 * opens a date picker, and its confirm button writes the picked day into viewModel.dateState. Each
 * row built by SalesBranchStatusItem hands its branch id back, and the screen then opens the
 * dashboard route for the same date.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.sync.AppUtils
import app.theme.AppColors
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import java.net.URLEncoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import ui.components.AppFonts
import ui.components.DatePickerContent
import ui.components.ProgressBarWithEndCap

/**
 * The sales branches list (sales_branches_screen; the graph's ScreenEntry 20 calls it with the nav
 * controller and the back action): each stored branch's sales against its target for the picked
 * date, loaded whenever the date changes (BackgroundTaskCoroutine kind 0); a tap opens that
 * branch's dashboard for the date. Written from its compiled parts, which stay out: the date
 * picker's colours are DatePickerContent kind 0's, the row is SalesBranchStatusRow
 * (BranchStatusContent variant 0) and the route the one CallbackDispatcher kind 0 builds.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SalesBranchesScreen(
    navController: NavHostController,
    onNavigateBack: () -> Unit,
    viewModel: AppStateViewModel = hiltViewModel(),
) {
    // The list arrives untyped and is cast to DisplayableSalesBranchStatus only where the rows are
    // built.
    val items by viewModel.itemsFlow.collectAsState()
    val isLoading by viewModel.loadingState.collectAsState()
    val errorMessage by viewModel.errorState.collectAsState()
    // selectedDate is cast to LocalDate here and again when the picker opens, so any other value
    // in dateFlow would throw ClassCastException.
    val selectedDate by viewModel.dateFlow.collectAsState()
    val theme by viewModel.themeFlow.collectAsState()
    // The picker's open flag is plain remembered state, so it lives only in this composition and
    // is not kept in the view model.
    var showDatePicker by remember { mutableStateOf(false) }
    // The same formatted string is both the header label and the route's date parameter, so the
    // dashboard opens for the day that is shown.
    val date = (selectedDate as LocalDate).format(AppUtils.ISO_DATE_FORMAT)

    // Keyed on selectedDate, the effect runs on first composition and again after each date
    // change. A change while a load is still running cancels that coroutine and starts a new one.
    LaunchedEffect(selectedDate) {
        @Suppress("UNCHECKED_CAST")
        (BackgroundTaskCoroutine(viewModel, null, 0) as suspend CoroutineScope.() -> Unit)(this)
    }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            Text("Outlets", fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            TextButton(onClick = { showDatePicker = true }) { Text(date) }
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Loading takes precedence over an error, as in the compiled list content.
            if (isLoading == true) {
                // Only the spinner shows while loading, even if an error or older items are
                // present.
                item { CircularProgressIndicator(modifier = Modifier.padding(32.dp)) }
            } else if (errorMessage != null) {
                // An error replaces the whole list. The message is shown through toString(), so
                // any non-null value is displayed.
                item { Text(errorMessage.toString(), color = Color.Red, modifier = Modifier.padding(16.dp)) }
            } else {
                // Rows are keyed by branchId, which Compose requires to be unique in the list, so
                // two rows with the same id would make the list throw. A tap on branch 42
                // navigates to dashboard_sales_screen/42?date= followed by the URL-encoded date,
                // so a reserved character in the formatted date cannot split the route.
                @Suppress("UNCHECKED_CAST")
                items(items as List<DisplayableSalesBranchStatus>, key = { it.branchId }) { status ->
                    SalesBranchStatusItem(theme as CompanyTheme?, status) { branchId ->
                        navController.navigate("dashboard_sales_screen/$branchId?date=" + URLEncoder.encode(date, "UTF-8"))
                    }
                }
            }
        }
    }

    // The dialog is composed only while the flag is set. Closing it drops the picker state, so
    // each opening starts again from selectedDate.
    if (showDatePicker) {
        // The picker works in UTC milliseconds: epoch day 1 becomes 1 × 86,400,000 = 86,400,000,
        // which is midnight UTC of that day. The confirm button converts back with the UTC zone,
        // so the same day comes out in any device time zone.
        val state = rememberDatePickerState(initialSelectedDateMillis = (selectedDate as LocalDate).toEpochDay() * 24 * 60 * 60 * 1000)
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(onClick = {
                    state.selectedDateMillis?.let { viewModel.dateState.value = Instant.ofEpochMilli(it).atZone(ZoneId.of("UTC")).toLocalDate() }
                    showDatePicker = false
                }) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { showDatePicker = false }) { Text("Cancel") } },
        ) {
            // Confirm reads state.selectedDateMillis. When no day is chosen it is null, so the
            // date stays as it was and the dialog just closes.
            DatePickerContent(state)
        }
    }
}

/**
 * One branch's row (SalesBranchStatusRow): the outlet icon, the branch name, its achieved amount
 * over a progress bar, and the rounded achievement in percent; a tap hands on the branch id.
 */
@Composable
fun SalesBranchStatusItem(theme: CompanyTheme?, status: DisplayableSalesBranchStatus, onClick: (Int) -> Unit) {
    // The whole card is clickable and passes on only the branch id, leaving the route to the
    // caller.
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onClick(status.branchId) },
        shape = RoundedCornerShape(16.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        // roundToInt throws on NaN, so NaN shows as 0; a value of 87.6 rounds to 88.
        val percent = if (status.achievedPercentage.isNaN()) 0 else status.achievedPercentage.roundToInt()
        Row(
            modifier = Modifier.padding(8.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.size(50.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(R.mipmap.outlet), "Status Icon", Modifier.size(40.dp))
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(status.branchName, color = Color(0xFF5D5D5D), fontSize = 17.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.robotoFontFamily)
                Spacer(modifier = Modifier.height(2.dp))
                Text(status.achievedAmountFormatted, color = AppColors.secondary, fontSize = 15.sp, fontWeight = FontWeight.Black, fontFamily = AppFonts.robotoFontFamily)
                // The bar gets percent / 100f, so 88 gives 0.88 and 130 gives 1.3. Only exactly
                // 100 picks the primary colour; every other value, including those above 100, uses
                // the background colour.
                ProgressBarWithEndCap(percent / 100f, if (percent == 100) AppColors.primary else AppColors.background, Modifier.fillMaxSize().padding(end = 8.dp))
            }
            Spacer(modifier = Modifier.width(8.dp))
            // A divider 1 dp wide and 36 dp tall, tinted with the company theme's primary colour,
            // or with AppColors.primary when there is no theme.
            Spacer(modifier = Modifier.height(36.dp).width(1.dp).background(theme?.primaryColor ?: AppColors.primary))
            Column(modifier = Modifier.width(90.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The label uses the same rounded value as the bar, so the text and the bar agree.
                Text("$percent%", color = Color.Black, fontSize = 44.sp, fontWeight = FontWeight.ExtraBold, fontFamily = AppFonts.bebasNeueFontFamily)
            }
        }
    }
}
