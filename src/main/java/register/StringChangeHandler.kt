package register

import androidx.lifecycle.viewModelScope
import androidx.room.d0_2
import androidx.room.p_2
import app.sync.AppUtils
import app.sync.MoneyFormatter
import app.sales.DailySalesLoader
import app.sales.MonthlySalesViewModel
import app.monthlytarget.MonthlyTargetViewModel
import app.ui.sales2.SalesFilterViewModel
import app.dailysales.HomeViewModel
import ui.loyalty.SalesViewModel
import lantalio.ValviVikItemJob
import lantalio.ChecklistViewModel
import coroutines.k1_2
import sales.dashboard.FullScreenChartState
import sales.dashboard.MetricType
import sales.dashboard.SalesDashboardViewModel
import sales.dashboard.TrendPeriod
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.util.Locale
import kotlin.concurrent.withLock
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

// Single-argument callback; [kind] selects which receiver action it performs.
class StringChangeHandler(private val receiver: Any, val kind: Int) : (Any?) -> Unit {
    /**
     * invoke casts p1 and receiver to the types its branch expects, so a kind paired with the
     * wrong receiver or argument type throws ClassCastException at the cast, before any state
     * changes. A kind not matched by 0 to 28, negative ones included, falls to the else branch.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { // first name: capitalize the first letter and clear its error
                val name = p1 as String
                val rvm = receiver as RegisterViewModel
                // Only the first character changes, and only when it is a letter. The rest is kept
                // as typed: "john" becomes "John", "jOHN" becomes "JOHN", "1abc" stays "1abc", and
                // an empty string stays empty.
                val sanitized = if (name.isNotEmpty()) {
                    (if (name[0].isLetter()) name[0].titlecase(Locale.getDefault()) else name[0].toString()) + name.substring(1)
                } else name
                rvm.f.value = sanitized
                // toMutableMap makes a copy, so the current map is never edited in place. The
                // copy, minus only the "firstName" key, is assigned back, and errors for other
                // keys stay.
                val mutableErrors = rvm.v.value.toMutableMap()
                mutableErrors.remove("firstName")
                rvm.v.value = mutableErrors
            }
            1 -> { // last name: capitalize the first letter and clear its error
                val lastName = p1 as String
                val rvm = receiver as RegisterViewModel
                val sanitized = if (lastName.isNotEmpty()) {
                    (if (lastName[0].isLetter()) lastName[0].titlecase(Locale.getDefault()) else lastName[0].toString()) + lastName.substring(1)
                } else lastName
                // Same capitalisation as the first-name branch, but the result goes into h and the
                // "lastName" key is cleared.
                rvm.h.value = sanitized
                val mutableErrors = rvm.v.value.toMutableMap()
                mutableErrors.remove("lastName")
                rvm.v.value = mutableErrors
            }
            2 -> { // NIC: keep the normalized input, if any, and clear its error
                val input = p1 as String
                val rvm = receiver as RegisterViewModel
                // normalizeIdentifier gets both the new input and the current value of l. When it
                // returns null, l keeps its previous value, but the "nic" error is still cleared.
                val normalized = MoneyFormatter.normalizeIdentifier(input, rvm.l.value)
                normalized?.let { rvm.l.value = it }
                val mutableErrors = rvm.v.value.toMutableMap()
                mutableErrors.remove("nic")
                rvm.v.value = mutableErrors
            }
            3 -> { // contact number: at most 10 characters, clear its error
                val input = p1 as String
                val rvm = receiver as RegisterViewModel
                // Input longer than 10 characters is dropped and j keeps its last accepted value,
                // so an 11th typed digit is ignored. The "contactNo" error is cleared whether or
                // not the input was accepted.
                if (input.length <= 10) {
                    rvm.j.value = input
                }
                val mutableErrors = rvm.v.value.toMutableMap()
                mutableErrors.remove("contactNo")
                rvm.v.value = mutableErrors
            }
            4 -> { // notify the observers whose tables are among the invalidated table ids
                val tables = p1 as Set<Int>
                val tracker = receiver as p_2
                // The values of d are copied to a list while holding lock e. The callbacks below
                // then run after the lock is released, and changes to d during the loop do not
                // affect this pass.
                val entries: List<d0_2> = tracker.e.withLock {
                    tracker.d.values.toList()
                }
                entries.forEach { entry ->
                    val resolvedTables: Set<String> = when (entry.b.size) {
                        0 -> emptySet()
                        1 -> if (tables.contains(entry.b[0])) entry.d else emptySet()
                        else -> buildSet {
                            entry.b.forEachIndexed { index, tableId ->
                                if (tables.contains(tableId)) add(entry.c[index])
                            }
                        }
                    }
                    // a_3.a is called only when at least one id matched, so entries untouched by
                    // this set are skipped.
                    if (resolvedTables.isNotEmpty()) {
                        entry.a_3.a(resolvedTables)
                    }
                }
            }
            5 -> { // forward the error
                val throwable = p1 as Throwable?
                val sink = receiver as k1_2
                // A null throwable is passed to j as it is.
                sink.j(throwable)
            }
            6 -> { // select a trend period and reload when it changed
                val period = p1 as TrendPeriod
                val vm = receiver as SalesDashboardViewModel
                // Reselecting the current period does nothing. Only a different period is stored
                // in y and starts a CoroutineBody job with kind 7 in viewModelScope, which is
                // cancelled when the view model's scope is cleared.
                if (vm.y.value != period) {
                    vm.y.value = period
                    vm.viewModelScope.launch(block = CoroutineBody(period, vm, null, 7))
                }
            }
            7 -> { // select the metric
                val metric = p1 as MetricType
                val vm = receiver as SalesDashboardViewModel
                // Stored with no changed-value check and no load started.
                vm.C.value = metric
            }
            8 -> { // select the quantity chart period
                val period = p1 as TrendPeriod
                val vm = receiver as SalesDashboardViewModel
                // Only A is written. Unlike kind 6, no reload is launched for this period.
                vm.A.value = period
            }
            9 -> { // open the full screen chart
                val chartId = p1 as String
                val vm = receiver as SalesDashboardViewModel
                // A new FullScreenChartState built from true and the id replaces the current value
                // of k.
                vm.k.value = FullScreenChartState(true, chartId)
            }
            10 -> { // open the full screen chart
                val chartId = p1 as String
                val vm = receiver as SalesDashboardViewModel
                vm.k.value = FullScreenChartState(true, chartId)
            }
            11 -> { // date selected: reload the sales for it when an id is set
                val rawDate = p1 as String
                val vm = receiver as MonthlySalesViewModel
                // The string is parsed and formatted with the same ISO_DATE_FORMAT. A string that
                // does not match throws DateTimeParseException, and it does so even when r is
                // null, because parsing comes first.
                val dateFormatted = LocalDate.parse(rawDate, AppUtils.ISO_DATE_FORMAT)
                    .format(AppUtils.ISO_DATE_FORMAT)
                val shopId = vm.r.value
                // No load starts while r is null. Otherwise DailySalesLoader runs in
                // viewModelScope with the id and the formatted date.
                shopId?.let {
                    vm.viewModelScope.launch(block = DailySalesLoader(vm, it, dateFormatted, null))
                }
            }
            12 -> { // sales target text
                val target = p1 as String
                val vm = receiver as MonthlyTargetViewModel
                // Stored as raw text, with no parsing or range check here.
                vm.o.value = target
            }
            13 -> { // selected employee
                val empId = p1 as String
                val vm = receiver as SalesFilterViewModel
                // T is set before a() is called, so a() sees the new employee.
                vm.T.value = empId
                vm.a()
            }
            14 -> { // toggle a user in the selection, "All" toggles every option
                val userId = p1 as String
                val vm = receiver as SalesFilterViewModel
                
                // "All" in the selection marks a full pick. Tapping "All" clears everything when
                // it is present, and otherwise adds every entry of G. Example: options ["All",
                // "A", "B"], selected {"A"}. Tapping "B" gives {"A", "B"}, which covers every
                // non-"All" option, so "All" is added. Tapping "A" afterwards removes both "A" and
                // "All", leaving {"B"}.
                val userOptions = vm.G.value
                val selectedUsers = vm.A.value.toMutableSet()
                if (userId == "All") {
                    if (selectedUsers.contains("All")) {
                        selectedUsers.clear()
                    } else {
                        selectedUsers.addAll(userOptions)
                    }
                } else {
                    if (selectedUsers.contains(userId)) {
                        selectedUsers.remove(userId)
                        selectedUsers.remove("All")
                    } else {
                        selectedUsers.add(userId)
                        val allPicked = userOptions.toSet() - "All"
                        if (allPicked.all { selectedUsers.contains(it) }) {
                            selectedUsers.add("All")
                        }
                    }
                }
                // The new set is assigned first, and then g() and a() are called in that order.
                // The category and customer branches end the same way.
                vm.A.value = selectedUsers
                vm.g()
                vm.a()
            }
            15 -> { // toggle an item in the selection, "All" toggles every option
                val itemId = p1 as String
                val vm = receiver as SalesFilterViewModel
                
                val selectedItems = vm.I.value
                val availableItems = selectedItems.filter { it != "All" }.toSet()
                val currentSelectedItems = vm.C.value.toMutableSet()
                currentSelectedItems.remove("All")
                if (itemId == "All") {
                    // This reads the original C value, because the copy already had "All" removed
                    // on the line above.
                    if (vm.C.value.contains("All")) {
                        currentSelectedItems.clear()
                    } else {
                        currentSelectedItems.addAll(availableItems)
                    }
                } else {
                    if (currentSelectedItems.contains(itemId)) {
                        currentSelectedItems.remove(itemId)
                    } else {
                        currentSelectedItems.add(itemId)
                    }
                }
                // Example: I = ["All", "x", "y"], C = {"x"}. Tapping "y" gives {"x", "y"}, which
                // contains every available item, so "All" is added. Tapping "x" next gives {"y"},
                // and "All" is removed.
                if (availableItems.isNotEmpty() && currentSelectedItems.containsAll(availableItems)) {
                    currentSelectedItems.add("All")
                } else {
                    currentSelectedItems.remove("All")
                }
                vm.C.value = currentSelectedItems
                vm.g()
                vm.a()
            }
            16 -> { // toggle a category in the selection, "All" toggles every option
                val categoryId = p1 as String
                val vm = receiver as SalesFilterViewModel
                
                // Same toggle rules as the user branch, with options from P and the selection kept
                // in N.
                val catOptions = vm.P.value
                val selectedCats = vm.N.value.toMutableSet()
                if (categoryId == "All") {
                    if (selectedCats.contains("All")) {
                        selectedCats.clear()
                    } else {
                        selectedCats.addAll(catOptions)
                    }
                } else {
                    if (selectedCats.contains(categoryId)) {
                        selectedCats.remove(categoryId)
                        selectedCats.remove("All")
                    } else {
                        selectedCats.add(categoryId)
                        val allPicked = catOptions.toSet() - "All"
                        if (allPicked.all { selectedCats.contains(it) }) {
                            selectedCats.add("All")
                        }
                    }
                }
                vm.N.value = selectedCats
                vm.g()
                vm.a()
            }
            17 -> { // toggle a customer in the selection, "All" toggles every option
                val customerId = p1 as String
                val vm = receiver as SalesFilterViewModel
                
                // Same toggle rules as the user branch, with options from L and the selection kept
                // in E.
                val custOptions = vm.L.value
                val selectedCusts = vm.E.value.toMutableSet()
                if (customerId == "All") {
                    if (selectedCusts.contains("All")) {
                        selectedCusts.clear()
                    } else {
                        selectedCusts.addAll(custOptions)
                    }
                } else {
                    if (selectedCusts.contains(customerId)) {
                        selectedCusts.remove(customerId)
                        selectedCusts.remove("All")
                    } else {
                        selectedCusts.add(customerId)
                        val allPicked = custOptions.toSet() - "All"
                        if (allPicked.all { selectedCusts.contains(it) }) {
                            selectedCusts.add("All")
                        }
                    }
                }
                vm.E.value = selectedCusts
                vm.g()
                vm.a()
            }
            18 -> { // onReceiverCommentChanged
                val stock = p1 as String
                val vm = receiver as HomeViewModel
                vm.B0.value = stock
            }
            19 -> { // onCashDepositAmountChanged
                val cash = p1 as String
                val vm = receiver as HomeViewModel
                // updateCash gets the new text and the current H0 value, and its result replaces
                // H0. What is kept or rejected is decided there. Kinds 21 and 25 do the same for
                // N0 and x0.
                vm.H0.value = HomeViewModel.updateCash(cash, vm.H0.value)
            }
            20 -> { // onCashDepositRemarkChanged
                val amount = p1 as String
                val vm = receiver as HomeViewModel
                // Remark and comment kinds store the text as typed, without going through
                // updateCash.
                vm.J0.value = amount
            }
            21 -> { // onVerifyAmountChanged
                val check = p1 as String
                val vm = receiver as HomeViewModel
                vm.N0.value = HomeViewModel.updateCash(check, vm.N0.value)
            }
            22 -> { // onVerificationRemarkChanged
                val amount = p1 as String
                val vm = receiver as HomeViewModel
                vm.L0.value = amount
            }
            23 -> { // onFranchiseeCreditConfirmCommentChanged
                val batteryId = p1 as String
                val vm = receiver as HomeViewModel
                vm.C.value = batteryId
            }
            24 -> { // onFranchiseeCreditVerifyCommentChanged
                val volume = p1 as String
                val vm = receiver as HomeViewModel
                vm.E.value = volume
            }
            25 -> { // onSenderHandoverAmountChanged
                val check = p1 as String
                val vm = receiver as HomeViewModel
                vm.x0.value = HomeViewModel.updateCash(check, vm.x0.value)
            }
            26 -> { // onSenderCommentChanged
                val amount = p1 as String
                val vm = receiver as HomeViewModel
                vm.z0.value = amount
            }
            27 -> { // query text
                val query = p1 as String
                val vm = receiver as SalesViewModel
                vm.b.value = query
            }
            28 -> { // submit the checklist item
                val data = p1 as ChecklistItemDetailData
                val vm = receiver as ChecklistViewModel
                // Each call launches a new ValviVikItemJob in viewModelScope, so two quick submits
                // start two jobs.
                vm.viewModelScope.launch(block = ValviVikItemJob(vm, data, null))
            }
            else -> { // toggle the flag stored for this key, starting from false
                // A null key does nothing. getOrPut stores false for a new key, and the next line
                // writes its negation, so a key's first toggle yields true and its second yields
                // false.
                val parentName = p1 as String?
                val vm = receiver as ChecklistViewModel
                parentName?.let {
                    val currentValue = vm.S.getOrPut(it) { false }
                    vm.S[it] = !currentValue
                }
            }
        }
    }
}
