/*
 * Bundles three suspend actions behind one function object, and its integer kind picks both the
 * action and the type its receiver must have. Kind 0 applies a branch selection to a
 * MonthlySalesViewModel, kind 1 loads a month's pending deposits into a DepositViewModel, and any
 * other value stores a SaveTimestampAction for the branch in the user settings DataStore. Each
 * action takes branchId from the constructor and writes its results into state owned by the
 * receiver. A receiver of the wrong type for its kind makes the cast throw ClassCastException.
 */
package app.sales

import register.RowSortComparator
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import app.sync.AppUtils
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import app.repository.SaveTimestampAction
import app.repository.UserPreferencesRepository
import app.repository.UserSettingsDataStore
import pendingdeposit.DepositViewModel
import pendingdeposit.PendingDepositItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.login.viewmodel.ThemeViewModel
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.QuerySalesDto
import ixnozo.worknestbarista.data.dto.SalesQueryResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class PendingDepositLoader(private val kind: Int, private val receiver: ViewModel, private val branchId: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> loadCurrency(receiver as MonthlySalesViewModel)
            1 -> loadPendingDeposits(receiver as DepositViewModel)
            else -> saveTimestamp(receiver as ThemeViewModel)
        }
    }
    private suspend fun loadCurrency(owner: MonthlySalesViewModel) {
        val mb = owner.userSessionProvider.branchesFlow.first()?.branches
        val s = mb?.firstOrNull { it.branchId?.toLong() == branchId }
        // All branches (id 0) or an unknown branch fall back to LKR
        var cur = "LKR"
        // A known branch with no reporting currency also keeps LKR.
        if (branchId != 0L && s != null) {
            s.reportingCurrency?.let { cur = it }
        }
        owner._reportCurrency.value = cur
        // This runs in the view model's scope, so the loads continue after this call returns. The
        // branch is selected before both loads read it.
        owner.viewModelScope.launch {
            owner._selectedBranchId.value = branchId
            owner.loadMonthlySales()
            owner.loadTargetAchievement()
        }
    }
    private suspend fun loadPendingDeposits(owner: DepositViewModel) {
        val loading = owner.loadingState
        // selectedIdState holds the error message for this load and is cleared before the query
        // runs.
        val error = owner.selectedIdState
        val items = owner.itemsState
        loading.value = true
        error.value = null
        try {
            val curMonth = owner.monthState.value
            // The query spans the whole selected month, so a 30-day month runs from day 1 to day
            // 30, with aggregation off for the single branch.
            val start = curMonth.atDay(1)
            val end = curMonth.atEndOfMonth()
            val q = QuerySalesDto(listOf(branchId), start.format(AppUtils.ISO_DATE_FORMAT), end.format(AppUtils.ISO_DATE_FORMAT), false)
            Log.d("PendingDepositViewModel", "Loading pending deposits: $q")
            val r = owner.repository.querySales(q)
            when (r) {
                is TaggedValueThird -> {
                    @Suppress("UNCHECKED_CAST")
                    val d = (r.value as ApiResponse<List<SalesQueryResponse>>?)?.data ?: emptyList()
                    val today = LocalDate.now()
                    // Today's entry is still open and is not offered for deposit
                    val oi = d.mapNotNull {
                        // A date not in ISO yyyy-MM-dd form throws here, and the catch below turns
                        // that into an error message and an empty list.
                        val dt = LocalDate.parse(it.date, DateTimeFormatter.ISO_LOCAL_DATE)
                        // Thousands separators are stripped before parsing, so "1,250.50" becomes
                        // 1250.5. An unparsable amount counts as 0.0 and a missing status as an
                        // empty string.
                        if (dt == today) null else PendingDepositItem(dt, it.cashAmount.replace(",", "").toDoubleOrNull() ?: 0.0, it.cashAmountStatus ?: "")
                    }
                    val sorted = oi.sortedWith(RowSortComparator(14))
                    items.value = sorted
                    Log.d("PendingDepositViewModel", "Loaded ${sorted.size} items for bank deposits")
                }
                is TaggedValueFirst -> {
                    error.value = r.tag ?: "Error loading pending deposits"
                    items.value = emptyList()
                }
                else -> {
                    error.value = "Unexpected error occurred"
                    items.value = emptyList()
                }
            }
        } catch (e: Exception) {
            error.value = "Error: ${e.message}"
            items.value = emptyList()
            Log.e("PendingDepositViewModel", "Exception loading pending deposits", e)
        } finally {
            // The loading flag is cleared on success, on an error result and on an exception
            // alike.
            loading.value = false
        }
    }
    private suspend fun saveTimestamp(owner: ThemeViewModel) {
        // The repository is cast to UserPreferencesRepository only to reach its context for the
        // DataStore. SaveTimestampAction is then applied as the edit transform on the preferences.
        UserSettingsDataStore.getDataStore((owner.settingsRepository as UserPreferencesRepository).context).edit(SaveTimestampAction(branchId, null) as suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit)
    }
}
