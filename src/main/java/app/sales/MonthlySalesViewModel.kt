/*
 * Holds the state of a monthly sales screen as read-only StateFlows and fills it from
 * SalesRepository, using the branch list kept in UserPreferencesRepository. A load starts in
 * viewModelScope through PendingDepositLoader, while the two internal suspend loaders read the
 * shared fields _selectedBranchId, _selectedMonth, _dailyTarget and _reportCurrency. The sales
 * loader reads _dailyTarget once, before its request. So loadTargetAchievement has to finish first
 * if each day's target flag is to match the month's current target. Both loaders do nothing while
 * _selectedBranchId is null.
 */
package app.sales

import android.util.Log
import androidx.lifecycle.ViewModel
import app.analytics.AppType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.YearMonth
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import app.analytics.CurrencyType
import app.repository.UserPreferencesRepository
import app.repository.SalesRepository
import ixnozo.worknestbarista.data.dto.QuerySalesDto
import ixnozo.worknestbarista.data.dto.QueryTargetAchievementDto
import ixnozo.worknestbarista.data.dto.getThemeForCompany
import app.sync.AppUtils
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.SalesQueryResponse
import ixnozo.worknestbarista.data.dto.TargetAchievementResponse
import app.sync.MoneyFormatter

/**
 * Hilt builds this view model with the sales repository and the preferences repository that
 * supplies the user's branches and their reporting currencies.
 */
@HiltViewModel
class MonthlySalesViewModel @Inject constructor(
    val repository: SalesRepository,
    val userSessionProvider: UserPreferencesRepository
) : ViewModel() {

    // ========== EVENTS FLOW ==========

    private val _eventFlow = Channel<SalesUiEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to one collector only, and the buffered channel keeps events
     * sent while nothing collects, up to its buffer size.
     */
    val eventFlow = _eventFlow.receiveAsFlow()
    /** The event channel under the name the daily sales loader sends on. */
    internal val eventFlowSource get() = _eventFlow

    // ========== THEME ==========

    private val _theme = MutableStateFlow(getThemeForCompany(AppType.BARISTA))
    /**
     * The theme is fixed from AppType.BARISTA when the view model is created, and nothing in this
     * class changes it.
     */
    val theme = _theme.asStateFlow()

    // ========== UI STATE ==========

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Null means no error; the sales load sets a message on every failure path and clears it on
     * success.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    /**
     * Starts at the month the view model was created in.
     */
    private val _selectedMonth = MutableStateFlow(YearMonth.now())
    val selectedMonth = _selectedMonth.asStateFlow()

    /**
     * The last loaded daily target, or null when none came back; the sales load compares each
     * day's total against it.
     */
    private val _dailyTarget = MutableStateFlow<Double?>(null)
    val dailyTarget = _dailyTarget.asStateFlow()

    /**
     * Starts as a styled 0.0 with no currency code passed; every later write passes
     * _reportCurrency.
     */
    private val _targetAchievement = MutableStateFlow(
        MoneyFormatter.styledLkrAmount(amount = 0.0)
    )
    val targetAchievement = _targetAchievement.asStateFlow()

    // ========== DATA ==========

    private val _monthlySalesData = MutableStateFlow<List<DailySales>>(emptyList())
    /**
     * Holds one entry per shown day, newest day first, or an empty list after any failure.
     */
    val monthlySalesData = _monthlySalesData.asStateFlow()

    /**
     * Null until a branch is set; 0 stands for all of the user's branches.
     */
    internal val _selectedBranchId = MutableStateFlow<Long?>(null)
    internal val _reportCurrency = MutableStateFlow("LKR")

    // ========== LOAD DATA ==========

    /** The screen's load for a branch (0: every branch of the user): its currency, then the month's sales and target. */
    fun loadMonthlySales(branchId: Long) {
        // Each call starts a new coroutine and leaves any earlier one running.
        viewModelScope.launch(block = PendingDepositLoader(0, this, branchId))
    }

    /** A month picked on the screen: the selected branch loads again for it. */
    fun selectMonth(month: YearMonth) {
        // The month is set before the reload so the reload queries the new month; with no branch
        // selected yet, only the month changes.
        _selectedMonth.value = month
        _selectedBranchId.value?.let { loadMonthlySales(it) }
    }

    // Branch id 0 means all branches of the user, reported in LKR
    internal suspend fun loadMonthlySales() {
        val branchId = _selectedBranchId.value ?: return

        // This snapshot is what marks days as hit, so a target that arrives later does not change
        // this result.
        val daily = _dailyTarget.value

        try {
            val month = _selectedMonth.value

            // The query covers the whole month, from day 1 to its last day.
            val firstDay = month.atDay(1)
            val lastDay = month.atEndOfMonth()

            val totalDays = month.lengthOfMonth()
            // For the current month, days after today are skipped below; for example, in a 30-day
            // month on the 12th only days 1 to 12 are listed.
            val isCurrentMonth = month == YearMonth.now()
            val today = LocalDate.now().dayOfMonth

            // A null preferences value gives an empty branch list, so branch 0 then queries with
            // no branch ids.
            val branches = userSessionProvider.branchesFlow.first()?.branches.orEmpty()
            val salesQuery = if (branchId == 0L) {
                // Branches whose id is null are dropped from the combined query.
                val branchIds = branches.mapNotNull { it.branchId?.toLong() }
                QuerySalesDto(
                    branchIds = branchIds,
                    fromDate = firstDay.format(AppUtils.ISO_DATE_FORMAT),
                    toDate = lastDay.format(AppUtils.ISO_DATE_FORMAT),
                    combine = true,
                    displayCurrency = CurrencyType.LKR
                )
            } else {
                val branch = branches.find { it.branchId?.toLong() == branchId }
                // The currency is USD unless the branch is found and its reporting currency is
                // exactly "LKR".
                val currency = if (branch?.reportingCurrency == "LKR") {
                    CurrencyType.LKR
                } else {
                    CurrencyType.USD
                }
                QuerySalesDto(
                    branchIds = listOf(branchId),
                    fromDate = firstDay.format(AppUtils.ISO_DATE_FORMAT),
                    toDate = lastDay.format(AppUtils.ISO_DATE_FORMAT),
                    combine = false,
                    displayCurrency = currency
                )
            }

            Log.d("MonthlySalesViewModel", "Loading monthly sales: $salesQuery")

            // TaggedValueThird is handled as success and TaggedValueFirst as a failure carrying a
            // message tag.
            when (val result = repository.querySales(salesQuery)) {

                is TaggedValueThird -> {
                    @Suppress("UNCHECKED_CAST")
                    val salesData = (result.value as ApiResponse<List<SalesQueryResponse>>?)?.data ?: emptyList()

                    // If two entries share a day, associateBy keeps the last one; a date that
                    // fails to parse throws and ends in the catch below.
                    val salesByDay = salesData.associateBy {
                        LocalDate.parse(it.date, DateTimeFormatter.ISO_LOCAL_DATE).dayOfMonth
                    }

                    val list = mutableListOf<DailySales>()

                    for (day in 1..totalDays) {
                        val date = month.atDay(day)

                        // Days after today are left out for the current month
                        if (isCurrentMonth && day > today) continue

                        val sales = salesByDay[day]

                        if (sales != null) {
                            // A totalSales string that does not parse as a number counts as 0.0.
                            val todaySales = sales.totalSales.toDoubleOrNull() ?: 0.0
                            // With a target of 500.0, a day with 500.0 is a hit and 499.0 is not;
                            // with no target, no day is a hit.
                            val hit = daily != null && todaySales >= daily

                            list.add(
                                DailySales(
                                    date = date,
                                    totalSales = todaySales,
                                    isProfileCompleted = hit,
                                    hasData = true
                                )
                            )
                        } else {
                            // A day with no entry still appears with zero sales, so the list has
                            // no gaps.
                            list.add(
                                DailySales(
                                    date = date,
                                    totalSales = 0.0,
                                    isProfileCompleted = false,
                                    hasData = false
                                )
                            )
                        }
                    }

                    // With today the 12th, the order is 12, 11, …, 1.
                    val sorted = list.sortedByDescending { it.date.dayOfMonth }
                    _monthlySalesData.value = sorted
                    _errorMessage.value = null

                    Log.d("MonthlySalesViewModel", "Loaded ${sorted.size} sales items")
                }

                is TaggedValueFirst -> {
                    // The tag becomes the message when present, and clearing the list keeps data
                    // from an earlier month off the screen.
                    _errorMessage.value = result.tag ?: "Error loading monthly sales"
                    _monthlySalesData.value = emptyList()
                }

                else -> {
                    _errorMessage.value = "Unexpected error occurred"
                    _monthlySalesData.value = emptyList()
                }
            }

        } catch (e: Exception) {
            _errorMessage.value = "Error: ${e.message}"
            _monthlySalesData.value = emptyList()
            Log.e("MonthlySalesViewModel", "Exception loading monthly sales", e)
        }
    }

    /**
     * Loads the month's target by sending only its first day, takes the first entry of the
     * response, and publishes the raw target and a styled amount.
     */
    internal suspend fun loadTargetAchievement() {
        val branchId = _selectedBranchId.value ?: return

        try {
            val month = _selectedMonth.value
            val firstDay = month.atDay(1)

            val branches = userSessionProvider.branchesFlow.first()?.branches.orEmpty()

            // The branch choice mirrors the sales query: one branch uses its own currency, and 0
            // combines all branches in LKR.
            val achievementQuery = if (branchId != 0L) {
                val branch = branches.find { it.branchId?.toLong() == branchId }
                val currency = if (branch?.reportingCurrency == "LKR") {
                    CurrencyType.LKR
                } else {
                    CurrencyType.USD
                }
                QueryTargetAchievementDto(
                    branchIds = listOf(branchId),
                    date = firstDay.format(AppUtils.ISO_DATE_FORMAT),
                    combine = false,
                    displayCurrency = currency
                )
            } else {
                val branchIds = branches.mapNotNull { it.branchId?.toLong() }
                QueryTargetAchievementDto(
                    branchIds = branchIds,
                    date = firstDay.format(AppUtils.ISO_DATE_FORMAT),
                    combine = true,
                    displayCurrency = CurrencyType.LKR
                )
            }

            Log.d("MonthlySalesViewModel", "Loading target achievement: $achievementQuery")

            when (val result = repository.fetchTargetAchievement(achievementQuery)) {
                is TaggedValueThird -> {

                    @Suppress("UNCHECKED_CAST")
                    val achievement = (result.value as ApiResponse<List<TargetAchievementResponse>>?)?.data?.firstOrNull()

                    if (achievement != null) {

                        val daily = achievement.dailyTarget
                        // Stored before formatting so the next sales load can compare against it.
                        _dailyTarget.value = daily

                        // A null target shows 0.0 in targetAchievement, while dailyTarget is
                        // cleared.
                        if (daily != null) {
                            // The amount is styled with _reportCurrency, not with the currency
                            // chosen for the query above.
                            _targetAchievement.value = MoneyFormatter.styledLkrAmount(amount = daily, currencyCode = _reportCurrency.value)
                        } else {
                            _targetAchievement.value = MoneyFormatter.styledLkrAmount(amount = 0.0, currencyCode = _reportCurrency.value)
                        }

                        Log.d("MonthlySalesViewModel", "Target achievement loaded: $achievement")

                    } else {
                        // Every path without a target resets both values, so a target from an
                        // earlier month or branch never stays shown.
                        _dailyTarget.value = null
                        _targetAchievement.value = MoneyFormatter.styledLkrAmount(amount = 0.0, currencyCode = _reportCurrency.value)
                    }
                }

                is TaggedValueFirst -> {
                    _dailyTarget.value = null
                    _targetAchievement.value = MoneyFormatter.styledLkrAmount(amount = 0.0, currencyCode = _reportCurrency.value)
                    Log.e("MonthlySalesViewModel", "Error loading target achievement: ${result.tag}")
                }

                else -> {
                    _dailyTarget.value = null
                    _targetAchievement.value = MoneyFormatter.styledLkrAmount(amount = 0.0, currencyCode = _reportCurrency.value)
                }
            }

        } catch (e: Exception) {
            // Failures reset the target the same way as an empty response.
            _dailyTarget.value = null
            _targetAchievement.value = MoneyFormatter.styledLkrAmount(amount = 0.0, currencyCode = _reportCurrency.value)
            Log.e("MonthlySalesViewModel", "Exception loading target achievement", e)
        }
    }
}
