/*
 * Runs one of many small UI actions when invoked, chosen by the selector and applied to target and
 * argument. Each branch casts these to the types it expects, and a mismatch fails at the cast.
 * Most branches forward argument, or one field of it, to target as a one-argument callback. Others
 * update view model state from date pickers, pick a checklist status, open a content stream or
 * start navigation. Any selector without its own branch (1 to 11, 23, 26, negatives or above 28)
 * ends in the else branch as an option callback.
 */
package register

import android.content.ContentResolver
import android.net.Uri
import android.util.Log

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.DateRangePickerState
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State

import app.sync.DateFormats
import app.sync.LoadingState

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import sales.dashboard.SalesHistoryViewModel

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

import app.ui.sales2.DateRangeViewModel

import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import ixnozo.worknestbarista.data.dto.MonthlyTargetData

/** Runs the action chosen by [selector] with [target] and [argument]. */
@OptIn(ExperimentalMaterial3Api::class)
class LambdaDispatcher(
    val selector: Int,
    val target: Any?,
    val argument: Any?
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        // The when is the result of invoke, so each branch's last expression is what the caller
        // gets: a status for 12, a stream or null for 15, Unit otherwise.
        return when (selector) {
            0 -> {
                // Resets the state held in argument to null and puts the view model's screen state
                // into LoadingState.INSTANCE.
                val viewModel = target as DailySalesViewModel
                (argument as MutableState<Any?>).value = null
                viewModel.screenStateMutable.value = LoadingState.INSTANCE
                Unit
            }
            12 -> {
                val checklistItem = target as app.model.ChecklistItem
                val pendingApproval = argument as List<*>?

                if (!checklistItem.requiresApproval && pendingApproval.isNullOrEmpty()) {
                    // Completed needs both no required approval and a pending list that is null or
                    // empty. For example, requiresApproval false with one pending entry, or
                    // requiresApproval true with none, both give approvalPending.
                    ChecklistItemStatus.completed
                } else {
                    ChecklistItemStatus.approvalPending
                }
            }
            13 -> {
                val datePickerState = target as DatePickerState
                val onDateSelected = argument as app.ui.screens.DateSelectionViewModel
                val selectedDateMillis = datePickerState.selectedDateMillis
                if (selectedDateMillis != null) {
                    // Converted in UTC, like case 25, since the picker reports UTC midnight. Millis
                    // of 0 give 1970-01-01 whatever the device zone, so both cases pick the same
                    // day from the same value.
                    val selectedDate = Instant.ofEpochMilli(selectedDateMillis)
                        .atZone(ZoneOffset.UTC)
                        .toLocalDate()
                    // The picked day is compared with today in the device zone. A future day is
                    // ignored, as is a null selection, and then nothing is written; picking
                    // tomorrow leaves every state as it was.
                    if (!selectedDate.isAfter(LocalDate.now())) {
                        // Date and refreshing flag are set before the coroutine starts. It runs in
                        // viewModelScope, so it is cancelled when that view model is cleared.
                        onDateSelected.dateState.value = selectedDate
                        onDateSelected.refreshingState.value = false
                        onDateSelected.viewModelScope.launch(
                            block = ViewModelCoroutine(onDateSelected, null, 2) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                Unit
            }
            14 -> {
                val callback = target as (Any?) -> Any?
                val status = argument as DisplayableSalesBranchStatus

                // Only branchId is passed on, not the whole status.
                callback.invoke(status.branchId)
                Unit
            }
            15 -> {
                val resolver = target as ContentResolver
                val uri = argument as Uri

                // Returns the stream itself, or null where the resolver gives none, and the caller
                // owns and must close it. A URI that cannot be opened makes openInputStream throw
                // FileNotFoundException instead.
                resolver.openInputStream(uri)
            }
            16 -> {
                // Selectors 16, 18, 22, 24 and 28 accept a null argument and hand it to the
                // callback unchanged. The callback's own result is dropped and Unit is returned.
                val callback = target as (Any?) -> Any?
                val branch = argument as sales.dashboard.BranchItem?

                callback.invoke(branch)
                Unit
            }
            17 -> {
                val datePickerState = target as DatePickerState
                val onDateSelected = argument as SalesHistoryViewModel
                val selectedDateMillis = datePickerState.selectedDateMillis
                if (selectedDateMillis != null) {
                    val selectedDate = Instant.ofEpochMilli(selectedDateMillis)
                        .atZone(ZoneOffset.UTC)
                        .toLocalDate()
                    // Same rule as selector 13, but the chosen day goes to onDateSelected alone,
                    // with no refreshing flag or coroutine here.
                    if (!selectedDate.isAfter(LocalDate.now())) {
                        onDateSelected.onDateSelected(selectedDate)
                    }
                }
                Unit
            }
            18 -> {
                val callback = target as (Any?) -> Any?
                val route = argument as app.analytics.ListItem?

                callback.invoke(route)
                Unit
            }
            19 -> {
                val callback = target as (Any?) -> Any?
                val dateItem = argument as app.sales.DateItem

                // The callback receives the date as a string formatted with
                // DateFormats.DATE_FORMATTER, not the date object.
                callback.invoke(dateItem.date.format(DateFormats.DATE_FORMATTER))
                Unit
            }
            20 -> {
                val onDismiss = target as () -> Any?
                val isProcessing = argument as MutableState<*>

                // Dismissal is blocked while the processing flag is true, and its value must be a
                // non-null Boolean or the cast fails.
                if (!(isProcessing.value as Boolean)) {
                    onDismiss.invoke()
                }
                Unit
            }
            21 -> {
                val callback = target as (Any?) -> Any?
                val targetData = argument as MonthlyTargetData

                // Only month is passed on.
                callback.invoke(targetData.month)
                Unit
            }
            22 -> {
                val callback = target as (Any?) -> Any?
                val route = argument as app.analytics.RouteItem?

                callback.invoke(route)
                Unit
            }
            24 -> {
                val callback = target as (Any?) -> Any?
                val item = argument as app.analytics.ActionItem?

                callback.invoke(item)
                Unit
            }
            25 -> {
                val viewModel = target as DateRangeViewModel
                val rangeState = argument as DateRangePickerState

                val start = rangeState.selectedStartDateMillis
                val end = rangeState.selectedEndDateMillis
                val savedStateHandle = viewModel.savedStateHandle
                // Both ends are required: a range with only a start picked writes nothing, leaves
                // the picker showing and skips refresh. With start 0 and end 172_800_000 millis,
                // the end date is two days after the start date.
                if (start != null && end != null) {
                    val startDate = Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC).toLocalDate()
                    val endDate = Instant.ofEpochMilli(end).atZone(ZoneOffset.UTC).toLocalDate()

                    // The dates are stored under from_date and to_date before the picker is hidden
                    // and refresh() is called, so they are already in savedStateHandle when
                    // refresh runs.
                    savedStateHandle["from_date"] = startDate
                    savedStateHandle["to_date"] = endDate

                    viewModel.showDateRangePicker.value = false
                    viewModel.refresh()
                }
                Unit
            }
            27 -> {
                val scanViewModel = target as app.checklist2.ScanViewModel
                val navController = argument as NavController

                Log.d("ViewDailySalesScreen", "Scan QR clicked")

                // The current item id is set to handover before navigating to qr_scanner_route, so
                // it is in place when that destination opens.
                scanViewModel.setCurrentItemId("handover")
                navController.navigate("qr_scanner_route")
                Unit
            }
            28 -> {
                val callback = target as (Any?) -> Any?
                val uri = argument as Uri?

                callback.invoke(uri)
                Unit
            }
            else -> {
                val callback = target as (Any?) -> Any?
                val option = argument as app.ui.audit.OptionItem

                // Fallback for every selector without its own branch: the callback receives
                // option.value, so argument must be a non-null OptionItem.
                callback.invoke(option.value)
                Unit
            }
        }
    }
}
