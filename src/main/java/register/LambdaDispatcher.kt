package register

import android.content.ContentResolver
import android.net.Uri
import android.util.Log

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DateRangePickerState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl

import app.sync.DateFormats
import app.sync.LoadingState

import coroutines.e0

import e1.v0_2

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
class LambdaDispatcher(
    val selector: Int,
    val target: Any?,
    val argument: Any?
) : () -> Any? {

    /**
     * The flag is neither stored nor read; this constructor always builds selector 23, with state
     * as the target and entry as the argument.
     */
    constructor(state: j5.m_2, entry: j5.j_2, flag: Boolean) : this(23, state, entry)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        // Each case casts target and argument to its own types, so a selector paired with the
        // wrong objects throws ClassCastException. Any selector not listed, negative ones
        // included, falls to the else case.
        return when (selector) {
            0 -> {
                val viewModel = target as DailySalesViewModel
                (argument as MutableState<Any?>).value = null
                viewModel.actionState.k(null, LoadingState)
                Unit
            }
            1 -> AnimateAsStateKt.a(target as fb.i_2, argument)
            2 -> LazyStaggeredGridItemProviderKt.a(target as State<*>, argument as LazyStaggeredGridState)
            3 -> TextFieldSelectionState.f(target as TextFieldSelectionState, argument as Handle)
            4 -> SelectionManager_androidKt.f(target as SelectionManager, argument as MutableState<*>)
            5 -> TextFieldSelectionManager_androidKt.k(target as TextFieldSelectionManager, argument as MutableState<*>)
            6 -> ComposerImpl.f(target as ComposerImpl, argument as MovableContentStateReference)
            7 -> NextFrameEndCallbackQueue.a(target as NextFrameEndCallbackQueue, argument as () -> Any?)
            8 -> Recomposer.e(target as v0_2, argument as ControlledComposition)
            9 -> RetainKt.a(target as RetainedValueHolder, argument as RetainedValuesStore)
            10 -> CompositionErrorContextImpl.a(target as CompositionErrorContextImpl, argument)
            11 -> {
                val regex = target as bb.k
                val input = argument as CharSequence

                val matcher = regex.a.matcher(input)
                i9.d_2.d(matcher, 0, input)
            }
            12 -> {
                val checklistItem = target as app.model.ChecklistItem
                val pendingApproval = argument as List<*>?

                if (!checklistItem.requiresApproval && pendingApproval.isNullOrEmpty()) {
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
                    // Converted in the system default zone, unlike case 25, which uses UTC. Millis
                    // of 0 give 1970-01-01 in UTC but 1969-12-31 at UTC-5, so the two cases can
                    // pick different days from the same value.
                    val selectedDate = Instant.ofEpochMilli(selectedDateMillis)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                    // Today is accepted. A later date, or no selection, changes nothing and leaves
                    // showDatePicker untouched.
                    if (!selectedDate.isAfter(LocalDate.now())) {
                        onDateSelected.selectedDate.k(null, selectedDate)
                        onDateSelected.showDatePicker.k(null, false)
                        // Case 17 calls loadData directly, while this case hands the follow-up to
                        // e0.A with a ViewModelCoroutine.
                        e0.A(
                            androidx.lifecycle.a1_2.g(onDateSelected),
                            null,
                            null,
                            ViewModelCoroutine(onDateSelected, null, 2),
                            3
                        )
                    }
                }
                Unit
            }
            14 -> {
                val callback = target as (Any?) -> Any?
                val status = argument as DisplayableSalesBranchStatus

                callback.invoke(status.branchId)
                Unit
            }
            15 -> {
                val resolver = target as ContentResolver
                val uri = argument as Uri

                // The stream is returned unclosed, so the caller owns closing it.
                resolver.openInputStream(uri)
            }
            16 -> {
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
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                    if (!selectedDate.isAfter(LocalDate.now())) {
                        onDateSelected.selectedDate.k(null, selectedDate)
                        onDateSelected.showDatePicker.k(null, false)
                        onDateSelected.loadData()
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

                // The callback receives the date as formatted by DateFormats.formatter, not the
                // LocalDate itself.
                callback.invoke(dateItem.date.format(DateFormats.formatter))
                Unit
            }
            20 -> {
                val onDismiss = target as () -> Any?
                val isProcessing = argument as MutableState<*>

                // Dismissal is ignored while processing is true. The state must hold a Boolean or
                // the cast throws.
                if (!(isProcessing.value as Boolean)) {
                    onDismiss.invoke()
                }
                Unit
            }
            21 -> {
                val callback = target as (Any?) -> Any?
                val targetData = argument as MonthlyTargetData

                callback.invoke(targetData.month)
                Unit
            }
            22 -> {
                val callback = target as (Any?) -> Any?
                val route = argument as app.analytics.RouteItem?

                callback.invoke(route)
                Unit
            }
            23 -> {
                val dispatcher = target as j5.m_2
                val current = argument as j5.j_2
                // The list is read and written while holding dispatcher.a, so no other holder of
                // that lock can interleave between the two.
                synchronized(dispatcher.a) {
                    val backStack = dispatcher.b
                    // Keep the entries that come before the given one.
                    val remaining = ArrayList<Any?>()
                    // Only entries before the first one equal to current are kept; current and
                    // everything after it are dropped. For example, [A, B, C, D] with current C
                    // leaves [A, B]. If current is absent, the whole list is kept.
                    for (item in backStack.value as Iterable<*>) {
                        if (item as j5.j_2 == current) {
                            break
                        }
                        remaining.add(item)
                    }
                    backStack.k(null, remaining)
                }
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

                // Both ends must be chosen. A half-selected range does nothing and the picker
                // stays shown.
                val start = rangeState.selectedStartDateMillis
                val end = rangeState.selectedEndDateMillis
                val savedStateHandle = viewModel.savedStateHandle
                if (start != null && end != null) {
                    val startDate = Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC).toLocalDate()
                    val endDate = Instant.ofEpochMilli(end).atZone(ZoneOffset.UTC).toLocalDate()

                    // Both dates are stored before the picker is hidden and loadData runs.
                    savedStateHandle.e("from_date", startDate)
                    savedStateHandle.e("to_date", endDate)

                    viewModel.showDateRangePicker.k(null, false)
                    viewModel.loadData()
                }
                Unit
            }
            26 -> {
                val navigator = target as k5.r_2
                val entry = argument as j5.j_2

                navigator.e(entry, false)
                Unit
            }
            27 -> {
                val scanViewModel = target as app.checklist2.ScanViewModel
                val navController = argument as j5.n_2

                Log.d("ViewDailySalesScreen", "Scan QR clicked")

                scanViewModel.setScanSource("handover")
                j5.n_2.c(navController, "qr_scanner_route")
                Unit
            }
            28 -> {
                val callback = target as (Any?) -> Any?
                val uri = argument as Uri?

                callback.invoke(uri)
                Unit
            }
            else -> {
                // The callback receives option.value rather than the option itself.
                val callback = target as (Any?) -> Any?
                val option = argument as app.ui.audit.OptionItem

                callback.invoke(option.value)
                Unit
            }
        }
    }
}
