package app.ui.audit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.di.AppRoute
import app.repository.TaskRepository
import app.sync.AppUtils
import app.sync.SignalController
import cylerix.ui.SearchViewModel
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate
import ixnozo.worknestbarista.data.dto.UserDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.components.TopBar

// The store audit list's state under the names MonthlyAuditLoader reads: the repository, the
// loading and error flags, the month's audit dates and the session (signalled on a 401).
internal val MonthFilterViewModel.taskRepository: TaskRepository get() = repository
internal val MonthFilterViewModel.isLoading: MutableStateFlow<Boolean> get() = loadingMutable as MutableStateFlow<Boolean>
internal val MonthFilterViewModel.errorState: MutableStateFlow<String?> get() = errorMutable as MutableStateFlow<String?>
@Suppress("UNCHECKED_CAST")
internal val MonthFilterViewModel.auditDatesState: MutableStateFlow<List<DisplayableAuditDate>> get() = themeMutable as MutableStateFlow<List<DisplayableAuditDate>>
internal val MonthFilterViewModel.authStore: SignalController get() = settingsStore

// The marshall audit list's state under the same names: its loading flag (isVisibleState), its
// error text (searchQueryState) and its dates (screenState).
internal val SearchViewModel.taskRepository: TaskRepository get() = menuRepository
internal val SearchViewModel.isLoading: MutableStateFlow<Boolean> get() = isVisibleState as MutableStateFlow<Boolean>
internal val SearchViewModel.errorState: MutableStateFlow<String?> get() = searchQueryState as MutableStateFlow<String?>
@Suppress("UNCHECKED_CAST")
internal val SearchViewModel.filteredAuditDates: MutableStateFlow<List<DisplayableAuditDate>> get() = screenState as MutableStateFlow<List<DisplayableAuditDate>>
internal val SearchViewModel.authStore: SignalController get() = authRepository

/** An unauthorized answer: the session ends as SignalController reports it. */
internal fun SignalController.clearAuth() = onUnauthorized()

/** A month picked on the list (or the route's date): the audit dates of its month load next. */
fun MonthFilterViewModel.onDateSelected(date: String) {
    dateMutable.value = AppUtils.todayOrDate(date)
}

/** The audit dates of the month holding date, for this branch and layer (storeId is the layer). */
fun MonthFilterViewModel.loadAuditDates(branchId: Long, storeId: Long, date: String?) {
    if (date == null) return
    viewModelScope.launch { MonthlyAuditLoader(date, branchId, storeId).loadForMonthFilter(this@loadAuditDates) }
}

/** The audit list's bar: back to the previous screen. */
@Composable
fun CustomTopAppBar(onBack: () -> Unit) = TopBar(onAction = onBack, title = "", showInfo = false)

/** Back to the previous screen. */
fun NavController.navigateBack() = popBackStack()

/**
 * The store audit list's body as TordaRaListScreen hands it its values: the month, the day count
 * and the dates, each tap opening the date's action plan (start or approve, by the user's flow).
 */
@Composable
fun TordaRaListBody(
    paddingValues: PaddingValues,
    isLoading: Boolean,
    formattedSelectedDate: String,
    totalTasks: Int,
    audits: List<DisplayableAuditDate>,
    theme: CompanyTheme,
    user: UserDto?,
    navigator: NavController,
    storeId: Long,
    storeName: String,
    storeCode: String,
    branchId: Long,
    decodedStoreCode: String,
    branchName: String,
    onShowDatePicker: () -> Unit,
    errorMessage: String?,
) {
    // The body's month header raises this flag; the screen's own picker opens from it.
    val dialogVisible = remember { mutableStateOf(false) }
    LaunchedEffect(dialogVisible.value) {
        if (dialogVisible.value) {
            dialogVisible.value = false
            onShowDatePicker()
        }
    }
    TordaRaListBody(
        rememberUpdatedState(isLoading), formattedSelectedDate, totalTasks, rememberUpdatedState(audits),
        rememberUpdatedState(theme), rememberUpdatedState(user), navigator, storeId, storeName, storeCode, branchId,
        decodedStoreCode, branchName, dialogVisible, rememberUpdatedState(errorMessage),
    )(paddingValues)
}

/**
 * The audit screen route (AppRoute.buildAuditScreenRoute) under the names TordaRaActionLambda
 * gives its arguments: the layer, its name, the breadcrumb, the manager's NIC and the date.
 */
fun AppRoute.buildAuditScreenRoute(branchId: Int, storeCode: String, item: String, nic: String?, date: String?): String =
    buildAuditScreenRoute(branchId, storeCode, item, nic, date)
