package app.audit

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.TaskRepository
import app.sync.SignalController
import app.sync.AppUtils
import app.analytics.AppType
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.GetTaskInstancesByBranchRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.getThemeForCompany

@HiltViewModel
class TordaRaReviewViewModel @Inject constructor(
    private val repository: TaskRepository,
    private val auditSource: SignalController
) : ViewModel() {

    // Theme State
    private val mutableTheme = MutableStateFlow(getThemeForCompany(AppType.BARISTA))
    val themeFlow = mutableTheme.asStateFlow()

    // Checklist items state
    private val mutableItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val items: StateFlow<List<ChecklistItemDetailData>> = mutableItems.asStateFlow()

    // UI states
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    private val mutableError = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = mutableError.asStateFlow()

    private val mutableCompletion = MutableStateFlow(0.0)
    val completionPercent: StateFlow<Double> = mutableCompletion.asStateFlow()

    // Selected date
    private val mutableDate = MutableStateFlow<String?>(null)
    val date: StateFlow<String?> = mutableDate.asStateFlow()

    /**
     * Uses the device locale and default time zone, so the date is the local calendar day.
     */
    init {
        // Initialize date to today's date in the format "yyyy-MM-dd"
        mutableDate.value = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
            Date()
        )
    }

    /**
     * Helper function to get a timestamp from a string. Returns 0 if the string is invalid.
     */
    private fun safeGetTimestamp(dateString: String?): Long {
        return try {
            // Only parses millisecond UTC strings ending in a literal Z. Null or unparsable input
            // gives 0, so such submissions rank as oldest.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).parse(dateString)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Maps a Task object to a ChecklistItemDetailData object for the UI.
     */
    private fun Task.toChecklistItem(): ChecklistItemDetailData {
        // PENDING_ACTION shows as completed, and unknown statuses show as pending. This is a var
        // because a completion submission below can override it.
        var itemStatus = when (this.status) {
            "PENDING" -> ChecklistItemStatus.pending
            "COMPLETED" -> ChecklistItemStatus.completed
            "AWAITING_APPROVAL" -> ChecklistItemStatus.approvalPending
            "PENDING_ACTION" -> ChecklistItemStatus.completed
            else -> ChecklistItemStatus.pending
        }
        // On equal timestamps, maxByOrNull keeps the first submission in list order.
        val latestSubmission = this.submissions.maxByOrNull { safeGetTimestamp(it.submittedAt) }

        // Determine completedAt: only if COMPLETED or PENDING and the latest submission is a COMPLETION with value true
        var completedAt: String? = null
        // A PENDING task whose latest submission is a COMPLETION with value "true" is shown as
        // completed, with that submission's time.
        if ((this.status == "COMPLETED" || this.status == "PENDING") && latestSubmission != null) {
            if (latestSubmission.inputType == "COMPLETION" && latestSubmission.value == "true") {
                itemStatus = ChecklistItemStatus.completed
                completedAt = latestSubmission.submittedAt
            }
        }

        // This can be an older submission than latestSubmission, since only submissions with a
        // non-blank comment are considered.
        val submissionWithComment = this.submissions
            .filter { !it.submissionData?.comment.isNullOrBlank() }
            .maxByOrNull { safeGetTimestamp(it.submittedAt) }

        // Extract all image URLs from submissions.
        val allImages = this.submissions.mapNotNull { it.submissionData?.images }
            .flatten().toMutableList()

        return ChecklistItemDetailData(
            taskInstanceId = this.taskInstanceId.toString(),
            definitionId = this.definition.taskId,
            description = this.definition.taskName,
            comment = submissionWithComment?.submissionData?.comment,
            photoUrls = allImages,
            category = this.definition.category.name,
            scheduledTime = this.scheduledTime,
            durationMinutes = this.definition.recurrence.durationMinutes,
            inputTypeDefinition = this.definition.inputType ?: emptyList(),
            order = this.definition.order,
            requiresApproval = this.definition.requiresApproval,
            lockWhenOverdue = this.definition.lockWhenOverdue,
            submittedAtString = completedAt,
            completedBy = this.completedBy?.firstName,
            syncStatus = null,
            actionDeadlineDate = this.actionDeadlineDate,
            responsibleBy = this.responsibleBy,
            status = itemStatus
        )
    }

    /**
     * Updates the completion percentage based on completed tasks.
     */
    private fun updateCompletionPercentage(tasks: List<ChecklistItemDetailData>) {
        // An empty list reports 0.0 instead of dividing by zero.
        if (tasks.isEmpty()) {
            mutableCompletion.value = 0.0
            return
        }

        // Count both COMPLETED and PENDING_ACTION tasks as finished
        val finishedTasks = tasks.count { it.status == ChecklistItemStatus.completed }
        val totalTasks = tasks.size

        val completionPercentage = if (totalTasks > 0) {
            (finishedTasks.toDouble() / totalTasks.toDouble()) * 100.0
        } else {
            0.0
        }
        mutableCompletion.value = completionPercentage

        Log.d(TAG, "Updated completion percentage: ${mutableCompletion.value}% ($finishedTasks/$totalTasks)")
    }

    /**
     * TaskRepository takes a request and wraps the reply: this asks for one branch and one layer
     * on one day, and throws a failure's text so that loadTaskInstances shows it as the error.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun TaskRepository.getTaskInstances(branchId: Long, layerId: Int, date: String?): List<Task> {
        val request = GetTaskInstancesByBranchRequest(listOf(branchId), listOf(layerId.toLong()), date.orEmpty(), date.orEmpty())
        val result = getTaskInstancesByBranch(request)
        if (result !is TaggedValueThird) throw Exception(result.tag)
        return (result.value as ApiResponse<List<Task>>?)?.data ?: emptyList()
    }

    fun loadTaskInstances(index: Int, date: String?, branchId: Long) {
        Log.d(TAG, "Loading task instances for branch: $branchId, layer: $index, date: $date")
        viewModelScope.launch {
            mutableLoading.value = true
            mutableError.value = null
            try {
                val tasks = repository.getTaskInstances(branchId, index, date)
                val checklistItems = tasks.map { it.toChecklistItem() }
                // Items and percentage are replaced only after every task maps. On failure the
                // previous list and percentage stay in place.
                mutableItems.value = checklistItems
                updateCompletionPercentage(checklistItems)
            } catch (e: Exception) {
                mutableError.value = e.message
            } finally {
                mutableLoading.value = false
            }
        }
    }

    /** The review's date (the route's date argument; blank means today): the header shows it. */
    fun fetchItems(auditId: String) {
        mutableDate.value = AppUtils.todayOrDate(auditId)
    }

    /** The completion figure of the items shown. */
    fun fetchCompletionPercent(auditId: String) {
        updateCompletionPercentage(mutableItems.value)
    }

    /** The branch's (taskId) tasks of this layer (index) on that date (auditId), which becomes the review's date. */
    fun refreshTaskQuestion(index: Int, taskId: Long, auditId: String) {
        fetchItems(auditId)
        loadTaskInstances(index, mutableDate.value, taskId)
    }

    companion object {
        private const val TAG = "TordaRaReviewVM"
    }
}
