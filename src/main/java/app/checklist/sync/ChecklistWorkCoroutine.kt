/*
 * Runs one of several suspend jobs chosen by an integer mode, holding up to three untyped
 * arguments plus an int that it casts back to the types each job expects. Four modes fetch
 * month-ranged checklist stats through a view model's repository; they toggle its loading and
 * error holders, then store a raw list or per-user totals. Two modes remove one photo from a
 * task's list in two state flows and then delete the stored image. One mode runs a full sync for a
 * foreground service and then stops it. The mode and the constructor used must agree, or the first
 * cast fails.
 */
package app.checklist.sync

import android.util.Log
import androidx.lifecycle.ViewModel
import cylerix.ui.AuditMenuViewModel
import app.ui.audit.ManagerAuditStats
import app.ui.audit.TordaRaViewModel
import app.sync.TaggedValueFirst
import app.sync.TaggedValueSecond
import app.sync.TaggedValueThird
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import app.ui.audit.ScheduleViewModel
import cylerix.ui.MarshallManagerAuditStats
import cylerix.ui.OutletReviewViewModel
import app.tordara.StartTordaRaViewModel
import ixnozo.worknestbarista.background.ChecklistSyncForegroundService
import ixnozo.worknestbarista.data.dto.AdhocStatItem
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.GetAdhocStatsRequest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Suspend block shared by several launch sites; [mode] selects which piece of work runs.
 */
@Suppress("UNCHECKED_CAST")
class ChecklistWorkCoroutine : suspend (CoroutineScope) -> Unit {
    /**
     * Mode selects the branch: 1 loads adhoc stats, 2 area manager stats, 3 removes a store audit
     * photo, 4 branch stats, 5 marshall stats, 6 runs a service sync, and any other value removes
     * an outlet audit photo.
     */
    private val mode: Int
    /**
     * Set only by the five-argument constructor; modes 1, 2, 4 and 5 cast it to their view model.
     * subject holds either a target object or a month string, extra holds a string or a list, and
     * index serves as the request's last field, a photo position, or a service start id, depending
     * on mode.
     */
    private val owner: Any?
    private val subject: Any?
    private val extra: Any?
    private val index: Int

    /**
     * Used for mode 3, mode 6 and the default branch, which read their target from subject and
     * leave owner null; a stats mode built this way throws ClassCastException at its first cast of
     * owner.
     */
    constructor(target: Any, text: String, index: Int, mode: Int) {
        this.mode = mode
        this.owner = null
        this.subject = target
        this.extra = text
        this.index = index
    }

    /**
     * Used for the stats modes: text is the month string, read as year then month separated by a
     * dash, and list carries either Long ids (mode 1) or BranchDto items (modes 2, 4, 5).
     */
    constructor(viewModel: ViewModel, text: String, list: List<*>, index: Int, mode: Int) {
        this.mode = mode
        this.owner = viewModel
        this.subject = text
        this.extra = list
        this.index = index
    }

    /**
     * Each branch works only on the objects held in the fields and writes results straight into
     * the target's state holders; nothing is returned, so callers observe the outcome through
     * those holders.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            1 -> {
                val viewModel = owner as AuditMenuViewModel
                val errorMessage = viewModel.errorMessage
                val isLoading = viewModel.loadingSource
                // Loading is raised and any earlier error cleared before validation, so every
                // later exit either stores data, stores a message or lowers loading explicitly.
                isLoading.value = true
                errorMessage.value = null
                // The cast sits inside the try, so a non-String subject becomes an empty list and
                // is then handled like a malformed month by the size check.
                val parts = try {
                    (subject as String).split("-")
                } catch (e: Exception) {
                    emptyList()
                }
                // A value without a dash gives one part and ends the job with loading lowered and
                // no error text; a full date string gives three parts, and only the first two are
                // read.
                if (parts.size < 2) {
                    isLoading.value = false
                    return
                }
                val year = parts[0].toIntOrNull() ?: return
                val month = parts[1].toIntOrNull() ?: return
                val calendar = Calendar.getInstance()
                // Calendar months are zero-based, so month 3 becomes index 2; an out-of-range
                // month such as 13 is rolled by the default lenient calendar into the first month
                // of the following year.
                val monthIndex = month - 1
                calendar.set(year, monthIndex, 1)
                val startDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                // getActualMaximum is read after the calendar was moved to day 1 of the target
                // month, so month 2 yields 28 or 29 and month 4 yields 30, making the range run
                // from the first to the last day inclusive.
                calendar.set(year, monthIndex, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                val endDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                // The Long ids are narrowed with toInt, so values beyond the Int range wrap rather
                // than fail.
                val ids = (extra as List<Long>).map { it.toInt() }
                val request = GetAdhocStatsRequest(startDate, endDate, ids, index)
                val message: String
                // Only a TaggedValueThird whose response has success true and non-null data stores
                // results; every other outcome that does not return early falls through to the
                // shared message write below.
                when (val result = viewModel.repository.fetchAdhocStats(request)) {
                    is TaggedValueThird -> {
                        val response = result.data as ApiResponse<*>?
                        if (response == null) {
                            message = "Received null API response wrapper."
                        } else {
                            if (response.success == true && response.data != null) {
                                viewModel.adhocStats.value = (response.data as List<AdhocStatItem>?) ?: emptyList<AdhocStatItem>()
                                isLoading.value = false
                                return
                            }
                            // For example, success false with no message yields "An API error
                            // occurred.", while success true with null data yields the
                            // invalid-data text.
                            message = if (response.success != true) {
                                response.message ?: "An API error occurred."
                            } else {
                                response.message ?: "Received invalid data from server (data was null)."
                            }
                        }
                    }
                    is TaggedValueFirst -> {
                        // The comparison is exact and case-sensitive; a null message is not equal
                        // and ends up with the unknown-error fallback.
                        if (result.message.equals("Unauthorized", ignoreCase = false)) {
                            errorMessage.value = "Login user data not found."
                            isLoading.value = false
                            return
                        }
                        message = result.message ?: "An unknown error occurred."
                    }
                    is TaggedValueSecond -> return
                    else -> return
                }
                // Common exit for every error path that set message, publishing it and lowering
                // loading together.
                errorMessage.value = message
                isLoading.value = false
            }
            2 -> {
                // Mode 2 uses the same month range as mode 1, but takes branch ids from BranchDto
                // items and turns the returned stats into per-manager totals.
                val branches = extra as List<BranchDto>
                val viewModel = owner as TordaRaViewModel
                val errorMessage = viewModel.errorState
                val isLoading = viewModel.loadingState
                isLoading.value = true
                errorMessage.value = null
                val parts = (subject as String).split("-")
                if (parts.size < 2) {
                    isLoading.value = false
                    return
                }
                val year = parts[0].toIntOrNull() ?: return
                val month = parts[1].toIntOrNull() ?: return
                val calendar = Calendar.getInstance()
                val monthIndex = month - 1
                calendar.set(year, monthIndex, 1)
                val startDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                calendar.set(year, monthIndex, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                val endDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                // Branches without an id are skipped; if none remain, no request is sent and
                // loading is lowered without an error.
                val branchIds = branches.mapNotNull { it.branchId }
                if (branchIds.isEmpty()) {
                    isLoading.value = false
                    return
                }
                val request = GetAdhocStatsRequest(startDate, endDate, branchIds, index)
                val message: String
                when (val result = viewModel.branchRepository.fetchAdhocStats(request)) {
                    is TaggedValueThird -> {
                        val response = result.data as ApiResponse<*>?
                        if (response == null) {
                            message = "Received null API response wrapper."
                        } else {
                            if (response.success == true && response.data != null) {
                                val stats = response.data as List<AdhocStatItem>
                                // Users are deduplicated by nic, so a manager listed in three
                                // branches appears once and is totalled over all three.
                                val areaManagers = branches
                                    .flatMap { it.users ?: emptyList() }
                                    .filter { user -> user.groups.any { it.groupName == "Area Manager" } }
                                    .distinctBy { it.nic }
                                // Each manager gets the checklist total of the branches they belong to
                                val managerStats = areaManagers.map { manager ->
                                    val managerBranchIds = branches
                                        .filter { branch -> branch.users?.any { it.nic == manager.nic } ?: false }
                                        .mapNotNull { it.branchId }
                                    // Example: a manager in branches 1 and 2 with stat counts 4
                                    // and 3, and branch 3 counting 5 without them, gets a total of
                                    // 7.
                                    val total = stats
                                        .filter { it.branchId in managerBranchIds }
                                        .sumOf { it.checklistsCount }
                                    ManagerAuditStats(manager, total)
                                }
                                viewModel.filterState.value = managerStats
                                isLoading.value = false
                                return
                            }
                            message = if (response.success != true) {
                                response.message ?: "An API error occurred."
                            } else {
                                response.message ?: "Received invalid data from server (data was null)."
                            }
                        }
                    }
                    is TaggedValueFirst -> {
                        if (result.message.equals("Unauthorized", ignoreCase = false)) {
                            errorMessage.value = "Login user data not found."
                            isLoading.value = false
                            return
                        }
                        message = result.message ?: "An unknown error occurred."
                    }
                    is TaggedValueSecond -> {
                        // In this mode TaggedValueSecond keeps loading true and returns without
                        // touching the error holder.
                        isLoading.value = true
                        return
                    }
                    else -> return
                }
                errorMessage.value = message
                isLoading.value = false
            }
            3 -> {
                // Mode 3 removes the photo at index from the task whose taskInstanceId matches
                // extra, first in _allTasks, then in _visibleTasks.
                val taskId = extra as String
                val viewModel = subject as StartTordaRaViewModel
                var remainingPhotos: List<String> = emptyList()
                var removedUrl: String? = null
                // MutableStateFlow.update may rerun its lambda when another writer races it, so
                // the captured remainingPhotos and removedUrl hold the values from the run that
                // was finally committed.
                viewModel._allTasks.update { items ->
                    items.map { item ->
                        if (item.taskInstanceId == taskId) {
                            val photos = item.photoUrls.toMutableList()
                            // Example: photos [a, b, c] with index 1 removes b, leaving [a, c];
                            // index 3 or -1 only logs a warning and leaves the item unchanged.
                            if (index >= 0 && index < photos.size) {
                                removedUrl = photos.removeAt(index)
                                remainingPhotos = photos.toList()
                                item.copy(photoUrls = remainingPhotos)
                            } else {
                                Log.w("StartTordaRaViewModel", "Photo index $index out of bounds for task $taskId.")
                                item
                            }
                        } else {
                            item
                        }
                    }
                }
                // The visible list is touched only when a removal happened; its matching item then
                // receives the list computed from _allTasks rather than removing from its own
                // copy.
                if (remainingPhotos.isNotEmpty() || removedUrl != null) {
                    viewModel._visibleTasks.update { items ->
                        items.map { item ->
                            if (item.taskInstanceId == taskId) item.copy(photoUrls = remainingPhotos) else item
                        }
                    }
                }
                // Without a removed URL, for example an unknown task id or a bad index, the job
                // ends before any deletion.
                val url = removedUrl ?: return
                // Deletion runs after both state flows are updated; a failure only sets the error
                // text and does not put the photo back.
                val result = viewModel.repository.deleteLocalImageUri(url)
                if (result.isFailure) {
                    viewModel._errorMessage.value =
                        "Failed to remove photo metadata: ${result.exceptionOrNull()?.message}"
                }
            }
            4 -> {
                // Mode 4 repeats the mode 2 request with the branch ids taken from BranchDto items
                // but stores the returned stat list as is, without aggregating it.
                val viewModel = owner as ScheduleViewModel
                val errorMessage = viewModel.errorMessage
                val isLoading = viewModel.loadingMutable
                isLoading.value = true
                errorMessage.value = null
                val parts = (subject as String).split("-")
                if (parts.size < 2) {
                    isLoading.value = false
                    return
                }
                val year = parts[0].toIntOrNull() ?: return
                val month = parts[1].toIntOrNull() ?: return
                val calendar = Calendar.getInstance()
                val monthIndex = month - 1
                calendar.set(year, monthIndex, 1)
                val startDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                calendar.set(year, monthIndex, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                val endDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                // BranchDto items without a branchId are dropped; an empty result skips the
                // request and lowers loading.
                val branchIds = (extra as List<BranchDto>).mapNotNull { it.branchId }
                if (branchIds.isEmpty()) {
                    isLoading.value = false
                    return
                }
                val request = GetAdhocStatsRequest(startDate, endDate, branchIds, index)
                val message: String
                when (val result = viewModel.repository.fetchAdhocStats(request)) {
                    is TaggedValueThird -> {
                        val response = result.data as ApiResponse<*>?
                        if (response == null) {
                            message = "Received null API response wrapper."
                        } else {
                            if (response.success == true && response.data != null) {
                                // The data is cast to List<AdhocStatItem> without a null fallback,
                                // which success with non-null data already guarantees here.
                                viewModel.dateMutable.value = response.data as List<AdhocStatItem>
                                isLoading.value = false
                                return
                            }
                            message = if (response.success != true) {
                                response.message ?: "An API error occurred."
                            } else {
                                response.message ?: "Received invalid data from server (data was null)."
                            }
                        }
                    }
                    is TaggedValueFirst -> {
                        if (result.message.equals("Unauthorized", ignoreCase = false)) {
                            errorMessage.value = "Login user data not found."
                            isLoading.value = false
                            return
                        }
                        message = result.message ?: "An unknown error occurred."
                    }
                    is TaggedValueSecond -> {
                        isLoading.value = true
                        return
                    }
                    else -> return
                }
                errorMessage.value = message
                isLoading.value = false
            }
            5 -> {
                val branches = extra as List<BranchDto>
                // Here the error text goes to dateSource and the loading flag to outletSource, as
                // bound by the two locals below.
                val viewModel = owner as OutletReviewViewModel
                val errorMessage = viewModel.dateSource
                val isLoading = viewModel.outletSource
                isLoading.value = true
                errorMessage.value = null
                val parts = (subject as String).split("-")
                if (parts.size < 2) {
                    isLoading.value = false
                    return
                }
                val year = parts[0].toIntOrNull() ?: return
                val month = parts[1].toIntOrNull() ?: return
                val calendar = Calendar.getInstance()
                val monthIndex = month - 1
                calendar.set(year, monthIndex, 1)
                val startDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                calendar.set(year, monthIndex, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                val endDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                val branchIds = branches.mapNotNull { it.branchId }
                if (branchIds.isEmpty()) {
                    isLoading.value = false
                    return
                }
                val request = GetAdhocStatsRequest(startDate, endDate, branchIds, index)
                val message: String
                when (val result = viewModel.repository.fetchAdhocStats(request)) {
                    is TaggedValueThird -> {
                        val response = result.data as ApiResponse<*>?
                        if (response == null) {
                            message = "Received null API response wrapper."
                        } else {
                            if (response.success == true && response.data != null) {
                                val stats = response.data as List<AdhocStatItem>
                                // Users whose groups include "Marshall" are deduplicated by nic,
                                // so each marshall gets one entry even if listed in several
                                // branches.
                                val marshalls = branches
                                    .flatMap { it.users ?: emptyList() }
                                    .filter { user -> user.groups.any { it.groupName == "Marshall" } }
                                    .distinctBy { it.nic }
                                // Each marshall gets the sum of their own completions across all stat items
                                val marshallStats = marshalls.map { marshall ->
                                    val total = stats.sumOf { item ->
                                        item.userCompletion
                                            ?.filter { it.nic == marshall.nic }
                                            ?.sumOf { it.count ?: 0 }
                                            ?: 0
                                    }
                                    MarshallManagerAuditStats(marshall, total)
                                }
                                viewModel.selectedSource.value = marshallStats
                                isLoading.value = false
                                return
                            }
                            message = if (response.success != true) {
                                response.message ?: "An API error occurred."
                            } else {
                                response.message ?: "Received invalid data from server (data was null)."
                            }
                        }
                    }
                    is TaggedValueFirst -> {
                        if (result.message.equals("Unauthorized", ignoreCase = false)) {
                            errorMessage.value = "Login user data not found."
                            isLoading.value = false
                            return
                        }
                        message = result.message ?: "An unknown error occurred."
                    }
                    is TaggedValueSecond -> {
                        isLoading.value = true
                        return
                    }
                    else -> return
                }
                errorMessage.value = message
                isLoading.value = false
            }
            6 -> {
                // Mode 6 passes extra as the argument to runFullSync and uses index as the start
                // id the service was launched with.
                val service = subject as ChecklistSyncForegroundService
                try {
                    // Both catch blocks only log, so a failing sync never skips the delay and stop
                    // request in finally.
                    service.syncRepository.runFullSync(extra as String)
                } catch (e: Exception) {
                    Log.e("ChecklistSyncService", "Exception during service work", e)
                } catch (t: Throwable) {
                    Log.e("ChecklistSyncService", "FATAL ERROR during service work", t)
                } finally {
                    // Runs whether runFullSync returned or threw, so the stop request always
                    // follows the sync attempt by 3 seconds.
                    withContext(NonCancellable) { delay(3000L) }
                    // Under Android's stopSelf(int) rule the service stops only if this id matches
                    // its most recent start request, so a newer start keeps it running.
                    service.stopSelf(index)
                    Log.d("ChecklistSyncService", "Service stopping itself for startId: $index")
                }
            }
            else -> {
                // The default branch does the same removal as mode 3 on
                // app.audit2.StartTordaRaViewModel, using checklistItems, filteredItems and
                // photoRepository in place of the mode 3 fields.
                val taskId = extra as String
                val viewModel = subject as app.audit2.StartTordaRaViewModel
                var remainingPhotos: List<String> = emptyList()
                var removedUrl: String? = null
                // As in mode 3, the values captured here come from the committed run of the update
                // lambda.
                viewModel.checklistItems.update { items ->
                    items.map { item ->
                        if (item.taskInstanceId == taskId) {
                            val photos = item.photoUrls.toMutableList()
                            if (index >= 0 && index < photos.size) {
                                removedUrl = photos.removeAt(index)
                                remainingPhotos = photos.toList()
                                item.copy(photoUrls = remainingPhotos)
                            } else {
                                Log.w("StartTordaRaViewModel", "Photo index $index out of bounds for task $taskId.")
                                item
                            }
                        } else {
                            item
                        }
                    }
                }
                // The filtered list is updated only after a removal, and its matching item takes
                // the list computed from checklistItems.
                if (remainingPhotos.isNotEmpty() || removedUrl != null) {
                    viewModel.filteredItems.update { items ->
                        items.map { item ->
                            if (item.taskInstanceId == taskId) item.copy(photoUrls = remainingPhotos) else item
                        }
                    }
                }
                val url = removedUrl ?: return
                // The stored image is deleted after both flows changed; a failed result only
                // writes the message to errorMessage.
                val result = viewModel.photoRepository.deleteLocalImageUri(url)
                if (result.isFailure) {
                    viewModel.errorMessage.value =
                        "Failed to remove photo metadata: ${result.exceptionOrNull()?.message}"
                }
            }
        }
    }
}
