/*
 * Holds the sales report screen's four bill lists (open orders, bills, discount bills and void
 * bills) for one branch and date range, and the filter choices shown for each tab. onLoad stores
 * the branch and dates in the SavedStateHandle, and fetchSalesReport loads the four lists one
 * after another. rebuildOptions then builds the option lists from the loaded data, reconciles each
 * tab's saved FilterState with them, and refilters every list. filtersByTab holds the selections
 * for every tab, while the four filter flows mirror only the selected tab. A flow change must
 * therefore be saved into the map before rebuildOptions runs, because rebuildOptions copies the
 * map back over the flows. Throughout, "All" in a set means that group does not narrow the list.
 */
package app.ui.sales2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SalesRepository
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.sales.PaginatedBillsResponse
import ixnozo.worknestbarista.data.dto.sales.QueryPosBillsDto
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import register.RowSortComparator
import java.time.LocalDate
import javax.inject.Inject
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder
import ixnozo.worknestbarista.data.dto.sales.PosPayment

/**
 * Hilt supplies the repository and the SavedStateHandle; the branch and both dates live in the
 * handle under branch_id, from_date and to_date, so the flows below read from it.
 */
@HiltViewModel
class SalesFilterViewModel @Inject constructor(private val ordersRepository: SalesRepository,
                           val savedStateHandle: SavedStateHandle
):ViewModel() {

    // -------- Per-Tab Filters --------

    private val filtersByTab = BillFilterType.entries.associateWith { tab ->
        when (tab) {
            // The discount tab starts with payments exactly {"All"}, which lets rebuildOptions
            // swap in discountFilterOptions once payment labels exist. Its discount types lack
            // "All", so rebuildOptions never widens them, and matchesFilters keeps only bills
            // whose discount type name is exactly that one string.
            BillFilterType.DISCOUNT -> FilterState(
                paymentMethods = setOf("All"),
                discountTypes = setOf("25% STAFF DISCOUNT")
            )
            else -> FilterState()
        }
    }.toMutableMap()

    /**
     * The selected tab starts as BILLS, which is why the mirrored filter flows below are seeded
     * from the BILLS entry.
     */
    private val _selectedTab = MutableStateFlow(BillFilterType.BILLS)
    val selectedTab = _selectedTab.asStateFlow()

    /**
     * Both ends fall back to today until onLoad stores a parsed date in the handle.
     */
    val fromDate = savedStateHandle.getStateFlow("from_date", LocalDate.now())
    val toDate = savedStateHandle.getStateFlow("to_date", LocalDate.now())

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Stays null until onLoad runs; while it is null, fetchSalesReport returns without loading.
     */
    val branchId = savedStateHandle.getStateFlow<Long?>("branch_id", null)

    private val _voidBills = MutableStateFlow<List<PosBillHeader>>(emptyList())
    val voidBills = _voidBills.asStateFlow()

    private val _openOrders = MutableStateFlow<List<PosOpenOrder>>(emptyList())
    val openOrders = _openOrders.asStateFlow()

    /**
     * Raw lists are replaced only by a fetch; the filtered lists are recomputed from them by every
     * rebuildOptions call.
     */
    private val _billsRaw = MutableStateFlow<List<PosBillHeader>>(emptyList())
    val billsRaw = _billsRaw.asStateFlow()

    private val _filteredVoidBills = MutableStateFlow<List<PosBillHeader>>(emptyList())
    val filteredVoidBills = _filteredVoidBills.asStateFlow()

    private val _filteredOpenOrders = MutableStateFlow<List<PosOpenOrder>>(emptyList())
    val filteredOpenOrders = _filteredOpenOrders.asStateFlow()

    private val _filteredBills = MutableStateFlow<List<PosBillHeader>>(emptyList())
    val filteredBills = _filteredBills.asStateFlow()

    private val _discountBills = MutableStateFlow<List<PosBillHeader>>(emptyList())
    val discountBills = _discountBills.asStateFlow()

    private val _filteredDiscountBills = MutableStateFlow<List<PosBillHeader>>(emptyList())
    val filteredDiscountBills = _filteredDiscountBills.asStateFlow()

    /**
     * These four flows mirror only the selected tab's FilterState; selectTab and rebuildOptions
     * overwrite them from filtersByTab.
     */
    private val _orderTypeFilter = MutableStateFlow(
        filtersByTab[BillFilterType.BILLS]?.orderTypes ?: setOf("All")
    )
    val orderTypeFilter = _orderTypeFilter.asStateFlow()

    private val _paymentFilter = MutableStateFlow(
        filtersByTab[BillFilterType.BILLS]?.paymentMethods ?: setOf("All")
    )
    val paymentFilter = _paymentFilter.asStateFlow()

    private val _discountFilter = MutableStateFlow(
        filtersByTab[BillFilterType.BILLS]?.discountTypes ?: setOf("All")
    )
    val discountFilter = _discountFilter.asStateFlow()

    /**
     * Each option list is "All" followed by the sorted, distinct labels found in the last loaded
     * data.
     */
    private val _orderTypeOptions = MutableStateFlow<List<String>>(listOf("All"))
    val orderTypeOptions = _orderTypeOptions.asStateFlow()

    private val _paymentOptions = MutableStateFlow<List<String>>(listOf("All"))
    val paymentOptions = _paymentOptions.asStateFlow()

    private val _availablePayments = MutableStateFlow<Set<String>>(emptySet())

    private val _discountOptions = MutableStateFlow<List<String>>(listOf("All"))
    val discountOptions = _discountOptions.asStateFlow()

    private val _customerFilter = MutableStateFlow(
        filtersByTab[BillFilterType.BILLS]?.customerTypes ?: setOf("All")
    )
    val customerFilter = _customerFilter.asStateFlow()

    /**
     * A fixed list; matchesFilters compares these exact strings against whether a bill has a
     * customer name.
     */
    private val _customerTypeOptions = MutableStateFlow<List<String>>(listOf("All", "Loyalty", "None-Loyalty"))
    val customerTypeOptions = _customerTypeOptions.asStateFlow()

    private val _filtersVisible = MutableStateFlow(false)
    val filtersVisible = _filtersVisible.asStateFlow()

    /** The date range picker's visibility, which its confirm (LambdaDispatcher kind 25) clears. */
    val showDateRangePicker = MutableStateFlow(false)

    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    private val _selectedCustomer = MutableStateFlow<String?>(null)
    val selectedCustomer = _selectedCustomer.asStateFlow()


    companion object {
        // discountFilterOptions compares payment labels against these case-insensitively and
        // leaves matches out of the discount tab's default selection.
        private val FRAN_CRED_KEYS = setOf("FRAN-CRED", "FRAN CRED", "FRAN_CRED")

        // A header with null payments adds no labels, and labels that come out empty are dropped.
        private fun paymentLabels(headers: List<PosBillHeader>): List<String> {
            return headers.flatMap { header ->
                header.payments?.map { it.toLabel() } ?: emptyList()
            }.filter { it.isNotEmpty() }
        }

        // The first match in this order wins: blank or containing "cash", then "visa", "master"
        // and "card"; other names have underscores turned into spaces. Example: "MASTER_CARD" hits
        // "master" before "card" and gives Master, while "FRAN_CRED" gives "FRAN CRED".
        private fun PosPayment.toLabel(): String {
            val raw = paymentType?.name?.trim().orEmpty()
            if (raw.isBlank() || raw.contains("cash", ignoreCase = true)) return "Cash"
            if (raw.contains("visa", ignoreCase = true)) return "Visa"
            if (raw.contains("master", ignoreCase = true)) return "Master"
            if (raw.contains("card", ignoreCase = true)) return "Card"
            return raw.replace("_", " ").trim()
        }
    }

    // -------- Computed Options (Dynamic) --------
    private fun rebuildOptions() {

        val voidList = _voidBills.value
        val billList = _billsRaw.value
        val discountList = _discountBills.value
        val openList = _openOrders.value

        // Discount bills are a subset of the bills list, so names repeat here; the toSet calls
        // below remove the duplicates.
        val allBills = _billsRaw.value + _discountBills.value + _voidBills.value

        // Open orders carry their payments on a nested posBillHeader, so they need their own
        // mapping; the other tabs use paymentLabels.
        val paymentsByTab = mapOf(
            BillFilterType.OPEN to openList
                .flatMap { it.posBillHeader?.payments?.map { payment -> payment.toLabel() } ?: emptyList() }
                .filter { it.isNotEmpty() }
                .toSet(),
            BillFilterType.BILLS to paymentLabels(billList).toSet(),
            BillFilterType.DISCOUNT to paymentLabels(discountList).toSet(),
            BillFilterType.VOID to paymentLabels(voidList).toSet()
        )

        // Order type names come from open orders and every bill list. They are trimmed, blanks are
        // dropped, and the names are deduplicated before sorting.
        val orderTypes = (
                openList.mapNotNull { it.posBillHeader?.orderType?.name?.trim() } +
                        allBills.mapNotNull { it.orderType?.name?.trim() }
                )
            .filter { it.isNotEmpty() }
            .toSet()
            .sortedWith(RowSortComparator(19))

        // Labels from all four tabs are pooled into one list, so every tab offers the same payment
        // options.
        val payments = paymentsByTab.values.flatten().filter { it.isNotEmpty() }.toSet().sortedWith(RowSortComparator(20))

        val discounts = (
                openList.mapNotNull { it.posBillHeader?.discountType?.name?.trim() } +
                        allBills.mapNotNull { it.discountType?.name?.trim() }
                )
            .filter { it.isNotEmpty() }
            .toSet()
            .sortedWith(RowSortComparator(21))

        // "All" is always placed first, ahead of the sorted names.
        val orderTypeWithAll = listOf("All") + orderTypes
        val paymentWithAll = listOf("All") + payments
        val discountWithAll = listOf("All") + discounts

        _orderTypeOptions.value = orderTypeWithAll
        _paymentOptions.value = paymentWithAll
        _discountOptions.value = discountWithAll

        filtersByTab.forEach { (tab, state) ->
            var orderTypesState = state.orderTypes
            var discountTypesState = state.discountTypes
            var paymentMethodsState = state.paymentMethods
            var changed = false

            // A selection holding "All" is widened to every current option, so labels new to this
            // fetch come up selected. A selection without "All" is left untouched.
            if ("All" in orderTypesState && orderTypesState != orderTypeWithAll.toSet()) {
                orderTypesState = orderTypeWithAll.toSet()
                changed = true
            }

            // The discount tab is handled here only while its payments are exactly {"All"}.
            // discountFilterOptions reads _paymentOptions, which is why the options are published
            // above before this loop. Example: options [All, Cash, FRAN CRED] give {Cash}.
            if (tab == BillFilterType.DISCOUNT && paymentMethodsState == setOf("All")) {
                val discountPaymentOptions = discountFilterOptions()
                if (discountPaymentOptions.isNotEmpty() && discountPaymentOptions != paymentMethodsState) {
                    paymentMethodsState = discountPaymentOptions
                    changed = true
                }
            } else if (payments.isNotEmpty()) {
                // Drops "All", then rebuilds the set. If "All" was the only entry, every current
                // payment label is selected. Otherwise only selections still present in payments
                // are kept. Example: payments {Cash, Visa}, state {Visa, Amex} gives {Visa}. With
                // no payment labels at all, the state is left as it is.
                val payState = paymentMethodsState.filter { it != "All" }.toSet().let { set ->
                    if ("All" in paymentMethodsState && set.isEmpty()) payments.toMutableSet() else
                        set.filter { it in payments }.toMutableSet()
                }
                // "All" returns only when every label is selected. Example: payments {Cash, Visa}
                // with state {"All"} becomes {Cash, Visa, All}.
                if (payState.isNotEmpty() && payState.containsAll(payments)) payState.add("All")
                if (payState != paymentMethodsState) {
                    paymentMethodsState = payState
                    changed = true
                }
            }

            // Discount types follow the same widening rule as order types.
            if ("All" in discountTypesState && discountTypesState != discountWithAll.toSet()) {
                discountTypesState = discountWithAll.toSet()
                changed = true
            }

            // Only tabs whose sets changed get a new entry, and their customer types are copied
            // over unchanged.
            if (changed) {
                filtersByTab[tab] = FilterState(
                    orderTypesState,
                    paymentMethodsState,
                    discountTypesState,
                    state.customerTypes           // preserve customer filter
                )
            }
        }

        _availablePayments.value = payments.toSet()

        // Any flow value not yet saved into filtersByTab is overwritten here by the map's entry
        // for the selected tab.
        val currentFilters = filtersByTab[_selectedTab.value] ?: FilterState()
        _orderTypeFilter.value = currentFilters.orderTypes
        _paymentFilter.value = currentFilters.paymentMethods
        _discountFilter.value = currentFilters.discountTypes
        _customerFilter.value = currentFilters.customerTypes   // restore customer filter

        // Each list is filtered by its own tab's state, so switching tabs refilters the cached
        // lists without a fetch.
        val openF  = filtersByTab[BillFilterType.OPEN]     ?: FilterState()
        val bilF   = filtersByTab[BillFilterType.BILLS]    ?: FilterState()
        val disF   = filtersByTab[BillFilterType.DISCOUNT] ?: FilterState()
        val voidF  = filtersByTab[BillFilterType.VOID]     ?: FilterState()

        // Open orders without a posBillHeader are dropped, because matchesFilters returns false
        // for null.
        _filteredOpenOrders.value      = _openOrders.value.filter      { matchesFilters(it.posBillHeader, openF) }
        _filteredBills.value           = _billsRaw.value.filter        { matchesFilters(it, bilF) }
        _filteredDiscountBills.value   = _discountBills.value.filter   { matchesFilters(it, disF) }
        _filteredVoidBills.value       = _voidBills.value.filter       { matchesFilters(it, voidF) }
    }

    // -------- Fetch --------
    // SalesRepository declares only the query* calls, which take a QueryPosBillsDto and wrap the
    // reply: these read the list out of a success and give an empty list on any failure.
    private fun posQuery(branch: Long, from: LocalDate, to: LocalDate) =
        QueryPosBillsDto(branchIds = listOf(branch), fromDate = from.toString(), toDate = to.toString())

    /**
     * Only a TaggedValueThird reply is read: its value is taken as an ApiResponse, and a missing
     * data list gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun SalesRepository.getOpenOrders(branch: Long, from: LocalDate, to: LocalDate): List<PosOpenOrder> =
        ((queryOpenOrders(posQuery(branch, from, to)) as? TaggedValueThird)?.value as ApiResponse<List<PosOpenOrder>>?)?.data ?: emptyList()

    /**
     * Returns the items carried in this one paginated response; no further pages are requested.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun SalesRepository.getBills(branch: Long, from: LocalDate, to: LocalDate): List<PosBillHeader> =
        ((queryPosBills(posQuery(branch, from, to)) as? TaggedValueThird)?.value as ApiResponse<PaginatedBillsResponse>?)?.data?.items ?: emptyList()

    // The discount tab lists the sales bills that carry a discount type.
    private suspend fun SalesRepository.getDiscountBills(branch: Long, from: LocalDate, to: LocalDate): List<PosBillHeader> =
        getBills(branch, from, to).filter { it.discountType != null }

    /**
     * Unwraps the reply the same way as getBills, but from queryVoidBills.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun SalesRepository.getVoidBills(branch: Long, from: LocalDate, to: LocalDate): List<PosBillHeader> =
        ((queryVoidBills(posQuery(branch, from, to)) as? TaggedValueThird)?.value as ApiResponse<PaginatedBillsResponse>?)?.data?.items ?: emptyList()

    /**
     * Branch and dates are read once, before the launch, so a change during the load only affects
     * the next fetch. The four queries run in sequence; getDiscountBills repeats the bills query.
     * Raw lists are published as each one arrives, but options and filtered lists change only at
     * rebuildOptions. The finally block clears the loading flag even when a call throws or the
     * scope is cancelled.
     */
    fun fetchSalesReport() {
        // Without a branch nothing runs, and the loading flag is never raised.
        val branch = branchId.value ?: return
        val fromDate = fromDate.value
        val toDate = toDate.value

        viewModelScope.launch {
            _isLoading.value = true
            try {
                _openOrders.value = ordersRepository.getOpenOrders(branch, fromDate, toDate)
                _billsRaw.value = ordersRepository.getBills(branch, fromDate, toDate)
                _discountBills.value = ordersRepository.getDiscountBills(branch, fromDate, toDate)
                _voidBills.value = ordersRepository.getVoidBills(branch, fromDate, toDate)
                rebuildOptions()
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Builds the discount tab's default payment selection from the current options: it drops "All"
     * and the FRAN_CRED_KEYS labels, then adds "All" only if nothing was dropped. Example: [All,
     * Cash, Visa] gives {Cash, Visa, All}. If there are no labels, or only FRAN CRED ones, the
     * result is empty.
     */
    private fun discountFilterOptions(): Set<String> {
        val paymentSnapshot = _paymentOptions.value
        val nonAll = paymentSnapshot.filter { it != "All" }.toSet()
        if (nonAll.isEmpty()) return emptySet()
        val withoutFranCred = nonAll.filterNot { option ->
            FRAN_CRED_KEYS.any { it.equals(option, ignoreCase = true) }
        }
        val result = withoutFranCred.toMutableSet()
        if (result.isNotEmpty() && result.containsAll(nonAll)) result.add("All")
        return result
    }

    /**
     * A bill passes only when all five checks pass: order type, payment, discount, customer and
     * search.
     */
    fun matchesFilters(header: PosBillHeader?, filterState: FilterState): Boolean {
        if (header == null) return false
        val orderType = header.orderType?.name?.trim().orEmpty()
        val labels = header.payments?.map { it.toLabel() } ?: emptyList()
        val payType = header.discountType?.name?.trim().orEmpty()
        val selectedPayments = filterState.paymentMethods.filter { it != "All" }.toSet()
        val hasCustomer = !header.customerName.isNullOrBlank()
        val customerFilter = filterState.customerTypes

        // A bill with no order type compares as "" and so passes only under "All".
        val orderTypeOk = "All" in filterState.orderTypes || orderType in filterState.orderTypes
        // One matching label is enough. A bill with no payments passes only when "All" is
        // selected.
        val paymentOk = "All" in filterState.paymentMethods ||
                (selectedPayments.isNotEmpty() && labels.any { it in selectedPayments })
        // payType holds the trimmed discount type name and must equal a selected entry exactly.
        val discountOk = "All" in filterState.discountTypes || payType in filterState.discountTypes
        // Loyalty is judged only by a non-blank customerName; with both types selected, every bill
        // passes.
        val customerOk = "All" in customerFilter ||
                ("Loyalty" in customerFilter && hasCustomer) ||
                ("None-Loyalty" in customerFilter && !hasCustomer)

        // A case-insensitive substring match over four fields; a blank query passes everything.
        val query = _searchQuery.value
        val searchOk = query.isBlank() || listOf(
            header.billNumber, header.orderNo, header.customerName, header.customerNumber
        ).any { it?.contains(query, ignoreCase = true) == true }

        return orderTypeOk && paymentOk && discountOk && customerOk && searchOk
    }

    /**
     * Saves the current tab's flows into filtersByTab before switching, then loads the new tab's
     * saved sets into the flows.
     */
    fun selectTab(tab: BillFilterType) {
        if (_selectedTab.value == tab) return

        filtersByTab[_selectedTab.value] = FilterState(
            _orderTypeFilter.value,
            _paymentFilter.value,
            _discountFilter.value,
            _customerFilter.value
        )

        _selectedTab.value = tab

        val state = filtersByTab[tab] ?: FilterState()
        _orderTypeFilter.value = state.orderTypes
        _paymentFilter.value = state.paymentMethods
        _discountFilter.value = state.discountTypes
        _customerFilter.value = state.customerTypes          // restore customer filter

        // Tab-specific payment filter defaults
        val paymentDefaults = if (tab == BillFilterType.DISCOUNT) {
            discountFilterOptions().ifEmpty { setOf("All") }
        } else {
            val nonAll = _paymentOptions.value
                .filter { it != "All" }
                .toMutableSet()
            if (nonAll.isEmpty()) setOf("All") else nonAll.apply { add("All") }
        }
        _paymentFilter.value = paymentDefaults
        // customerFilter is not reset here; it is kept from the saved state

        saveCurrentFilters()
        // Runs after the save so the new defaults are reconciled and every list is refiltered.
        rebuildOptions()
    }

    /**
     * The screen's start with the route's arguments: the branch and the period (ISO dates; a
     * missing or unparseable one leaves that end as it was), then the fetch.
     */
    fun onLoad(branchId: Long, fromDate: String?, toDate: String?) {
        // The branch is stored first, and the dates are stored only when they parse, so
        // fetchSalesReport reads the handle's values immediately after.
        savedStateHandle["branch_id"] = branchId
        fromDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }?.let { savedStateHandle["from_date"] = it }
        toDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }?.let { savedStateHandle["to_date"] = it }
        fetchSalesReport()
    }

    /**
     * Re-runs the fetch with the branch and dates already in the handle.
     */
    fun refresh() = fetchSalesReport()

    // The search box's text narrows every tab's list (matchesFilters reads it).
    fun onSearchQueryChanged(query: String) {
        // Each change refilters every tab from the cached lists; no fetch is made.
        _searchQuery.value = query
        rebuildOptions()
    }

    /**
     * Copies the four flows into the selected tab's entry. Call it before rebuildOptions, or that
     * call discards the flow values.
     */
    fun saveCurrentFilters() {
        val tab = _selectedTab.value
        filtersByTab[tab] = FilterState(
            orderTypes = _orderTypeFilter.value,
            paymentMethods = _paymentFilter.value,
            discountTypes = _discountFilter.value,
            customerTypes = _customerFilter.value          // include customer filter
        )
    }

    // The filter dialog's chips (ComposeScreenLambda kind 1): "All" stands alone, another option
    // toggles (dropping "All"), and a group left empty falls back to "All".
    private fun toggle(current: Set<String>, option: String): Set<String> {
        // Examples: {All} with Cash gives {Cash}; {Cash} with Cash gives {All}; {Cash} with Visa
        // gives {Cash, Visa}.
        if (option == "All") return setOf("All")
        val rest = current - "All"
        val next = if (option in rest) rest - option else rest + option
        return next.ifEmpty { setOf("All") }
    }

    /**
     * The steps run in this order (change, save, rebuild) so that rebuildOptions sees the new
     * selection in filtersByTab.
     */
    private fun applyToggle(filter: MutableStateFlow<Set<String>>, option: String) {
        filter.value = toggle(filter.value, option)
        saveCurrentFilters()
        rebuildOptions()
    }

    /**
     * Each of these four toggles changes only the selected tab's set for its group.
     */
    fun toggleOrderType(option: String) = applyToggle(_orderTypeFilter, option)

    fun togglePaymentMethod(option: String) = applyToggle(_paymentFilter, option)

    fun toggleCustomerType(option: String) = applyToggle(_customerFilter, option)

    fun toggleDiscountType(option: String) = applyToggle(_discountFilter, option)
}
