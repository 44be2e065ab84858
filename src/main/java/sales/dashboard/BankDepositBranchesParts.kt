/*
 * Draws the bank deposit overview: a top bar with back, the body, and the content of a single
 * branch row. The body only reads the states the caller collected. It writes back through the view
 * model's isDialogOpenState and selectedTabState, through selectMonth, and through the search
 * text's MutableState. Tapping a branch navigates to that branch's pending-deposits route for the
 * current tab and month. The opt-in is needed because the Material 3 TopAppBar is experimental.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package sales.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.camera2.MonthPickerDialog
import ixnozo.worknestbarista.data.dto.BankDepositBranchStats
import ixnozo.worknestbarista.data.dto.BankDepositTab
import ixnozo.worknestbarista.data.dto.CompanyTheme
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/** The bank deposit overview's bar: its title and back. */
@Composable
fun BankDepositBranchesTopBar(navigator: NavHostController) {
    // Back pops the navigator's stack, returning to whichever destination opened this screen.
    TopAppBar(
        title = { Text("Bank Deposits") },
        navigationIcon = {
            IconButton(onClick = { navigator.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        }
    )
}

/** One branch of a tab: its name, its cash total and how many sales make it up. */
@Composable
fun BankDepositBranchItemContent(theme: CompanyTheme, item: BankDepositBranchStats) {
    // The weighted column takes all the space the amount leaves, which pushes the amount to the
    // right edge.
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Column(Modifier.weight(1f)) {
            Text(item.branchName, fontWeight = FontWeight.Bold, color = theme.primaryColor)
            // A count of 3 with no startDateTime reads "3 sales". When startDateTime is present, "
            // · latest " and its value are appended.
            Text("${item.count} sales" + (item.startDateTime?.let { " · latest $it" } ?: ""), color = Color.Gray)
        }
        // "%,.2f" groups thousands and keeps two decimals, so 12345.6 shows as "Rs.12,345.60" in
        // an English default locale.
        Text("Rs." + String.format("%,.2f", item.amount), fontWeight = FontWeight.Medium)
    }
}

/**
 * The bank deposit overview's body: the month (a tap opens the month picker), the three tabs with
 * their cash totals and sales counts, the branch search and the selected tab's branches, newest
 * first; a branch opens its pending deposits for the tab and month. The raw view-model states
 * (loading, month, theme) come in as the screen collected them.
 */
@Composable
fun BankDepositBranchesContent(
    navigator: NavHostController,
    viewModel: DepositViewModel,
    listToShow: List<BankDepositBranchStats>,
    paddingValues: PaddingValues,
    isLoading: State<*>,
    datePickerOpen: State<Boolean>,
    showOverflow: MutableState<Boolean>,
    currentTab: State<BankDepositTab>,
    branches: State<List<BankDepositBranchStats>>,
    searchBranchText: MutableState<String>,
    selectedMonth: State<*>,
    verifiedList: State<List<BankDepositBranchStats>>,
    theme: State<*>,
    errorMessage: State<Set<String>>,
    pendingTotal: State<Double>,
    depositedTotal: State<Double>,
    verifiedTotal: State<Double>,
    pendingCount: State<Int>,
    depositedCount: State<Int>,
    verifiedCount: State<Int>
) {
    // Both casts require the view model to have set a CompanyTheme and a non-null YearMonth; any
    // other value throws ClassCastException during composition.
    val companyTheme = theme.value as CompanyTheme
    val month = selectedMonth.value as YearMonth
    Box(Modifier.fillMaxSize()) {
        Image(painterResource(companyTheme.innerPageBackground2DrawableRes), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // The scaffold's padding goes on first so the content clears its bars, and the 16 dp
        // margin is added inside that.
        Column(Modifier.fillMaxSize().padding(paddingValues).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The outlet count always comes from branches, whatever tab is selected. A tap only
            // raises isDialogOpenState; whether the picker shows is governed by datePickerOpen.
            Text(
                month.format(DateTimeFormatter.ofPattern("MMM yyyy")) + " · " + branches.value.size + " outlets pending",
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { viewModel.isDialogOpenState.value = true }
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The tabs keep this fixed order and share the width equally. A tap writes
                // selectedTabState, and bold marks the tab equal to currentTab.
                listOf(
                    Triple(BankDepositTab.PENDING, pendingTotal.value, pendingCount.value),
                    Triple(BankDepositTab.DEPOSITED, depositedTotal.value, depositedCount.value),
                    Triple(BankDepositTab.VERIFIED, verifiedTotal.value, verifiedCount.value)
                ).forEach { (tab, total, count) ->
                    Column(Modifier.weight(1f).clickable { viewModel.selectedTabState.value = tab }) {
                        Text(tab.name, fontWeight = if (tab == currentTab.value) FontWeight.Bold else FontWeight.Normal)
                        // A total of 1500.0 over 4 sales reads "Rs.1,500.00 (4)".
                        Text("Rs." + String.format("%,.2f", total) + " ($count)")
                    }
                }
            }
            // Typing only updates searchBranchText. The list below draws listToShow exactly as
            // passed in.
            OutlinedTextField(searchBranchText.value, { searchBranchText.value = it }, Modifier.fillMaxWidth(), label = { Text("Search outlet") })
            // Each message gets its own red line; an empty set draws nothing.
            errorMessage.value.forEach { Text(it, color = Color.Red) }
            // isLoading is untyped, so only the Boolean true shows the spinner; null or any other
            // value hides it.
            if (isLoading.value == true) CircularProgressIndicator()
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(listToShow) { item ->
                    BankDepositBranchItem(item, companyTheme) {
                        // The route carries the branch id, the current tab's enum name, and the
                        // month in YearMonth's year-month form.
                        navigator.navigate(app.di.TransactionRoutes.pendingDepositsRoute(item.branchId, currentTab.value.name, month.toString()))
                    }
                }
            }
        }
        // Dismissing the dialog only closes it. Picking a month first calls selectMonth, then
        // closes the dialog.
        MonthPickerDialog(datePickerOpen.value, month, { viewModel.isDialogOpenState.value = false }) { picked ->
            viewModel.selectMonth(picked)
            viewModel.isDialogOpenState.value = false
        }
    }
}
