/*
 * Backs the franchise credit screen. It keeps the branch, the period, the tab and the search text,
 * fetches the period's sales for the branch, and splits them by status into the per-tab lists the
 * screen reads. The loadSales that takes route arguments stores the branch in SavedStateHandle
 * along with the parsed dates and tab, then calls the no-argument loadSales, which launches the
 * fetch and ends in applyFilters. applyFilters builds the tab lists from the search-filtered sales
 * and then calls updateGroupsAndTotals, which groups and totals the unfiltered ones. Month picks
 * and refresh go through the same loadSales, and each fetch cancels the one before it.
 */
package app.ui.sales2

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SalesRepository
import app.sync.AppUtils
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import java.util.SortedMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.QuerySalesDto
import ixnozo.worknestbarista.data.dto.SalesQueryResponse

@HiltViewModel
class FranCredViewModel @Inject constructor(
    val repository: SalesRepository,
    val savedState: SavedStateHandle
) : ViewModel() {
    // Tab selection
    private val _selectedTab = MutableStateFlow(ChecklistDataSource.PENDING_UPLOAD)
    val selectedTabState: StateFlow<ChecklistDataSource> = _selectedTab.asStateFlow()

    // Month selection
    private val _selectedMonth = MutableStateFlow(YearMonth.now())
    val selectedMonthState: StateFlow<YearMonth> = _selectedMonth.asStateFlow()

    // Show filters toggle
    private val _showFilters = MutableStateFlow(false)
    val showFiltersState: StateFlow<Boolean> = _showFilters.asStateFlow()

    // Branch id from saved state
    private val _branchId = savedState.getStateFlow<Long?>("branch_id", null)
    /**
     * Reads branch_id through SavedStateHandle, so it follows the value loadSales writes and is
     * kept across process recreation; while it is null, loadSales does nothing.
     */
    val branchIdState: StateFlow<Long?> = _branchId

    // Sales data lists
    internal val _allSales = MutableStateFlow<List<SalesQueryResponse>>(emptyList())
    private val _uploadSales = MutableStateFlow<List<SalesQueryResponse>>(emptyList())
    val uploadSalesState: StateFlow<List<SalesQueryResponse>> = _uploadSales.asStateFlow()
    private val _confirmSales = MutableStateFlow<List<SalesQueryResponse>>(emptyList())
    val confirmSalesState: StateFlow<List<SalesQueryResponse>> = _confirmSales.asStateFlow()
    private val _paymentSales = MutableStateFlow<List<SalesQueryResponse>>(emptyList())
    val paymentSalesState: StateFlow<List<SalesQueryResponse>> = _paymentSales.asStateFlow()

    private val _paidSales = MutableStateFlow<List<SalesQueryResponse>>(emptyList())
    val paidSalesState: StateFlow<List<SalesQueryResponse>> = _paidSales.asStateFlow()

    // Loading state
    internal val _loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loading.asStateFlow()

    // Search query
    private val _searchQuery = MutableStateFlow("")
    val searchQueryState: StateFlow<String> = _searchQuery.asStateFlow()

    // Error message
    internal val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessageState: StateFlow<String?> = _errorMessage.asStateFlow()

    // Date range
    private val _startDate = MutableStateFlow(LocalDate.now().withDayOfMonth(1))
    /**
     * Exposed as MutableStateFlow, so the period can be set from outside; such a change takes
     * effect only at the next loadSales, which reads both dates when it is called.
     */
    val startDateState: MutableStateFlow<LocalDate> = _startDate
    private val _endDate = MutableStateFlow(LocalDate.now().with(TemporalAdjusters.lastDayOfMonth()))
    val endDateState: MutableStateFlow<LocalDate> = _endDate

    // The holders the screen's start (initializeFranCred) writes the route's month and tab into.
    val selectedMonth: MutableStateFlow<YearMonth> get() = _selectedMonth
    val selectedTab: MutableStateFlow<ChecklistDataSource> get() = _selectedTab

    // The names the screen (FranCredScreen, FranCredContent) reads the holders above under.
    val loading: StateFlow<Boolean> get() = loadingState
    val selectedFilter: StateFlow<ChecklistDataSource> get() = selectedTabState
    val showMonthPicker: StateFlow<Boolean> get() = showFiltersState
    val startDate: StateFlow<LocalDate> get() = startDateState
    val endDate: StateFlow<LocalDate> get() = endDateState

    // The period's credit sales grouped by month ("yyyy-MM"), the latest month first (the screen
    // draws no tabs, so it lists every stage), and the period's franchisee credit over all tabs:
    // settled (paid or verified) and still pending. Both follow each applyFilters.
    private val _groupedSales = MutableStateFlow<SortedMap<String, List<SalesQueryResponse>>>(sortedMapOf())
    val groupedSales: StateFlow<SortedMap<String, List<SalesQueryResponse>>> = _groupedSales.asStateFlow()
    private val _totals = MutableStateFlow<FinancialTotalsState?>(null)
    val totals: StateFlow<FinancialTotalsState?> = _totals.asStateFlow()
    private val _totalAmount = MutableStateFlow(0.0)
    val totalAmount: StateFlow<Double> = _totalAmount.asStateFlow()
    private val _paidAmount = MutableStateFlow(0.0)
    val paidAmount: StateFlow<Double> = _paidAmount.asStateFlow()
    private val _pendingAmount = MutableStateFlow(0.0)
    val pendingAmount: StateFlow<Double> = _pendingAmount.asStateFlow()
    private val _billCount = MutableStateFlow(0)
    val billCount: StateFlow<Int> = _billCount.asStateFlow()

    private fun updateGroupsAndTotals() {
        // Keys are the first seven characters of each sale's date, the year and month of a
        // yyyy-MM-dd string, sorted as strings in descending order so the latest month comes
        // first; grouping and totals use _allSales, so the search query does not affect them.
        _groupedSales.value = _allSales.value.groupBy { it.date.take(7) }.toSortedMap(compareByDescending { it })
        // Totals come from FinancialTotalsState.of with PAID and VERIFIED as the settled statuses,
        // and each figure is also copied into its own flow for the screen.
        val totals = FinancialTotalsState.of(_allSales.value, settledStatuses)
        _totals.value = totals
        _totalAmount.value = totals.totalAmount
        _paidAmount.value = totals.paidAmount
        _pendingAmount.value = totals.pendingAmount
        _billCount.value = totals.billCount
    }

    /**
     * The screen's start with the route's arguments: the branch, the period (its month follows
     * the start) and the tab by name; an argument that does not parse leaves its value as it was.
     */
    fun loadSales(tab: String?, fromDate: String?, toDate: String?, branchId: Long) {
        // Written first, so the loadSales call at the end reads this branch through _branchId.
        savedState["branch_id"] = branchId
        // A fromDate that fails LocalDate.parse, like a null one, leaves both the start date and
        // the selected month unchanged; toDate is handled the same way for the end date.
        fromDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }?.let {
            _startDate.value = it
            _selectedMonth.value = YearMonth.from(it)
        }
        toDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }?.let { _endDate.value = it }
        // The tab name is upper-cased with Locale.ROOT before matching, so "pending_upload"
        // selects PENDING_UPLOAD; an unknown name keeps the current tab.
        tab?.let { runCatching { ChecklistDataSource.valueOf(it.uppercase(Locale.ROOT)) }.getOrNull() }?.let { _selectedTab.value = it }
        loadSales()
    }

    /**
     * Refetches the stored branch and period; the route arguments are not read again.
     */
    fun refresh() = loadSales()

    /**
     * Only opens the picker; the period changes in onMonthSelected.
     */
    fun onDateClick() {
        _showFilters.value = true
    }

    fun hideMonthPicker() {
        _showFilters.value = false
    }

    // A picked month becomes the period, from its first to its last day, and is loaded.
    fun onMonthSelected(month: YearMonth) {
        _selectedMonth.value = month
        // atEndOfMonth follows the month's length, so a 30-day month ends on day 30 and February
        // on day 28 or 29.
        _startDate.value = month.atDay(1)
        _endDate.value = month.atEndOfMonth()
        _showFilters.value = false
        loadSales()
    }

    fun applyFilters() {
        // An empty or blank query keeps every sale; otherwise a sale matches when its date, its
        // amount text, or its status with underscores read as spaces contains the lower-cased
        // query, so "pending upload" matches PENDING_UPLOAD.
        val query = _searchQuery.value.trim().lowercase()
        val filtered = _allSales.value.filter { sale ->
            query.isEmpty() ||
            sale.date.lowercase().contains(query) ||
            sale.franCredAmount?.lowercase()?.contains(query) == true ||
            sale.franCredStatus?.lowercase()?.replace("_", " ")?.contains(query) == true
        }

        // Upload tab: Filter by PENDING_UPLOAD
        _uploadSales.value = filtered.filter { it.franCredStatus == "PENDING_UPLOAD" }

        // Confirm tab: Filter by PENDING_CONFIRMATION
        _confirmSales.value = filtered.filter {
            it.franCredStatus== "PENDING_CONFIRMATION"
        }

        _paymentSales.value = filtered.filter {
            it.franCredStatus== "FRAN_CRED_BILL_CONFIRMED" }

        // The paid tab takes both settled statuses; a sale whose status is none of the listed ones
        // reaches no tab but still counts in the groups and totals.
        _paidSales.value = filtered.filter { settledStatuses.contains(it.franCredStatus) }
        updateGroupsAndTotals()


        Log.d("FranCredViewModel", "Filters applied. Upload: ${_uploadSales.value.size}, Confirm: ${_confirmSales.value.size}, Payment: ${_paymentSales.value.size}, Paid: ${_paidSales.value.size}")
    }

    /**
     * Holds the running fetch so that the next loadSales can cancel it.
     */
    private var loadJob: Job? = null

     fun loadSales() {
        // Without a branch nothing is fetched and loading is never raised.
        _branchId.value?.let { id ->
            val startDate = _startDate.value
            // Both dates are read before the launch, so a period change after this call waits for
            // the next load.
            val endDate = _endDate.value

            // Cancelling the earlier job first stops a slower, older fetch from overwriting the
            // newer period's results.
            loadJob?.cancel()
            loadJob = viewModelScope.launch {

                    _loading.value = true
                    _errorMessage.value = null
                    val request = QuerySalesDto(
                        branchIds = listOf(id),
                        fromDate = startDate.format(AppUtils.ISO_DATE_FORMAT),
                        toDate = endDate.format(AppUtils.ISO_DATE_FORMAT),
                        combine = false
                    )

                    Log.d("FranCredViewModel", "Fetching data from: $startDate to: $endDate")
                    val result = repository.querySales(request)

                    if (result is TaggedValueThird) {
                        val data = result.value as ApiResponse<List<SalesQueryResponse>>?
                        val salesList = data?.data ?: emptyList()
                        // Drops sales with no franCredStatus; a null response or null data gives
                        // an empty list.
                        val franCredSales = salesList.filter { it.franCredStatus != null }
                        _allSales.value = franCredSales
                        Log.d("FranCredViewModel", "Received ${franCredSales.size} franchise credit items")
                    } else if (result is TaggedValueFirst) {

                        // A failure shows its tag, or a fixed fallback when the tag is null, and
                        // empties the sales.
                        val message = result.tag ?: "Failed to fetch data"
                        _errorMessage.value = message
                        _allSales.value = emptyList()

                    }



                // Runs after success and failure alike, so the tab lists, groups and totals are
                // rebuilt before loading is lowered; a result of any other type keeps the previous
                // sales.
                applyFilters()
                _loading.value = false

            }
        }
    }

    companion object {
    /**
     * The statuses counted as settled, used by both the paid tab and the totals.
     */
    private val settledStatuses: List<String> = listOf("PAID", "VERIFIED")
    }
}
