/*
 * Loads one month of task instances for a single branch and user and turns them into per-date
 * audit summaries written into a view model's state flows. Two entry points choose the target
 * flows and sort order for a month-filter screen or a search screen, then share one load routine.
 * That routine sets the loading flag and clears the error, derives the month's first and last day
 * from the month text, calls the repository, and maps each result variant to a dates list, an
 * error message or the unauthorized callback. The loading flag is cleared after a parse failure,
 * after cancellation and after the fetch.
 */
package app.ui.audit

import app.repository.TaskRepository
import app.sync.TaggedValueFirst as ApiError
import app.sync.TaggedValueSecond as ApiFailure
import app.sync.TaggedValueThird as ApiSuccess
import cylerix.ui.SearchViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate
import ixnozo.worknestbarista.data.dto.GetTaskInstancesByBranchRequest
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.ApiResponse

class MonthlyAuditLoader(
    private val monthText: String,
    private val branchId: Long,
    private val userId: Long,
) {
    /**
     * Oldest date first; results go to auditDatesState.
     */
    suspend fun loadForMonthFilter(vm: MonthFilterViewModel) =
        load(
            repository = vm.taskRepository,
            isLoading = vm.isLoading,
            errorState = vm.errorState,
            auditDatesState = vm.auditDatesState,
            comparator = compareBy { it.date },
            onUnauthorized = { vm.authStore.clearAuth() }
        )

    /**
     * Newest date first; results go to filteredAuditDates instead.
     */
    suspend fun loadForSearch(vm: SearchViewModel) =
        load(
            repository = vm.taskRepository,
            isLoading = vm.isLoading,
            errorState = vm.errorState,
            auditDatesState = vm.filteredAuditDates,
            comparator = compareByDescending { it.date },
            onUnauthorized = { vm.authStore.clearAuth() }
        )

    private suspend fun load(
        repository: TaskRepository,
        isLoading: MutableStateFlow<Boolean>,
        errorState: MutableStateFlow<String?>,
        auditDatesState: MutableStateFlow<List<DisplayableAuditDate>>,
        comparator: Comparator<DisplayableAuditDate>,
        onUnauthorized: () -> Unit
    ) {
        isLoading.value = true
        // Clears any message from an earlier run before new work starts.
        errorState.value = null

        val calendar = Calendar.getInstance()
        try {
            // If parse returns null, the calendar keeps the current time, so the current month is
            // loaded.
            SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .parse(monthText)?.let { calendar.time = it }
        } catch (e: Exception) {
            errorState.value = "Date parsing error for API call: ${e.message}"
            isLoading.value = false
            return
        }

        // Any day within the month gives the same range, e.g. day 15 of a 30-day month yields days
        // 1 and 30.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
        // getActualMaximum follows the month's real length, so February ends on 28 or 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)

        val request = GetTaskInstancesByBranchRequest(
            branchIds = listOf(branchId),
            layerIds = listOf(userId),
            startDate = startDate,
            endDate = endDate
        )

        try {
            when (val result = repository.getTaskInstancesByBranch(request)) {
                is ApiSuccess -> {
                    // The success payload is read as a nullable response wrapper around the task
                    // list.
                    val response = result.data as ApiResponse<List<Task>>?
                    if (response?.success == true && response.data != null) {
                        val tasks: List<Task> = response.data
                        // Tasks whose checklist instance or date is null are dropped here, which
                        // is why date!! below cannot fail.
                        val tasksByDate = tasks
                            .groupBy { it.checklistInstance?.date }
                            .filterKeys { it != null }

                        // Dates without any timestamped submission are left out.
                        val datesMenu = tasksByDate.entries.mapNotNull { (date, tasksForDate) ->
                            val submissions = tasksForDate.flatMap { it.submissions }
                            // The earliest timestamped submission supplies the summary's submitted
                            // time and submitter first name.
                            val earliest = submissions.filter { it.submittedAt != null }
                                .minByOrNull { it.submittedAt!! }
                            earliest?.let { first ->
                                val supervisorsCount = tasksForDate.count { it.status != "PENDING" }
                                val tasksCount = tasksForDate.size
                                // The branch name comes from the group's first task, falling back
                                // to "N/A".
                                val firstTask = tasksForDate.first()
                                DisplayableAuditDate(
                                    date = date!!,
                                    totalTasks = tasksCount,
                                    completedTasks = supervisorsCount,
                                    branchName = firstTask.checklistInstance?.branch?.branchName ?: "N/A",
                                    submittedTime = first.submittedAt,
                                    submittedBy = first.submittedBy?.firstName
                                )
                            }
                        }.sortedWith(comparator)
                        auditDatesState.value = datesMenu
                    } else if (response == null) {
                        errorState.value = "Received null API response wrapper."
                    } else {
                        errorState.value = when {
                            // A failed response shows its own message or a generic one; otherwise
                            // data was null.
                            response.success != true -> response.message ?: "An API error occurred."
                            else -> response.message ?: "Received invalid data from server (data was null)."
                        }
                    }
                }
                is ApiError -> {
                    // Unauthorized is detected by substring; that branch calls the callback and
                    // sets no error message.
                    if (result.message?.contains("Unauthorized") == true) {
                        onUnauthorized()
                    } else {
                        errorState.value = result.message ?: "An unknown error occurred."
                    }
                }
                is ApiFailure -> errorState.value = "Data fetch failed."
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, after loading is cleared.
            isLoading.value = false
            throw e
        } catch (e: Exception) {
            // Any other exception is shown as a message, then loading is cleared below.
            errorState.value = "Data fetch failed: ${e.message}"
        }
        isLoading.value = false
    }
}
