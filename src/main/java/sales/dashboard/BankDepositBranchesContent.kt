/*
 * Renders the bank-deposit branches screen as a callable object that holds its Compose state
 * rather than plain values. A full-screen Box puts a cropped theme background image at the bottom,
 * then a padded column with the month and outlet header above a white card holding the branch
 * list, then the filter and month-picker dialogs. Tapping the header date sets isDatePickerOpen.
 * The picker clears that flag on dismiss and also after a month is passed to
 * viewModel.selectMonth. The filter dialog's callbacks go to viewModel.dismissFilterDialog and
 * viewModel.applyFilters.
 */
package sales.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.camera2.MonthPickerDialog
import bb.m_2
import navigation.Navigator
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ui.cards.BranchesCardContent
import ui.components.DateOutletSection
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * Fields are State holders, and invoke reads their value during composition, so a change to any of
 * them recomposes the screen. isDatePickerOpen and searchText are MutableState so this screen and
 * its children can write them.
 */
class BankDepositBranchesContent(
    val viewModel: DepositViewModel,
    val themeState: State<CompanyTheme>,
    val branches: List<Any>,
    val selectedMonth: State<YearMonth>,
    val isDatePickerOpen: MutableState<Boolean>,
    val dataSource: Navigator,
    val uiState: State<Any?>,
    val selectedOutlet: State<Any?>,
    val searchText: MutableState<String>,
    val sortOrder: State<Any?>,
    val loadingState: State<Any?>,
    val errorState: State<Any?>,
    val isLoading: State<Boolean>,
    val pendingDeposits: State<List<Any>>,
    val depositedItems: State<List<Any>>,
    val rejectedItems: State<List<Any>>,
    val selectedIds: State<Set<Any>>,
    val expandedIds: State<Set<Any>>,
    val pinnedIds: State<Set<Any>>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Box draws later children above earlier ones, so the background image must come first to
        // stay behind the content and dialogs.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(themeState.value.innerPageBackground2DrawableRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                // The pattern gives the abbreviated month name and four-digit year in the default
                // locale. The outlet count comes from m_2.y0 with 2 and the branch count as a
                // string; five branches pass "5".
                DateOutletSection(
                    dateText = selectedMonth.value.format(DateTimeFormatter.ofPattern("MMM yyyy")),
                    monthLabel = "Month",
                    outletLabel = "Outlets",
                    outletCount = m_2.y0(2, branches.size.toString()),
                    outletBadgeColor = Color.Transparent,
                    onDateClick = { isDatePickerOpen.value = true },
                )
                // Sized after the header, so it fills the space left below it, inset 16dp on every
                // side.
                Card(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                ) {
                    BranchesCardContent(
                        viewModel,
                        branches,
                        themeState,
                        dataSource,
                        uiState,
                        selectedMonth,
                        selectedOutlet,
                        searchText,
                        sortOrder,
                        loadingState,
                        errorState,
                    )
                }
            }
            // The filter dialog is composed only while isLoading is true. It gets snapshots of the
            // item lists and id sets, and its three chosen values go straight to applyFilters.
            if (isLoading.value) {
                BranchFilterDialog(
                    { viewModel.dismissFilterDialog() },
                    pendingDeposits.value,
                    depositedItems.value,
                    rejectedItems.value,
                    selectedIds.value,
                    expandedIds.value,
                    pinnedIds.value,
                ) { first, second, third -> viewModel.applyFilters(first, second, third) }
            }
            // The picker is always composed and receives the open flag as an argument instead of
            // being wrapped in a condition.
            MonthPickerDialog(
                isDatePickerOpen.value,
                selectedMonth.value,
                { isDatePickerOpen.value = false },
            ) { month ->
                viewModel.selectMonth(month)
                // Closing after selectMonth hides the picker once the month is handed off. Without
                // it the dialog would stay open after a choice.
                isDatePickerOpen.value = false
            }
        }
    }
}
