/*
 * Packs many small UI callbacks into one class. Each instance holds an integer selector and two
 * captured values, and `invoke` casts them and its single argument to the types its branch
 * expects, then runs that branch. Most branches write into Compose state, a view model or a
 * navigation controller and return Unit. Two branches instead return a disposer for a disposable
 * effect, and two checklist branches return an updated copy of the item they receive. The class's
 * own fields are read-only, so any state that changes lives in the captured objects.
 */
package sales.dashboard

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.mlkit.vision.barcode.common.Barcode

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ExecutorService

import kotlinx.coroutines.launch

import charts.ChartValueFormatter
import lantalio.ChecklistViewModel
import datefilter.DateFilterHandler
import datefilter.DateFilterListViewModel
import datefilter.DateFilterViewModel
import effects.EffectDisposer
import gallery.PhotoItemContent
import jobs.ViewModelArgJob
import jobs.ViewModelJob
import lazylist.IndexedContentType
import lazylist.IndexedKey
import media.MediaViewModel
import app.menu.MenuViewModel
import monthfilter.MonthFilterDetailViewModel
import monthfilter.MonthFilterListViewModel
import app.ui.audit.MonthFilterViewModel
import monthly.MonthlyViewModel
import photos.PhotoKey
import reports.ReportViewModel
import scan.ScanResult
import app.checklist2.SharedScanViewModel
import scanner.QrCodeAnalyzer
import status.SubmissionStatus
import app.monthlytarget.MonthlyTargetViewModel
import time.TimeZones

import ixnozo.worknestbarista.data.dto.AuditSubmissionData
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.MenuItemData
import ixnozo.worknestbarista.data.dto.SetMonthlyTargetDto
import ixnozo.worknestbarista.data.dto.UserGroupDto

/**
 * One-argument callback whose behaviour is selected by [id]; [first] and [second] are the captured values.
 */
class SwitchLambda(val id: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    /**
     * Takes the captured values in the reverse order and requires `first` to be a one-argument
     * function, then forwards all three unchanged to the primary constructor.
     */
    constructor(second: Any?, first: (Any?) -> Any?, id: Int) : this(id, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // The selector and the runtime types must agree. If a captured value or the argument has
        // another type, the cast in that branch throws ClassCastException before any side effect
        // runs. Any id outside 0 to 25, negatives included, falls to the final menu branch.
        return when (id) {
            0 -> {
                val onSelect = first as (Any?) -> Any?
                val value = second as String
                // The boolean is only type-checked and never read, so the captured string is
                // passed on whether the control was switched on or off.
                arg as Boolean
                onSelect(value)
                Unit
            }
            1 -> {
                val onSelect = first as (Any?) -> Any?
                val showDialog = second as MutableState<Boolean>
                val option = arg as SelectedOption
                // The selection is delivered before the dialog flag is cleared, so the callback
                // still runs while the dialog is showing.
                onSelect(option)
                showDialog.value = false
                Unit
            }
            2 -> {
                val values = first as List<Number>
                val labels = second as List<String?>
                val chart = arg as PieChart
                // Values and labels are paired by position. A value with no label at its index, or
                // a null label, gets an empty label, and labels beyond the last value are ignored.
                val entries = values.mapIndexed { index, value ->
                    PieEntry(value.toFloat(), labels.getOrNull(index) ?: "")
                }
                val dataSet = PieDataSet(entries, "")
                // Four fixed colours are assigned, and MPAndroidChart reuses them by slice index,
                // so a fifth slice takes the first colour again.
                dataSet.colors = listOf(
                    Color.parseColor("#F06341"), Color.parseColor("#2196F3"),
                    Color.parseColor("#4CAF50"), Color.parseColor("#FFC107")
                )
                dataSet.valueTextSize = 14f
                dataSet.setValueTextColor(Color.WHITE)
                val data = PieData(dataSet)
                data.setValueFormatter(ChartValueFormatter(1))
                // After new data is set, `notifyDataSetChanged` recomputes the chart and
                // `invalidate` redraws it. Without both, the old slices can stay on screen.
                chart.data = data
                chart.notifyDataSetChanged()
                chart.invalidate()
                Unit
            }
            3 -> {
                val text = first as AnnotatedString
                val uriHandler = second as UriHandler
                val offset = arg as Int
                // Asks for "URL" annotations whose range covers the tapped character offset. Only
                // the first match is opened, and a tap on plain text finds none and does nothing.
                val range = text.getStringAnnotations("URL", offset, offset).firstOrNull()
                if (range != null) {
                    uriHandler.openUri(range.item)
                }
                Unit
            }
            4 -> {
                val viewModel = first as ReportViewModel
                val showPicker = second as MutableState<Boolean>
                val month = arg as YearMonth
                viewModel.selectedMonth.value = month
                // The month is written before the job is launched, so the job sees the new
                // selection. The picker closes without waiting for the job to finish.
                viewModel.viewModelScope.launch(block = ViewModelJob(viewModel, null, 7))
                showPicker.value = false
                Unit
            }
            5 -> {
                val executor = first as ExecutorService
                val state = second as MutableState<*>
                arg as DisposableEffectScope
                // Nothing runs when the effect starts. The returned disposer carries the executor
                // and the state, so the work happens only when the effect leaves.
                EffectDisposer(0, executor, state)
            }
            6 -> {
                val selectedMonthName = first as State<String?>
                val viewModel = second as MonthlyTargetViewModel
                val input = arg as String
                val monthName = selectedMonthName.value
                if (monthName != null) {
                    val targetId = viewModel.selectedId.value
                    // A missing target id or an id of 0 counts as no selection, and nothing is
                    // saved.
                    if (targetId != null && targetId != 0) {
                        val amount = try {
                            // Commas are stripped before parsing, so "1,250.5" becomes 1250.5.
                            // Text that does not parse becomes 0.0, which the check below rejects.
                            input.replace(",", "").toDoubleOrNull() ?: 0.0
                        } catch (e: Exception) {
                            0.0
                        }
                        if (!(amount <= 0.0)) {
                            val year = viewModel.selectedYear.value
                            // The name is matched to its list position without regard to case, so
                            // "march" gives index 2 and month 3. A name not in the list gives -1,
                            // so month 0 is sent.
                            val monthIndex = listOf(
                                "January", "February", "March", "April", "May", "June", "July", "August",
                                "September", "October", "November", "December"
                            ).indexOfFirst { it.equals(monthName, ignoreCase = true) }
                            val dto = SetMonthlyTargetDto(targetId, year, monthIndex + 1, amount)
                            viewModel.viewModelScope.launch(block = ViewModelArgJob(viewModel, dto, null, 15))
                        }
                    }
                }
                Unit
            }
            7 -> {
                val viewModel = first as MonthlyViewModel
                val showPicker = second as MutableState<Boolean>
                val month = arg as YearMonth
                viewModel.selectedMonth.value = month
                // Reloads straight after the month is stored, so the load reads the new month.
                // Then the picker closes.
                viewModel.load()
                showPicker.value = false
                Unit
            }
            8 -> {
                val destination = first as NavDestination
                val navController = second as NavController
                val options = arg as NavOptionsBuilder
                // Setting both animations to 0 switches the transition off for this navigation.
                options.anim {
                    enter = 0
                    exit = 0
                }
                // Moving to a graph outside the current hierarchy keeps the state of the one being left
                if (destination is NavGraph &&
                    destination.hierarchy.none { it == navController.currentDestination?.parent }
                ) {
                    // Pops back to the start destination of the whole graph, not of the target
                    // graph, and keeps the popped entries' saved state.
                    options.popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                }
                Unit
            }
            9 -> {
                val state = first as State<*>
                val navigator = second as k5.j_2
                arg as DisposableEffectScope
                // Same pattern as the executor branch, but with its own disposer variant built
                // from the captured state and navigator.
                EffectDisposer(2, state, navigator)
            }
            10 -> {
                val navController = first as NavHostController
                val lifecycleOwner = second as LifecycleOwner
                arg as DisposableEffectScope
                // The controller is bound to the owner when the effect starts, so its back stack
                // follows that owner's lifecycle.
                navController.setLifecycleOwner(lifecycleOwner)
                k5.y_2()
            }
            11 -> {
                val analyzer = first as QrCodeAnalyzer
                val image = second as b0.d1_2
                val barcodes = arg as List<Barcode>
                if (analyzer.isScanning) {
                    // Only the first barcode with a non-null raw value is used. A batch where
                    // every raw value is null leaves scanning on for the next frame.
                    val code = barcodes.firstNotNullOfOrNull { it.rawValue }
                    if (code != null) {
                        Log.d("QrCodeAnalyzer", "QR Code found: $code")
                        // The flag is cleared before the callback, so results that are still in
                        // flight reach the else branch and are not reported twice.
                        analyzer.isScanning = false
                        analyzer.onCodeFound(code)
                        analyzer.scanner.close()
                    }
                } else {
                    // Once scanning has stopped, each later image is closed here. While scanning
                    // is on, this branch does not close the image.
                    image.close()
                }
                Unit
            }
            12 -> {
                val viewModel = first as SharedScanViewModel
                val navController = second as NavController
                val data = arg as String
                Log.d("QrScannerScreen", "QR code scanned: " + data + ", vmHash=" + viewModel.hashCode())
                val hashCode = viewModel.hashCode()
                val itemId = viewModel.currentItemIdForScan
                Log.d(
                    "SharedScanViewModel",
                    "[$hashCode] postScanResult: data=$data, currentItemIdForScan=$itemId"
                )
                // The result pairs the scanned text with the item id that was current when the
                // scan began. The screen below reads it from `scanResult` after the back stack is
                // popped.
                val result = ScanResult(viewModel.currentItemIdForScan, data)
                viewModel.scanResult.value = result
                Log.d("SharedScanViewModel", "[" + viewModel.hashCode() + "] postScanResult: posted result=" + result)
                Log.d("QrScannerScreen", "About to navigate back after posting scan result")
                navController.popBackStack()
                Unit
            }
            13 -> {
                val onUnlocked = first as () -> Any?
                val tapCount = second as MutableState<Int>
                arg as Offset
                // The counter is never reset here. Only the fifth tap calls the action, and taps
                // six and later pass 5 without calling it again.
                tapCount.value = tapCount.value + 1
                // The fifth tap triggers the hidden action
                if (tapCount.value == 5) {
                    onUnlocked()
                }
                Unit
            }
            14 -> {
                val viewModel = first as MonthFilterViewModel
                val showPicker = second as MutableState<Boolean>
                val month = arg as YearMonth
                // Turns the chosen month into its first day in ISO form, for example a March gives
                // "<year>-03-01". Branches 15, 16, 23, 24 and 25 build the same string.
                val startDate = month.atDay(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                // The filter start is the only field changed. Any reload is left to whatever
                // observes `monthStart`.
                viewModel.monthStart.value = startDate
                showPicker.value = false
                Unit
            }
            15 -> {
                val viewModel = first as MonthFilterListViewModel
                val showPicker = second as MutableState<Boolean>
                val month = arg as YearMonth
                val startDate = month.atDay(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                viewModel.monthStart.value = startDate
                showPicker.value = false
                Unit
            }
            16 -> {
                val viewModel = first as MonthFilterDetailViewModel
                val showPicker = second as MutableState<Boolean>
                val month = arg as YearMonth
                val startDate = month.atDay(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                viewModel.monthStart.value = startDate
                showPicker.value = false
                Unit
            }
            17 -> {
                // `original` supplies the comment, and `data` is the current item being
                // transformed. The result is a new copy, and neither input is changed.
                val original = first as ChecklistItemDetailData
                val viewModel = second as ChecklistViewModel
                val data = arg as ChecklistItemDetailData
                val zone: ZoneId = TimeZones.zone
                // The action date uses the configured app zone while submittedAt is in UTC, so
                // near midnight the two can name different days.
                val today = LocalDate.now(zone).toString()
                // Uses the app-zone date computed above, in the form "Action: <yyyy-MM-dd> -
                // Done".
                val action = "Action: $today - Done"
                val comment = original.comment
                val submittedAt = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                val userName = viewModel.userName.value
                val submission = AuditSubmissionData(
                    action, comment, emptyList(), submittedAt, userName, true, null, SubmissionStatus.DONE
                )
                // Copies the history into a new list before appending, so the list inside `data`
                // is left as it was. The DONE submission becomes the last entry.
                val history = data.historicalSubmissions.toMutableList()
                history.add(submission)
                val responsibleBy: List<UserGroupDto> = data.responsibleBy
                val approvalPending = ChecklistItemStatus.approvalPending
                // The status is set to approval pending, not done, so a completed item still waits
                // for sign-off. The comment is taken from `original` and not from `data`.
                data.copy(
                    comment = original.comment,
                    status = approvalPending,
                    responsibleBy = responsibleBy,
                    historicalSubmissions = history
                )
            }
            18 -> androidx.compose.runtime.saveable.serialization.a(first as nb.a_2, second as x5.e_2, arg as Bundle)
            19 -> {
                val item = second as ChecklistItemDetailData
                val onPhotoClick = first as (Any?) -> Any?
                val scope = arg as LazyListScope
                // One lazy item is registered for each photo URL, so an empty list adds no rows.
                val photoUrls = item.photoUrls
                val photoKey = PhotoKey(0)
                // The key and content-type objects are built from the URL list, and each row is
                // drawn by `PhotoItemContent` with its index and the click callback.
                scope.items(
                    photoUrls.size,
                    IndexedKey(15, photoKey, photoUrls),
                    IndexedContentType(photoUrls, 21),
                    composableLambdaInstance(2039820996, true, PhotoItemContent(2, photoUrls, onPhotoClick))
                            as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            20 -> {
                val viewModel = second as SharedScanViewModel?
                val onScanned = first as (Any?) -> Any?
                val data = arg as String
                // The view model may be null. Posting is then skipped, but the callback still
                // receives the scanned text.
                viewModel?.postScanResult(data)
                onScanned(data)
                Unit
            }
            21 -> {
                val uri = first as Uri
                val viewModel = second as MediaViewModel
                val data = arg as ChecklistItemDetailData
                val url = uri.toString()
                // `toSet` keeps first-seen order, so a new URL is added at the end and a URL
                // already present leaves the list unchanged.
                val photoUrls = (data.photoUrls + url).toSet().toList()
                data.copy(
                    photoUrls = photoUrls,
                    videoUrls = if (viewModel.isVideoUrl(url)) (data.videoUrls + url).toSet().toList()
                    else data.videoUrls
                )
            }
            22 -> {
                val submittingStates = first as SnapshotStateMap<Any?, Boolean>
                val item = second as ChecklistItemDetailData
                val checked = arg as Boolean
                // Keyed by the task instance id, so a repeat toggle for the same item replaces its
                // earlier flag and adds no new entry.
                submittingStates.put(item.taskInstanceId, checked)
                Unit
            }
            23 -> {
                val viewModel = first as DateFilterViewModel
                val showPicker = second as MutableState<Boolean>
                val month = arg as YearMonth
                val startDate = month.atDay(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                viewModel.startDate.value = startDate
                // Unlike the other month-filter branches, this one also raises a refresh flag for
                // observers to act on.
                viewModel.refreshRequested.value = true
                showPicker.value = false
                Unit
            }
            24 -> {
                val handler = first as DateFilterHandler
                val showPicker = second as MutableState<Boolean>
                val month = arg as YearMonth
                val startDate = month.atDay(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                // Goes through the handler's setter rather than writing a state field directly.
                handler.setStartDate(startDate)
                showPicker.value = false
                Unit
            }
            25 -> {
                val viewModel = first as DateFilterListViewModel
                val showPicker = second as MutableState<Boolean>
                val month = arg as YearMonth
                val startDate = month.atDay(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                viewModel.startDate.value = startDate
                showPicker.value = false
                Unit
            }
            else -> {
                val savedStateHandle = first as SavedStateHandle
                val viewModel = second as MenuViewModel
                val newStatus = arg as String?
                val title = savedStateHandle.get<String>("menuItemTitle")
                if (newStatus != null && title != null) {
                    val menuItems = viewModel.menuItems
                    // Every menu item whose description equals the title gets the new status. If
                    // no item matches, the list is rebuilt with the same contents.
                    menuItems.value = menuItems.value.map { item: MenuItemData ->
                        if (item.description == title) item.copy(status = newStatus) else item
                    }
                    // Both keys are removed only after a successful update, so a later call finds
                    // no title and changes nothing. If either value is missing, the keys are left
                    // in place.
                    savedStateHandle.remove<Any>("newStatus")
                    savedStateHandle.remove<Any>("menuItemTitle")
                }
                Unit
            }
        }
    }
}
