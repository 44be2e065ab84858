/*
 * Runs one of four startup actions chosen by variant. Each branch casts target, firstArg and
 * secondArg to the types it expects, so a mismatched combination throws ClassCastException.
 * Variant 0 sets a DepositViewModel's month, pending id and tab, and variant 1 sets up a
 * SalesFilterViewModel once per saved state and then loads its report. Variant 2 and any other
 * value start checklist loads on a ScheduleViewModel or an AuditMenuViewModel. Every branch uses
 * the constructor's branchId.
 */
package pendingdeposit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.sales2.SalesFilterViewModel
import app.ui.audit.ScheduleViewModel
import cylerix.ui.AuditMenuViewModel
import ixnozo.worknestbarista.data.dto.BankDepositTab
import ixnozo.worknestbarista.data.dto.BranchDto
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import androidx.compose.runtime.State

class PendingDepositTask(
    private val variant: Int,
    private val branchId: Long,
    private val target: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?
) {
    public suspend fun invokeSuspend() {
        when(variant) {
            0 -> {
                val viewModel = target as DepositViewModel
                val monthStr = firstArg as String?
                val filterStr = secondArg as String?
                
                if (monthStr != null) {
                    // The month string is tried first as "yyyy-MM" and then as a full ISO date, so
                    // "2024-03-15" gives March 2024. If both parses fail, the month state keeps
                    // its old value.
                    try {
                        viewModel.monthState.value = YearMonth.parse(monthStr)
                    } catch (_: Exception) {
                        try {
                            val parsedDate = LocalDate.parse(monthStr, DateTimeFormatter.ISO_LOCAL_DATE)
                            viewModel.monthState.value = YearMonth.from(parsedDate)
                        } catch (_: Exception) {
                        }
                    }
                }
                
                // compareAndSet stores branchId only while no pending id is set, so running this
                // again does not replace an id that is already there.
                viewModel.pendingIdState.compareAndSet(null, branchId)
                viewModel.confirmDeposit()
                
                if (filterStr != null) {
                    // Matching ignores case, and any unknown value falls back to PENDING. A null
                    // filter leaves the current tab as it is.
                    val tab = when (filterStr.uppercase()) {
                        "DEPOSITED" -> BankDepositTab.DEPOSITED
                        "VERIFIED" -> BankDepositTab.VERIFIED  // Support the explicit VERIFIED filter
                        "DAILY" -> BankDepositTab.VERIFIED     // Map DAILY to VERIFIED tab
                        else -> BankDepositTab.PENDING
                    }
                    viewModel.setSelectedTab(tab)
                }
            }
            1 -> {
                val viewModel = target as SalesFilterViewModel
                val startDate = firstArg as String?
                val endDate = secondArg as String?
                
                val handle = viewModel.savedStateHandle
                // The flag lives in the SavedStateHandle, so the branch id, the dates and the
                // report fetch are applied only the first time for that handle.
                if (handle.get<Any?>("is_initialized") != true) {
                    handle["is_initialized"] = true
                    handle["branch_id"] = branchId
                    // Dates are stored only when both are present. If a parse fails, the dates not
                    // yet stored stay unset, but the report below is still fetched.
                    if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
                        try {
                            handle["from_date"] = LocalDate.parse(startDate)
                            handle["to_date"] = LocalDate.parse(endDate)
                        } catch (_: Exception) {}
                    }
                    viewModel.fetchSalesReport()
                }
            }
            2 -> {
                val branches = target as List<BranchDto>
                val viewModel = firstArg as ScheduleViewModel
                val roleState = secondArg as State<String?>
                val role = roleState.value

                if (branches.isNotEmpty() && role != null) {
                    // Branches with a null id are left out of the list.
                    val branchIds: List<Long> = branches.mapNotNull { branch -> branch.branchId?.toInt()?.toLong() }

                    // The constructor's branchId is passed on as the special worker id, converted
                    // to Int.
                    val specialWorkerId = branchId.toInt()

                    // The fetch runs in the view model's scope, so this function returns without
                    // waiting for it and the work lasts as long as the view model.
                    viewModel.viewModelScope.launch {
                        viewModel.fetchAllChecklistWorks(
                            role = role,
                            branchIds = branchIds,
                            specialWorkerId = specialWorkerId
                        )
                    }
                }
            }
            else -> {
                val viewModel = target as AuditMenuViewModel
                val events = (firstArg as State<List<Any>?>).value
                val role = (secondArg as State<String?>).value

                // Nothing is fetched unless the events list is non-null and non-empty and a role
                // is known.
                if (events != null && events.isNotEmpty() && role != null) {

                    val specialWorkerId = branchId.toInt()

                    viewModel.viewModelScope.launch {
                        viewModel.fetchChecklist(
                            role = role,
                            events = events,
                            specialWorkerId = specialWorkerId
                        )
                    }
                }
            }
        }
    }


}
