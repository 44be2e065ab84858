/*
 * Drives the sales dashboard screen: it holds the screen's selection (day, outlets, currency,
 * combine flag, period, tabs, dialogs) as state flows and fills one shared SalesDashboardUiState
 * and three branch-stat lists from SalesRepository queries. Selection handlers first set the flows
 * and then call loadDashboard. loadDashboard cancels any earlier run and calls the loaders one
 * after another in a fixed order. Each loader reads the current selection, builds a query and
 * merges its own fields into _dashboardState with copy. Most loaders log a failure and keep
 * earlier values. The summary, target and trend loaders use _selectedBranches and return at once
 * when it is empty, while the branch-stat loaders use every branch of the stored user list.
 */
package sales.dashboard

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.CurrencyType
import app.analytics.FlowType
import app.analytics.AppType
import app.repository.SalesRepository
import app.repository.UserPreferencesRepository
import app.sync.TaggedValueFirst as Failure
import app.sync.ISO_DATE_FORMAT
import app.sync.TaggedValueThird as Success
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.DailyTrendResponse
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import ixnozo.worknestbarista.data.dto.MonthlyTrendResponse
import ixnozo.worknestbarista.data.dto.QuerySalesSummaryDto
import ixnozo.worknestbarista.data.dto.QuerySalesTrendDto
import ixnozo.worknestbarista.data.dto.QueryTargetAchievementDto
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState
import ixnozo.worknestbarista.data.dto.SalesSummaryResponse
import ixnozo.worknestbarista.data.dto.TargetAchievementResponse
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.getThemeForCompany

/**
 * Hilt supplies the repository and the preferences store. Every load here is launched in
 * viewModelScope, so clearing the view model cancels it.
 */
@HiltViewModel
class SalesDashboardViewModel @Inject constructor(
    private val repository: SalesRepository,
    private val authStore: UserPreferencesRepository,
) : ViewModel() {

    /**
     * Holds the user last passed to loadSalesSummary(user, branchId). It is public and mutable,
     * and nothing in this class resets it.
     */
    var currentUser: UserDto? = null

    /**
     * The theme is built once from a fixed AppType value. Only a read-only view of an anonymous
     * flow is kept, so it never changes after construction.
     */
    val themeState = MutableStateFlow(getThemeForCompany(AppType.BARISTA)).asStateFlow()

    // Backing state
    private val _loading     = MutableStateFlow(false);   val loading: StateFlow<Boolean> = _loading.asStateFlow()
    /**
     * Exposed as a plain getter rather than a flow, so a reader gets the value at the moment it
     * asks and is not notified of changes.
     */
    private val _error       = MutableStateFlow<String?>(null);  val error: String? get() = _error.value
    /**
     * Starts on SALES_TRENDS. onSalesTrendsClick, onSalesCategoryClick and onBranchSelected set
     * it; none of them starts a load.
     */
    private val _selectedTab = MutableStateFlow(SalesReportType.SALES_TRENDS);  val currentTab: StateFlow<SalesReportType> = _selectedTab
    /**
     * A buffered channel read as a flow: each string sent reaches one collector only, unlike a
     * StateFlow, and a send does not suspend while the buffer has room.
     */
    private val refreshEvents = Channel<String>(Channel.BUFFERED)
    val refreshFlow: Flow<String> = refreshEvents.receiveAsFlow()

    /**
     * Holds whether a chart is shown full screen and which chart id it is. onMaximizeChartClick
     * and onDismissFullScreenChart replace the whole value.
     */
    private val _fullScreenChartState = MutableStateFlow(FullScreenChartState(false, null))
    val uiStateFlow: StateFlow<FullScreenChartState> = _fullScreenChartState

    /**
     * Every loader keys its query on this day. It starts at today when the view model is built and
     * changes through onDateSelected or reload(date).
     */
    private val _selectedDate = MutableStateFlow(LocalDate.now()); val selectedDate: StateFlow<LocalDate> = _selectedDate.asStateFlow()
    private val _compareEnabled         = MutableStateFlow(false);    val compareEnabled: StateFlow<Boolean>    = _compareEnabled.asStateFlow()
    /**
     * Int id of the single outlet picked, or null while all outlets are shown. The queries use the
     * Long ids in _selectedBranches instead.
     */
    private val _selectedBranch         = MutableStateFlow<Int?>(null);           val selectedBranch: StateFlow<Int?>  = _selectedBranch.asStateFlow()
    private val _expanded               = MutableStateFlow(false);    val expanded: StateFlow<Boolean>          = _expanded.asStateFlow()
    private val _refreshing             = MutableStateFlow(false);    val refreshing: StateFlow<Boolean>        = _refreshing.asStateFlow()
    private val _includeUnpaid          = MutableStateFlow(false);    val includeUnpaid: StateFlow<Boolean>     = _includeUnpaid.asStateFlow()
    /**
     * In onBranchPickerPeriodChanged, DAILY picks the daily list and any other value picks the
     * monthly one. The loaders refresh _combinedStats only when this is DAILY or MONTHLY, each for
     * its own list.
     */
    private val _chartPeriod            = MutableStateFlow(TrendPeriod.MONTHLY);  val chartPeriod: StateFlow<TrendPeriod> = _chartPeriod.asStateFlow()
    private val _summaryPeriod          = MutableStateFlow(TrendPeriod.MONTHLY);  val summaryPeriod: StateFlow<TrendPeriod> = _summaryPeriod.asStateFlow()
    private val _metric                 = MutableStateFlow(MetricType.VALUE); val metric: StateFlow<MetricType> = _metric.asStateFlow()

    private val _branches          = MutableStateFlow<List<BranchDto>>(emptyList())
    val branches: StateFlow<List<BranchDto>> = _branches.asStateFlow()

    private val _refreshEvent = MutableStateFlow<Boolean?>(null)

    // Branch stats shown in the list, plus the monthly and daily variants
    private val _combinedStats = MutableStateFlow<List<DisplayableSalesBranchStatus>>(emptyList())
    /**
     * This is a copy of either the monthly or the daily list below, chosen by _chartPeriod. It is
     * replaced when the matching list loads or when the period changes.
     */
    val combinedStats: StateFlow<List<DisplayableSalesBranchStatus>> = _combinedStats.asStateFlow()
    /**
     * Filled by loadMonthlyBranchStats and kept even while the daily period is shown, so switching
     * period needs no new request.
     */
    private val _combinedStats1 = MutableStateFlow<List<DisplayableSalesBranchStatus>>(emptyList())
    val monthlyBranchStats: StateFlow<List<DisplayableSalesBranchStatus>> get() = _combinedStats1
    /**
     * Filled by loadDailyBranchStats; it plays the same caching role as the monthly list.
     */
    private val _combinedStats2 = MutableStateFlow<List<DisplayableSalesBranchStatus>>(emptyList())
    val dailyBranchStats: StateFlow<List<DisplayableSalesBranchStatus>> get() = _combinedStats2

    /**
     * Sent as displayCurrency with every query. It is LKR until onBranchSelected picks an outlet
     * whose reporting currency is not LKR.
     */
    private val _currencyState         = MutableStateFlow(CurrencyType.LKR)
    /**
     * Passed as the combine flag of the summary, target and trend queries. It is true for the
     * all-outlets view and false for a single outlet.
     */
    private val _includeCancelledState = MutableStateFlow(false)
    val includeCancelled: StateFlow<Boolean> = _includeCancelledState.asStateFlow()
    /**
     * Several loaders write parts of this one state with copy, and each replaces only its own
     * fields. Where two loaders write the same field, the one called later in loadDashboard wins.
     */
    private val _dashboardState        = MutableStateFlow(SalesDashboardUiState())
    val dashboardState: StateFlow<SalesDashboardUiState> = _dashboardState.asStateFlow()
    /**
     * Long ids used by the summary, target and trend loaders. When the list is empty they return
     * without sending a request.
     */
    private val _selectedBranches      = MutableStateFlow<List<Long>>(emptyList())
    private val _filterState           = MutableStateFlow<SalesFilters?>(null)
    val filterState: StateFlow<SalesFilters?> get() = _filterState
    /**
     * Builds the per-branch list for the selected day from two requests. The targets give the
     * branch rows and daily targets, and the daily trend gives that day's sales, matched by branch
     * id. It covers every branch of the user, not just the current selection.
     */
    private suspend fun loadDailyBranchStats() {
        // Users on the user flow don't load branch stats
        val user: UserDto? = authStore.branchesFlow.first()
        // A null user passes this check, so stats still load when no user is stored.
        if (user?.appFlow == FlowType.USER_FLOW) return

        // Branches without an id are dropped. If none remain, no request is sent and the old stats
        // stay.
        val branchIds = _branches.value.mapNotNull { it.branchId?.toLong() }
        if (branchIds.isEmpty()) {
            return
        }

        // The day and currency are read once here, so a selection change while the requests run
        // cannot mix two days in one result.
        val date = _selectedDate.value
        val dateStr = date.format(ISO_DATE_FORMAT)
        val currency = _currencyState.value

        // Target achievement (with daily targets) for the selected day
        val targetQuery = QueryTargetAchievementDto(
            branchIds = branchIds,
            date = dateStr,
            combine = false,
            displayCurrency = currency
        )

        // One month of daily trend rows; only the selected day's total sales are used
        val trendQuery = QuerySalesTrendDto(
            branchIds = branchIds,
            previousMonthCount = 1,
            date = dateStr,
            combine = false,
            displayCurrency = currency
        )

        Log.d(TAG, "Loading daily branch stats with target-achievement + daily-trend (date=$dateStr)")

        // The two requests run one after the other. A failed trend request yields an empty list,
        // while a failed target request leaves the existing stats as they are.
        try {
            // Both calls finish before either result is examined, so the trend request is sent
            // even when the target result turns out to be a failure.
            val targetResult = repository.fetchTargetAchievement(targetQuery)
            val trendResult = repository.fetchDailyTrend(trendQuery)

            // Success and Failure are import aliases, and any other result type counts as no
            // targets. The cast does not check the list element type. A null value or null data
            // gives an empty list.
            val achievements: List<TargetAchievementResponse> = when (targetResult) {
                is Success -> {
                    (targetResult.value as ApiResponse<List<TargetAchievementResponse>>?)?.data ?: emptyList()
                }
                is Failure -> {
                    Log.e(TAG, "Error loading daily target data: ${targetResult.tag}")
                    return
                }
                else -> emptyList()
            }

            val trendResponses: List<DailyTrendResponse> = when (trendResult) {
                is Success -> (trendResult.value as ApiResponse<List<DailyTrendResponse>>?)?.data ?: emptyList()
                is Failure -> {
                    Log.e(TAG, "Error loading daily trend data: ${trendResult.tag}")
                    emptyList()
                }
                else -> emptyList()
            }

            // Filter trend rows only to the selected calendar day
            val todayRows = trendResponses.filter { it.year == date.year && it.month == date.monthValue && it.day == date.dayOfMonth  }

            // Total sales of the selected day per branch
            val daily = todayRows
                .groupBy { it.branchId }
                .mapValues { (_, rows) -> rows.sumOf { it.totalSales } }

            // One entry per target row, so a branch with sales but no target row is left out. If
            // the target request fails, nothing is built and the previous daily stats stay as
            // they are.
            val stats = achievements.map { target ->
                val sales = daily[target.branchId] ?: 0.0
                // A missing daily target counts as zero, which makes the percentage zero instead
                // of dividing by zero.
                val dailyTarget = target.dailyTarget ?: 0.0
                // Example: sales of 1500 against a target of 2000 give 75.0, and sales of 2500
                // give 125.0. The 999 cap only applies past a tenfold overshoot, and a negative
                // sales total clamps to 0.
                val achievementPct = if (dailyTarget > 0.0) {
                    ((sales / dailyTarget) * 100).coerceIn(0.0, 999.0)
                } else {
                    0.0
                }
                // Bill count is set to 0 for daily rows; the monthly rows carry numberOfBills
                // instead.
                DisplayableSalesBranchStatus(
                    branchId = target.branchId,
                    branchName = target.branchName,
                    achievedPercentage = achievementPct,
                    achievedAmount = sales,
                    billCount = 0
                )
            }
                .sortedByDescending { it.achievedAmount }

            // The daily list is sorted by amount, highest first, while the monthly list is sorted
            // by percentage. The daily cache is replaced whenever targets load; _combinedStats
            // changes only when the daily period is on screen.
            _combinedStats2.value = stats

            if (_chartPeriod.value == TrendPeriod.DAILY) {
                _combinedStats.value = stats
            }

            Log.d(TAG, "Daily branch stats loaded with merged source: ${stats.size}")
        } catch (e: Exception) {
            Log.e(TAG, "Error loading daily branch stats", e)
        }
    }
    /**
     * Reloads only the six-month daily overview and the one-month category split for the selected
     * outlets. reload() calls it alone, and loadDashboard calls it after loadAllTrends.
     */
    private suspend fun loadTrends() {
        val branchIds = _selectedBranches.value
        if(branchIds.isEmpty()) return

        val date = _selectedDate.value
        val dateStr = date.format(ISO_DATE_FORMAT)

        // Fetch 6-month overview trend
        loadMonthlyOverviewTrend(branchIds, dateStr)

        // Fetch Category Trend (1 Month)
        loadCategoryTrend(branchIds, dateStr)
    }

    /**
     * Builds per-branch monthly stats from one month of monthly trend rows, one display row per
     * response row. Like the daily list, it covers every branch of the user and skips users on the
     * user flow.
     */
    private suspend fun loadMonthlyBranchStats() {
        // Users on the user flow don't load branch stats
        val user: UserDto? = authStore.branchesFlow.first()
        if (user?.appFlow == FlowType.USER_FLOW) return

        val branchIds = _branches.value.mapNotNull { it.branchId?.toLong() }
        if (branchIds.isEmpty()) {
            return
        }

        val date = _selectedDate.value
        val dateStr = date.format(ISO_DATE_FORMAT)
        val currencyStr = _currencyState.value

        val query = QuerySalesTrendDto(
            branchIds = branchIds,
            previousMonthCount = 1,
            date = dateStr,
            combine = false,
            displayCurrency = currencyStr
        )

        try {
            // A Failure, another result type or a null payload falls through without a log and
            // leaves both lists unchanged.
            when (val result = repository.fetchMonthlyTrend(query)) {
                is Success -> {
                    val response = result.value as ApiResponse<List<MonthlyTrendResponse>>?
                    response?.data?.let { data ->
                        val stats = data.map { monthly ->
                            DisplayableSalesBranchStatus(
                                branchId = monthly.branchId,
                                branchName = monthly.branchName,
                                achievedPercentage = monthly.percentageAchieved,
                                achievedAmount = monthly.totalSales,
                                billCount = monthly.numberOfBills
                            )
                        }.sortedByDescending { it.achievedPercentage }

                        // Rows are sorted by percentage achieved, highest first. The monthly cache
                        // is always replaced here, and the visible list only while the monthly
                        // period is chosen.
                        _combinedStats1.value = stats

                        if (_chartPeriod.value == TrendPeriod.MONTHLY) {
                             _combinedStats.value = stats
                        }
                        Log.d(TAG, "Monthly branch stats loaded: ${data.size}")
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error loading monthly branch stats", e)
        }
    }


    /**
     * Loads the summary for the whole calendar month that holds the selected day and writes it
     * into the total* fields, next to the single-day summary fields.
     */
    private suspend fun loadMonthlySalesSummary() {
        val date = _selectedDate
        val branches = _selectedBranches.value
        if (branches.isEmpty()) return
        // For a day in a 30-day month the range runs from the 1st to the 30th. The range ends at
        // month end even while that month is still in progress.
        val lastDayOfMonth = date.value.with(TemporalAdjusters.lastDayOfMonth())
        val firtstDayOfMonth = date.value.with(TemporalAdjusters.firstDayOfMonth())
        val date1: String = lastDayOfMonth.format(ISO_DATE_FORMAT)
        val date2: String = firtstDayOfMonth.format(ISO_DATE_FORMAT)
        val includeCancelled = _includeCancelledState.value
        val currency = _currencyState.value

        // Only the first summary row reaches the state and any further rows are ignored. An empty
        // list leaves the monthly fields unchanged.
        val query = QuerySalesSummaryDto(
            branchIds = branches,
            fromDate = date2,
            toDate = date1,
            combine = includeCancelled,
            displayCurrency = currency
        )
        Log.d(TAG, "Loading monthly sales summary: $query")

        try {
            when (val result = repository.fetchSalesSummary(query)) {
                is Success -> {
                    try {
                        // The inner try logs a failed cast or mapping of the payload, and the
                        // outer try logs exceptions thrown by the request itself.
                        val response = result.value as ApiResponse<List<SalesSummaryResponse>>?
                        response?.data?.firstOrNull()?.let { summary ->
                            // Update the monthly summary fields of the dashboard state
                            _dashboardState.value = _dashboardState.value.copy(
                                totalDineInSales = summary.dineInSales,
                                totalKioskAmount = summary.kioskAmount,
                                totalTakeAwaySales = summary.takeAwaySales,
                                totalUberAmount = summary.uberAmount,
                                totalPickMeAmount = summary.pickMeAmount,
                                totalNoOfBills = summary.numberOfBills,
                                totalKioskBills = summary.kioskBills,
                                totalCounterBills = summary.counterBills,
                                totalPerBillValue = summary.perBillValue,
                            )

                            Log.d(TAG, "Sales monthly summary loaded: $summary")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Exception loading monthly sales summary", e)
                    }
                }
                is Failure -> {
                    Log.e(TAG, "Error loading monthly sales summary: ${result.tag}")
                }
                else -> {}
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception loading monthly sales summary", e)
        }

    }

    /**
     * Loads the summary for the selected day only: fromDate and toDate are the same day. The
     * result fills the per-day fields, which the monthly summary does not touch.
     */
    private suspend fun loadSalesSummary() {
        val date = _selectedDate.value
        val branches = _selectedBranches.value
        if (branches.isEmpty()) return

        val date1: String = date.format(ISO_DATE_FORMAT)

        val includeCancelled = _includeCancelledState.value
        val currency = _currencyState.value

        val query = QuerySalesSummaryDto(
            branchIds = branches,
            fromDate = date1,
            toDate = date1,
            combine = includeCancelled,
            displayCurrency = currency
        )

        Log.d(TAG, "Loading sales summary: $query")

        try {
            when (val result = repository.fetchSalesSummary(query)) {
                is Success -> {
                    try {
                        // Unlike the monthly version, this also sets totalSales from the summary
                        // row.
                        val response = result.value as ApiResponse<List<SalesSummaryResponse>>?
                        response?.data?.firstOrNull()?.let { summary ->
                            // Update the daily summary fields of the dashboard state
                            _dashboardState.value = _dashboardState.value.copy(
                                dineIn = summary.dineInSales,
                                kiosk = summary.kioskAmount,
                                takeAway = summary.takeAwaySales,
                                uber = summary.uberAmount,
                                pickMe = summary.pickMeAmount,
                                totalSales = summary.totalSales,
                                noOfBills = summary.numberOfBills,
                                kioskBills = summary.kioskBills,
                                counterBills = summary.counterBills,
                                perBillValue = summary.perBillValue,
                            )

                            Log.d(TAG, "Sales summary loaded: $summary")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Exception loading sales summary", e)
                    }
                }
                is Failure -> {
                    Log.e(TAG, "Error loading sales summary: ${result.tag}")
                }
                else -> {}
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception loading sales summary", e)
        }

    }

    /**
     * Loads the target figures for the selected day from the first row returned. A success with no
     * rows is logged and keeps the old targets.
     */
    private suspend fun loadTargetAchievement() {

        val branches = _selectedBranches.value
        if (branches.isEmpty()) return

        val date = _selectedDate.value
        val dateStr = date.format(ISO_DATE_FORMAT)

        val includeCancelled = _includeCancelledState.value
        val currency = _currencyState.value


        // Uses the same branch ids, day, combine flag and currency as the single-day summary
        // query, so the targets and the summary describe one selection.
        val query = QueryTargetAchievementDto(
            branchIds = branches,
            date = dateStr,
            combine = includeCancelled,
            displayCurrency = currency
        )

        Log.d(TAG, "Loading target achievement: $query")

        try {

            when (val result = repository.fetchTargetAchievement(query)) {
                is Success -> {
                    val response =
                        result.value as ApiResponse<List<TargetAchievementResponse>>?
                    response?.data?.firstOrNull()?.let { target ->
                        // Update the target fields of the dashboard state
                        _dashboardState.value = _dashboardState.value.copy(

                            monthlyTarget = target.monthTarget,
                            dailyTarget = target.dailyTarget,
                            targetAchieved = target.achievedAmount,
                            targetPercentage = target.targetRemainingPercentage,
                            targetRemaining = target.targetRemainingAmount,
                            beginningOfDayTarget = target.beginningOfDayTarget,
                            currentAverage = target.currentAverage
                        )

                        Log.d(TAG, "Target achievement loaded: $target")
                    } ?: run {
                        Log.e(TAG, "Success but no target data")
                    }
                }
                is Failure -> {
                    Log.e(TAG, "Error loading target achievement: ${result.tag}")
                }
                else -> {}
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception loading target achievement", e)
        }
    }

    /**
     * Splits one month of daily trend rows for the given date into four channel totals and their
     * shares for the category chart.
     */
    private suspend fun loadCategoryTrend(branchIds: List<Long>, date: String) {
        val includeCancelled = _includeCancelledState.value
        val currency = _currencyState.value

        val query = QuerySalesTrendDto(
            branchIds = branchIds,
            previousMonthCount = 1,
            date = date,
            combine = includeCancelled,
            displayCurrency = currency
        )

        Log.d(TAG, "Loading category trend (1 month): $query")

        try {
            when (val result = repository.fetchDailyTrend(query)) {
                is Success -> {
                    try {
                        val response = result.value as ApiResponse<List<DailyTrendResponse>>?
                        val data = response?.data
                        // Null or empty data keeps the previous category figures instead of
                        // zeroing them.
                        if (data != null && data.isNotEmpty()) {
                            // Aggregate per category
                            val totalDineIn = data.sumOf { it.totalDineInSales }.toFloat()
                            val totalTakeAway = data.sumOf { it.totalTakeAwaySales }.toFloat()
                            val totalUber = data.sumOf { it.totalUberAmount }.toFloat()
                            val totalPickMe = data.sumOf { it.totalPickMeAmount }.toFloat()

                            // The labels written below follow this list's order, so adding or
                            // reordering a channel means changing both together.
                            val categoryData = listOf(totalDineIn, totalTakeAway, totalUber, totalPickMe)
                            val total = categoryData.sum()
                            // Example: channel totals of 600, 300, 100 and 0 sum to 1000 and give
                            // 60, 30, 10 and 0 percent. A sum of zero or less gives four zeros
                            // instead of dividing.
                            val percentages = if (total > 0) categoryData.map { (it / total) * 100 } else listOf(0f, 0f, 0f, 0f)

                            // Update state
                            _dashboardState.value = _dashboardState.value.copy(
                                monthlyCategoryAmountData = categoryData,
                                monthlyCategoryPercentageData = percentages,
                                monthlyCategoryAmountLabels = listOf("Dine-in", "Take-away", "Uber", "PickMe")
                            )

                            Log.d(TAG, "Category trend loaded: ${data.size} data points")

                        } else {
                            Log.w(TAG, "No category trend data available")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Exception loading category trend", e)
                    }
                }
                is Failure -> {
                    Log.e(TAG, "Error loading category trend: ${result.tag}")
                }
                else -> {
                    Log.e(TAG, "Unexpected error loading category trend")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception loading category trend", e)
        }
    }

    /**
     * Requests six months of daily trend rows for the given date and plots each row's running
     * till-date total with a month label. The result feeds salesMonthToData and the shared
     * salesOverviewLabels.
     */
    private suspend fun loadOverviewTrend(branchIds: List<Long>, date: String) {
        val currentDate = LocalDate.now()
        val selectedDateVal = _selectedDate.value

        val includeCancelled = _includeCancelledState.value
        val currency = _currencyState.value

        val query = QuerySalesTrendDto(
            branchIds = branchIds,
            previousMonthCount = 6, // 6 months overview
            date = date,
            combine = includeCancelled,
            displayCurrency = currency
        )

        Log.d(TAG, "Loading overview trend (6 months): $query")

        try {
            when (val result = repository.fetchDailyTrend(query)) {
                is Success -> {
                    try {
                        val response = result.value as ApiResponse<List<DailyTrendResponse>>?
                        val data = response?.data?.toMutableList() ?: mutableListOf()
                        if (data.isNotEmpty()) {
                            // Rows keep the order the repository returns them in. Each label is
                            // the three-letter English month of the row's year and month, so
                            // neighbouring daily points from one month share a label.
                            val sorted = data

                            // Show Total Sales Till Date
                            val dailyData = sorted.map { it.totalSalesTillDate.toFloat() }

                            // Generate monthly labels matching daily data
                            val monthlyLabels = sorted.map { trend ->
                                SimpleDateFormat("MMM", Locale.ENGLISH).format(
                                    Calendar.getInstance().apply {
                                        set(Calendar.DAY_OF_MONTH, 1)
                                        set(Calendar.YEAR, trend.year)
                                        set(Calendar.MONTH, trend.month - 1)
                                    }.time
                                )
                            }

                            // Update state
                            _dashboardState.value = _dashboardState.value.copy(
                                salesMonthToData = dailyData,
                                salesOverviewLabels = monthlyLabels
                            )

                            Log.d(TAG, "Overview trend loaded: ${data.size} data points")

                        } else {
                            Log.w(TAG, "No overview trend data available")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Exception loading overview trend", e)
                    }
                }
                is Failure -> {
                    Log.e(TAG, "Error loading overview trend: ${result.tag}")
                }
                else -> {
                    Log.e(TAG, "Unexpected error loading overview trend")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception loading overview trend", e)
        }

    }

    /**
     * Computes the five channel till-date totals and their shares for the month of the selected
     * day. The end date is capped at today when that month is the current one.
     */
    private suspend fun loadOverviewTrendToDate(branchIds: List<Long>) {
        val currentDate = LocalDate.now()
        val selectedDateVal = _selectedDate.value

        // Compares year and month only, so any day of this month counts as current.
        val isCurrentMonth = selectedDateVal.year == currentDate.year &&
                selectedDateVal.month == currentDate.month

        // Current month: up to today; otherwise up to the last day of the selected month
        val date = if (isCurrentMonth) {
            currentDate.format(ISO_DATE_FORMAT)
        } else {
            selectedDateVal.with(TemporalAdjusters.lastDayOfMonth()).format(ISO_DATE_FORMAT)
        }

        val includeCancelled = _includeCancelledState.value
        val currency = _currencyState.value

        val query = QuerySalesTrendDto(
            branchIds = branchIds,
            previousMonthCount = 1,
            date = date,
            combine = includeCancelled,
            displayCurrency = currency
        )

        Log.d(TAG, "Loading overview trend (6 months): $query")

        try {
            when (val result = repository.fetchDailyTrend(query)) {
                is Success -> {
                    try {
                        val response = result.value as ApiResponse<List<DailyTrendResponse>>?
                        val data = response?.data
                        if (data != null && data.isNotEmpty()) {
                            // Each till-date field is summed across every row returned; the totals
                            // add up the per-row figures rather than taking one row's value.
                            val totalDineIn = data.sumOf { it.totalDineInSalesTillDate }.toFloat()

                            val totalTakeAway = data.sumOf { it.totalTakeAwaySalesTillDate }.toFloat()
                            val totalUber = data.sumOf { it.totalUberAmountTillDate }.toFloat()
                            val totalPickMe = data.sumOf { it.totalPickMeAmountTillDate }.toFloat()
                            val totalKiosk = data.sumOf { it.totalKioskAmountTillDate }.toFloat()

                            val categoryData = listOf(totalDineIn, totalTakeAway, totalUber, totalPickMe, totalKiosk)
                            // Example: channel totals of 500, 200, 100, 100 and 100 give a total
                            // of 1000 and shares of 50, 20, 10, 10 and 10 percent. The total is
                            // also stored as totalCategorySales.
                            val total = categoryData.sum()
                            val percentages = if (total > 0) categoryData.map { (it / total) * 100 } else listOf(0f, 0f, 0f, 0f, 0f)

                            // Update state
                            _dashboardState.value = _dashboardState.value.copy(
                                totalCategorySales = total.toDouble(),
                                dailyCategoryAmountLabels = listOf("Dine-in", "Take-away", "Uber", "PickMe", "Kiosk"),
                                dailyCategoryAmountData = categoryData,
                                dailyCategoryPercentageData = percentages
                            )

                            Log.d(TAG, "Overview trend loaded: ${data.size} data points")

                        } else {
                            Log.w(TAG, "No overview trend data available")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Exception loading overview trend", e)
                    }
                }
                is Failure -> {
                    Log.e(TAG, "Error loading overview trend: ${result.tag}")
                }
                else -> {
                    Log.e(TAG, "Unexpected error loading overview trend")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception loading overview trend", e)
        }
    }

    /**
     * Loads monthly totals and averages for six months up to the selected month. They feed the
     * overview chart's main series, its average series and the month labels.
     */
    private suspend fun loadMonthlyTrend(branchIds: List<Long>) {
        // Fetch six months of monthly totals; in the current month the last entry is refreshed
        val date = LocalDate.now()
        val selectedDateVal = _selectedDate.value
        val isCurrentMonth = selectedDateVal.year == date.year && selectedDateVal.month == date.month

        // The end date is today within the current month and otherwise the last day of the
        // selected month. Both queries below use this same date.
        val endDate = if (isCurrentMonth) {
            date.format(ISO_DATE_FORMAT)
        } else {
            selectedDateVal.with(TemporalAdjusters.lastDayOfMonth()).format(ISO_DATE_FORMAT)
        }

        val includeCancelled = _includeCancelledState.value
        val currency = _currencyState.value

        try {
            // 1. Fetch 6 months of aggregate data
            val query = QuerySalesTrendDto(
                branchIds = branchIds,
                previousMonthCount = 6,
                date = endDate,
                combine = includeCancelled,
                displayCurrency = currency
            )

            Log.d(TAG, "Loading monthly trend: $query")

            // This call sits inside the outer try, so an exception thrown by the repository is
            // logged once as a monthly trend exception.
            val result = repository.fetchMonthlyTrend(query)

            if (result is Success) {
                try {
                    val response = result.value as ApiResponse<List<MonthlyTrendResponse>>?
                    var data = response?.data ?: emptyList()

                    // 2. In the current month, fetch the current month alone and replace the last entry
                    if (isCurrentMonth && data.isNotEmpty()) {
                        // In the current month a second one-month query is sent, and its first row
                        // replaces the final row of the six-month list, taking that row to be the
                        // current month. If this request fails or returns nothing, the six-month
                        // row stays.
                        val currentMonthQuery = QuerySalesTrendDto(
                            branchIds = branchIds,
                            previousMonthCount = 1, // Fetch just 1 month (current)
                            date = endDate,
                            combine = includeCancelled,
                            displayCurrency = currency
                        )

                        val currentMonthResult = repository.fetchMonthlyTrend(currentMonthQuery)
                        if (currentMonthResult is Success) {
                            val currentMonthResponse = currentMonthResult.value as ApiResponse<List<MonthlyTrendResponse>>?
                            currentMonthResponse?.data?.firstOrNull()?.let { currentMonthData ->
                                val mutableData = data.toMutableList()
                                mutableData[mutableData.size - 1] = currentMonthData // Replace
                                data = mutableData
                            }
                        }
                    }

                    if (data.isNotEmpty()) {
                        // Two series of equal length in the list's order: total sales and average
                        // sales for each month.
                        val cashList = data.map { it.totalSales.toFloat() }
                        val bankList = data.map { it.averageSales.toFloat() }

                        // DAY_OF_MONTH is set to 1 before MONTH, so a current day such as the 31st
                        // cannot roll a short month like February into the next one. trend.month
                        // counts from 1 while Calendar.MONTH counts from 0, hence the minus one.
                        val labelList = data.map { trend ->
                            SimpleDateFormat("MMM", Locale.ENGLISH).format(
                                Calendar.getInstance().apply {
                                    set(Calendar.DAY_OF_MONTH, 1)
                                    set(Calendar.YEAR, trend.year)
                                    set(Calendar.MONTH, trend.month - 1)
                                }.time
                            )
                        }

                        // Monthly chart data goes into the weekly trend fields of the state
                        _dashboardState.value = _dashboardState.value.copy(
                            salesOverviewData = cashList,
                            salesAverageSalesData = bankList,
                            salesOverviewLabels = labelList
                        )

                        Log.d(TAG, "Monthly trend loaded: ${data.size} months")

                    } else {
                        Log.w(TAG, "No monthly trend data available")

                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Exception loading monthly trend", e)
                }
            } else if (result is Failure) {
                Log.e(TAG, "Error loading monthly trend: ${result.tag}")

            } else {
                // Unknown result
                Log.e(TAG, "Unexpected error loading monthly trend")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception loading monthly trend", e)

        }
    }

    /**
     * Requests six months of daily trend rows for the date given and plots each row's total sales
     * with its month name into the daily overview fields. loadTrends calls it, so reload()
     * refreshes it without reloading the rest of the dashboard.
     */
    private suspend fun loadMonthlyOverviewTrend(branchIds: List<Long>, date: String) {
        val currentDate = LocalDate.now()
        val selectedDateVal = _selectedDate.value

        val includeCancelled = _includeCancelledState.value
        val currency = _currencyState.value

        val query = QuerySalesTrendDto(
            branchIds = branchIds,
            previousMonthCount = 6, // 6 months overview
            date = date,
            combine = includeCancelled,
            displayCurrency = currency
        )

        Log.d(TAG, "Loading overview trend (6 months): $query")

        try {
            when (val result = repository.fetchDailyTrend(query)) {
                is Success -> {
                    try {
                        val response = result.value as ApiResponse<List<DailyTrendResponse>>?
                        val data = response?.data?.toMutableList() ?: mutableListOf()
                        if (data.isNotEmpty()) {
                            // Total sales per data point
                            val salesData = data.map { it.totalSales.toFloat() }

                            // Labels are built per row as in the other trend loaders, so the daily
                            // points of one month repeat the same name.
                            val monthlyLabels = data.map { trend ->
                                SimpleDateFormat("MMM", Locale.ENGLISH).format(
                                    Calendar.getInstance().apply {
                                        set(Calendar.DAY_OF_MONTH, 1)
                                        set(Calendar.YEAR, trend.year)
                                        set(Calendar.MONTH, trend.month - 1)
                                    }.time
                                )
                            }

                            // Update state
                            _dashboardState.value = _dashboardState.value.copy(
                                dailyOverviewData = salesData,
                                dailyOverviewLabels = monthlyLabels
                            )

                            Log.d(TAG, "Overview trend loaded: ${data.size} data points")

                        } else {
                            Log.w(TAG, "No overview trend data available")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Exception loading overview trend", e)
                    }
                }
                is Failure -> {
                    Log.e(TAG, "Error loading overview trend: ${result.tag}")
                }
                else -> {
                    Log.e(TAG, "Unexpected error loading overview trend")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception loading overview trend", e)
        }
    }

    /**
     * Runs the three trend loaders with the selected Long ids. Each loader catches and logs its
     * own failures, so one failing still lets the next one run.
     */
    private suspend fun loadAllTrends() {
        val branchIds = _selectedBranches.value
        if(branchIds.isEmpty()) return

        val date = _selectedDate.value
        val dateStr = date.format(ISO_DATE_FORMAT)

        // Loaded one after another
        // loadMonthlyTrend runs after this, so its monthly labels are the ones kept in the shared
        // field.
        loadOverviewTrend(branchIds, dateStr)
        // loadMonthlyTrend works out its own end date from the selected month instead of using
        // dateStr.
        loadMonthlyTrend(branchIds)
        loadOverviewTrendToDate(branchIds)
    }

    /**
     * Refreshes only the two loaders of loadTrends, in a coroutine that dashboardJob does not
     * track. It can therefore overlap a running dashboard load, and it never touches the loading
     * flag.
     */
    fun reload() {
        if (_selectedBranches.value.isNotEmpty()) {
            viewModelScope.launch {
                loadTrends()
            }
        }
    }

    /**
     * The screen's load: the user's branches feed the branch stats, and the route's branch (0: every
     * branch of the user) drives the summary, target and trend loaders.
     */
    fun loadSalesSummary(user: UserDto?, branchId: Long) {
        currentUser = user
        _branches.value = user?.branches ?: emptyList()
        // Branch id 0 selects every id in the user's branch list. Any other id is used alone,
        // whether or not it appears among the user's branches.
        _selectedBranches.value = if (branchId == 0L) _branches.value.mapNotNull { it.branchId?.toLong() } else listOf(branchId)
        _isGroupSalesEnabled.value = branchId == 0L
        // Narrowed to Int for the picker; the Long id stays in _selectedBranches for the queries.
        _selectedBranch.value = if (branchId == 0L) null else branchId.toInt()
        // Every outlet together asks for the combined figures, as DashboardStateSync does for "All".
        _includeCancelledState.value = branchId == 0L
        loadDashboard()
    }

    /** A day picked on the screen: the dashboard loads again for it. */
    fun onDateSelected(date: LocalDate) {
        // The picker closes before the load starts, and the new load replaces any run already in
        // progress.
        _selectedDate.value = date
        _showDatePicker.value = false
        loadDashboard()
    }

    /**
     * Handle of the running full load, kept so the next load can cancel it first.
     */
    private var dashboardJob: Job? = null

    /**
     * Cancels the previous run, then calls the loaders in a fixed order: summaries and targets,
     * then trends, then branch stats. A later writer wins on any state field shared with an
     * earlier one.
     */
    private fun loadDashboard() {
        dashboardJob?.cancel()
        dashboardJob = viewModelScope.launch {
            _loading.value = true
            loadSalesSummary()
            loadMonthlySalesSummary()
            loadTargetAchievement()
            loadAllTrends()
            loadTrends()
            loadMonthlyBranchStats()
            loadDailyBranchStats()
            // The loaders catch Exception, which also catches a CancellationException raised
            // inside them, so a cancelled run can still reach this point. ensureActive throws
            // here, so only a run that is still current stamps lastUpdated and clears the loading
            // flag. A cancelled run leaves loading true for the newer run to clear.
            ensureActive()
            _lastUpdated.value = java.time.LocalDateTime.now()
            _loading.value = false
        }
    }

    // The dashboard screen's names for the values above
    val uiState: StateFlow<ixnozo.worknestbarista.data.dto.CompanyTheme> get() = themeState
    /**
     * Read-only aliases under the screen's names. Each getter returns the same flow as the
     * property it points to, so the two names never differ; isBranchesLoading follows refreshing.
     */
    val salesSummary: StateFlow<SalesDashboardUiState> get() = dashboardState
    val fullScreenChartState: StateFlow<FullScreenChartState> get() = uiStateFlow
    val outletSales: StateFlow<List<DisplayableSalesBranchStatus>> get() = combinedStats
    val chartData: StateFlow<TrendPeriod> get() = chartPeriod
    val branchPickerPeriod: StateFlow<TrendPeriod> get() = chartPeriod
    val branchPickerDate: StateFlow<LocalDate> get() = selectedDate
    val branchSortOption: StateFlow<MetricType> get() = metric
    val isBranchesLoading: StateFlow<Boolean> get() = refreshing
    val isLoading: StateFlow<Boolean> get() = loading
    /**
     * Gives code in this module access to the injected preferences store.
     */
    internal val userPreferencesRepository: UserPreferencesRepository get() = authStore

    /**
     * Dialog and picker visibility flags, changed only by the click, dismiss and selection
     * handlers in this class.
     */
    private val _showDatePicker = MutableStateFlow(false); val showDatePicker: StateFlow<Boolean> = _showDatePicker.asStateFlow()
    private val _showBranchSelectionDialog = MutableStateFlow(false); val showBranchSelectionDialog: StateFlow<Boolean> = _showBranchSelectionDialog.asStateFlow()
    private val _showBranchPicker = MutableStateFlow(false); val showBranchPicker: StateFlow<Boolean> = _showBranchPicker.asStateFlow()
    /**
     * True while all outlets are shown. loadSalesSummary(user, branchId), onSelectAllOutlets and
     * onBranchSelected set it.
     */
    private val _isGroupSalesEnabled = MutableStateFlow(false); val isGroupSalesEnabled: StateFlow<Boolean> = _isGroupSalesEnabled.asStateFlow()
    /**
     * Null until the first load that finishes without being cancelled.
     */
    private val _lastUpdated = MutableStateFlow<java.time.LocalDateTime?>(null); val lastUpdated: StateFlow<java.time.LocalDateTime?> = _lastUpdated.asStateFlow()
    /**
     * extraBufferCapacity 8 lets up to eight events wait for a slow collector before emit suspends
     * or tryEmit returns false.
     */
    internal val navigationEvents = kotlinx.coroutines.flow.MutableSharedFlow<SalesNavigationAction>(extraBufferCapacity = 8)

    /** The route's date (yyyy-MM-dd; blank for today) becomes the selected day before the load. */
    fun reload(date: String) {
        // LocalDate.parse expects ISO yyyy-MM-dd and throws DateTimeParseException on any other
        // form. A blank string keeps the current day, and only the trend loaders run again.
        if (date.isNotBlank()) _selectedDate.value = LocalDate.parse(date)
        reload()
    }

    /**
     * Runs a full reload with the current selection and cancels any load already running.
     */
    fun refresh() = loadDashboard()

    /** A quick link of the dashboard, for the given branch (LoadType names the link by its position). */
    fun handleLoad(branchId: Long, type: LoadType) {
        // Each tap launches its own coroutine, so the navigate helpers can suspend without
        // blocking the caller.
        viewModelScope.launch {
            when (type) {
                LoadType.DEPOSIT -> navigateToMonthlySales(branchId)
                LoadType.REMITTANCE -> navigateToMonthlyTarget(branchId)
                LoadType.EXPENSE -> navigateToBankDeposits(branchId)
                LoadType.VOID_TRANSACTION -> navigateToBillActivity(branchId)
                LoadType.SALES_RETURN -> navigateToFranCredit(branchId)
            }
        }
    }

    /** Hands each navigation event to the navigator; an access refusal goes to onError. */
    suspend fun observeEvents(navigator: androidx.navigation.NavHostController, onError: (String) -> Unit) {
        // Collecting a shared flow never completes on its own, so this call suspends until the
        // caller's coroutine is cancelled. Call it from a scope tied to the screen.
        navigationEvents.collect { event ->
            when (event) {
                is SalesNavigationAction.Navigate -> navigator.navigate(event.route)
                is SalesNavigationAction.AccessDenied -> onError(event.message)
            }
        }
    }

    /**
     * These tab, period, picker and chart handlers only change state; none of them starts a load.
     */
    fun onSalesTrendsClick() { _selectedTab.value = SalesReportType.SALES_TRENDS }
    fun onSalesCategoryClick() { _selectedTab.value = SalesReportType.SALES_CATEGORY }
    fun onSummaryPeriodSelected(period: TrendPeriod) { _summaryPeriod.value = period }
    fun onDatePickerClick() { _showDatePicker.value = true }
    fun onDatePickerDismiss() { _showDatePicker.value = false }
    fun onMaximizeChartClick(chartId: String) { _fullScreenChartState.value = FullScreenChartState(true, chartId) }
    fun onDismissFullScreenChart() { _fullScreenChartState.value = FullScreenChartState(false, null) }

    fun onBranchSelectionClick() { _showBranchSelectionDialog.value = true }
    fun onBranchSelectionDialogDismiss() { _showBranchSelectionDialog.value = false }

    /** Every branch of the user: the summary, target and trends of them all. */
    fun onSelectAllOutlets() {
        _showBranchSelectionDialog.value = false
        _selectedBranches.value = _branches.value.mapNotNull { it.branchId?.toLong() }
        _selectedBranch.value = null
        _isGroupSalesEnabled.value = true
        _includeCancelledState.value = true
        // Currency goes back to LKR, and the combine flag turns on as it does in
        // loadSalesSummary(user, 0).
        _currencyState.value = CurrencyType.LKR
        _dashboardState.value = _dashboardState.value.copy(branchId = null, reportingCurrency = "LKR")
        loadDashboard()
    }

    /**
     * Only swaps the dialog for the picker; the load waits for onBranchSelected.
     */
    fun onSelectIndividualOutlets() {
        _showBranchSelectionDialog.value = false
        _showBranchPicker.value = true
    }

    fun onBranchPickerDismiss() { _showBranchPicker.value = false }
    /**
     * Switches the visible list from the cached lists without sending a request. Any period other
     * than DAILY shows the monthly list.
     */
    fun onBranchPickerPeriodChanged(period: TrendPeriod) { _chartPeriod.value = period; _combinedStats.value = if (period == TrendPeriod.DAILY) dailyBranchStats.value else monthlyBranchStats.value }
    fun setBranchSortOption(option: MetricType) { _metric.value = option }

    /** One outlet picked: the dashboard loads for it, in its reporting currency. */
    fun onBranchSelected(branch: BranchDto, selected: Boolean) {
        _showBranchPicker.value = false
        // The picker closes before these checks, so a branch with no id, or a deselection, just
        // closes it and keeps the current data.
        val id = branch.branchId ?: return
        if (!selected) return
        _selectedBranches.value = listOf(id.toLong())
        _selectedBranch.value = id
        _isGroupSalesEnabled.value = false
        _includeCancelledState.value = false
        // Only a missing reporting currency or the code "LKR" gives LKR; any other code maps to
        // USD. The raw code, or "LKR" when it is missing, is also copied into the dashboard state.
        _currencyState.value = if ((branch.reportingCurrency ?: "LKR") == "LKR") CurrencyType.LKR else CurrencyType.USD
        _dashboardState.value = _dashboardState.value.copy(branchId = id.toLong(), reportingCurrency = branch.reportingCurrency ?: "LKR")
        // The tab goes back to trends, so the new outlet opens on that view.
        _selectedTab.value = SalesReportType.SALES_TRENDS
        loadDashboard()
    }

    companion object {
        /**
         * Log tag shared by every message in this class.
         */
        private const val TAG = "SalesDashboard"
    }
}
