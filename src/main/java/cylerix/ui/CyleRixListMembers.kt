package cylerix.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import app.sync.AppUtils
import app.theme.AppTypography
import app.ui.audit.MonthlyAuditLoader
import app.ui.sales2.userFlow
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate
import ixnozo.worknestbarista.data.dto.MenuItemData
import ixnozo.worknestbarista.data.dto.UserDto
import java.time.YearMonth
import kotlinx.coroutines.launch

/** The marshall audit list's first month: the route's date (blank means today) starts the search. */
fun SearchViewModel.loadAuditList(date: String) = submitSearch(AppUtils.todayOrDate(date))

/** A month picked on the list: the search starts again from its first day. */
fun SearchViewModel.onMonthSelected(month: YearMonth) = submitSearch(month.atDay(1).toString())

/** The marshall audit dates of the month holding date, for this branch and layer (reportId). */
fun SearchViewModel.loadAuditDates(date: String, branchId: Long, reportId: Long) {
    viewModelScope.launch { MonthlyAuditLoader(date, branchId, reportId).loadForSearch(this@loadAuditDates) }
}

val AppTypography.labelMedium: TextStyle get() = typography.labelMedium
val AppTypography.bodyLarge: TextStyle get() = typography.bodyLarge

/**
 * The marshall list's rows (ListItemsBuilder's marshall mode): each date opens the action plan of
 * that day, started or approved by the user's flow (filterState holds the user, expandedItems the theme).
 */
fun ListItemsBuilder(
    audits: State<List<*>>,
    filterState: State<*>,
    actions: NavController,
    month: Long,
    firstText: String,
    secondText: String,
    monthOffset: Long,
    expandedItems: State<*>,
) = app.ui.audit.ListItemsBuilder(audits, filterState, actions, month, firstText, secondText, monthOffset, expandedItems, 1)

/**
 * The marshall audit list's body as auditListScreen hands it its values: the month (a tap opens
 * the picker), the counts and the dates of the signed-in user's layer and branch.
 */
@Composable
fun CyleRixListContent(
    padding: PaddingValues,
    auditList: List<DisplayableAuditDate>,
    theme: CompanyTheme,
    isLoading: Any?,
    navigator: NavController,
    reportId: Long,
    reportSubtitle: String,
    reportTitle: String,
    branchId: Long,
    title: String,
    branchName: String,
    onShowPicker: () -> Unit,
    selectedMonth: String,
    isSearchVisible: Boolean,
    errorMessage: String?,
) {
    val user = viewModel<ListViewModel>().userFlow.collectAsState()
    // The body's month column raises this flag; the screen's own picker opens from it.
    val showPicker = remember { mutableStateOf(false) }
    LaunchedEffect(showPicker.value) {
        if (showPicker.value) {
            showPicker.value = false
            onShowPicker()
        }
    }
    CyleRixListContent(
        rememberUpdatedState(auditList), rememberUpdatedState(theme), user, navigator, reportId, reportSubtitle,
        reportTitle, branchId, title, branchName, showPicker, selectedMonth,
        rememberUpdatedState(isLoading == true || isSearchVisible), rememberUpdatedState(errorMessage),
    )(padding)
}

/**
 * The marshall category menu's rows (CategoryListBuilder) as CyleRixCategoryMenuContent names its
 * arguments: each category of listState opens, by the menu's action (categoryId), the category's
 * audit start or its action plan, for the layer (menuId) and branch.
 */
fun CategoryListBuilder(
    listState: State<List<MenuItemData>>,
    title: String,
    categoryId: String,
    eventSink: NavController,
    menuId: Int,
    searchQuery: String,
    branchId: Long,
    viewModel: MainViewModel,
    userState: State<UserDto?>,
    reportDate: String,
): (androidx.compose.foundation.lazy.LazyListScope) -> Unit =
    CategoryRows(listState, title, categoryId, eventSink, menuId, searchQuery, branchId, viewModel, userState, reportDate)

private typealias CategoryRows = cylerix.ui.CategoryListBuilder

/** A category's menu card data (id and text are the category's name), built for CategoryItemContent: Java cannot call MenuItemData's constructor, whose Color parameter Kotlin mangles. */
fun categoryMenuItem(category: String, iconRes: Int) = MenuItemData(category, iconRes, category, null, null)
