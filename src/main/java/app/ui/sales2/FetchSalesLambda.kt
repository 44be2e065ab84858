/*
 * Runs one of three coroutine bodies, chosen by kind, and reads its inputs from the untyped model,
 * range and extra fields, whose real types differ for each kind. Kind 0 fetches franchise credit
 * sales for one branch over a date range into a FranCredViewModel's state holders, in the same
 * steps as that view model's own loadSales. Kind 1 loads an action plan's tasks and applies a
 * pending audit mode once an observed state holds a TaggedValueThird. Any other kind loads today's
 * tasks into a StartTordaRaViewModel. The casts assume each caller passes the types its kind
 * expects; a mismatch throws ClassCastException inside the coroutine.
 */
package app.ui.sales2

import android.util.Log
import androidx.compose.runtime.State
import app.analytics.AuditMode
import app.background.StartActionPlanViewModel
import app.tordara.StartTordaRaViewModel
import app.sync.AppUtils
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.QuerySalesDto
import ixnozo.worknestbarista.data.dto.SalesQueryResponse

// Coroutine body shared by several launch sites; kind selects which one runs.
class FetchSalesLambda(
    val kind: Int,
    val index: Int,
    val branchId: Long,
    val model: Any?,
    val range: Any?,
    val extra: Any?,
) {
    /**
     * The scope parameter is not read; every kind does its work through the view models it casts
     * out of the fields.
     */
    public final suspend fun invoke(scope: CoroutineScope): Unit {
        when (kind) {
            0 -> {
                val endDate = extra as LocalDate
                val startDate = range as LocalDate
                val viewModel = model as FranCredViewModel
                val allSales = viewModel._allSales
                val errorMessage = viewModel._errorMessage
                val loading = viewModel._loading
                // Loading is raised and any earlier error cleared before the request, so while
                // querySales suspends the screen shows loading and no stale message.
                loading.value = true
                errorMessage.value = null
                // Both dates go out in AppUtils.ISO_DATE_FORMAT for the single branchId; the final
                // false is the request's combine flag.
                val dto = QuerySalesDto(
                    listOf(branchId),
                    startDate.format(AppUtils.ISO_DATE_FORMAT),
                    endDate.format(AppUtils.ISO_DATE_FORMAT),
                    false
                )
                Log.d("FranCredViewModel", "Fetching data from: " + startDate + " to: " + endDate)
                val result = viewModel.repository.querySales(dto)
                // Starts empty, so a success with a null response or null data still writes an
                // empty list.
                var sales: List<SalesQueryResponse> = emptyList()
                if (result is TaggedValueThird) {
                    val response = result.value as ApiResponse<List<SalesQueryResponse>>?
                    if (response != null) {
                        val data = response.data
                        if (data != null) {
                            sales = data
                        }
                    }
                    // Only items with a non-null franCredStatus are kept; for example, three
                    // returned items of which one has a null status leave two in allSales.
                    val list = ArrayList<SalesQueryResponse>()
                    for (item in sales) {
                        if (item.franCredStatus != null) {
                            list.add(item)
                        }
                    }
                    allSales.value = list
                    Log.d("FranCredViewModel", "Received " + list.size + " franchise credit items")
                } else {
                    // A failure publishes its tag as the message, or a fixed fallback when the tag
                    // is null, and writes the empty list to allSales; a result of any other type
                    // leaves allSales unchanged.
                    if (result is TaggedValueFirst) {
                        val tag: String? = result.tag
                        val message = if (tag != null) tag else "Failed to fetch data"
                        errorMessage.value = message
                        allSales.value = sales
                    }
                }
                // Runs after both success and failure, so the tab lists follow the new allSales
                // and loading is lowered.
                viewModel.applyFilters()
                loading.value = false
            }
            1 -> {
                val text = range as String
                val viewModel = model as StartActionPlanViewModel
                val pendingModeFlow = viewModel.pendingModeFlow
                val state = extra as State<*>
                // Nothing happens until the observed state holds a TaggedValueThird and a pending
                // mode is set.
                if (state.value is TaggedValueThird) {
                    val pending = pendingModeFlow.value
                    if (pending != null) {
                        // Tasks load only when index and branchId are non-zero and text is not
                        // empty; the mode is applied whether or not that check passes.
                        if (index != 0 && branchId != 0L && text.length > 0) {
                            viewModel.loadTodaysTasks(index, text, branchId)
                        }
                        val mode = pendingModeFlow.value as AuditMode?
                        if (mode != null) {
                            viewModel.setMode(mode)
                            viewModel.pendingMode.value = null
                        }
                    }
                }
            }
            else -> {
                // Requires non-zero index and branchId and a non-empty string in model; the string
                // handed to loadTodayTasks is extra, while model serves only in this check.
                if (index != 0 && branchId != 0L) {
                    val code = model as String
                    if (code.length > 0) {
                        // Today is formatted as yyyy-MM-dd with Latin digits before it goes to
                        // todayOrDate.
                        val today = AppUtils.todayOrDate(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
                        // In this kind the view model comes from range, not from model as in the
                        // other kinds.
                        val viewModel = range as StartTordaRaViewModel
                        viewModel.loadTodayTasks(today, extra as String, index, branchId)
                    }
                }
            }
        }
    }
}
