package app.checklist4

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.SyncStatus2

import app.analytics.AppType

import app.repository.BranchDataRepository
import app.repository.TaskRepository

import app.sync.AppUtils
import app.sync.SignalController

import app.repository.UserPreferencesRepository

import lantalio.ChecklistViewModel

import com.google.gson.Gson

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
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.GetTasksByBranchesRequest
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo
import ixnozo.worknestbarista.data.dto.getThemeForCompany

/**
 * ViewModel for the checklist detail screen.
 *
 * Manages state for checklist items, time slots and completion status.
 */
@HiltViewModel
class LantaLioViewModel @Inject constructor(
    internal val repository: BranchDataRepository,
    private val analyticsTracker: UserPreferencesRepository,
    taskRepository: TaskRepository,
    gson: Gson,
    internal val userSession: SignalController
) : ViewModel() {
    private val company = AppType.BARISTA
    /**
     * The theme is fixed when the ViewModel is created from the configured company id, and nothing
     * here changes it later.
     */
    private val _themeFlow = MutableStateFlow(getThemeForCompany(company))
    val themeFlow: StateFlow<CompanyTheme> = _themeFlow.asStateFlow()
    private val _isCurrentActive = MutableStateFlow(false)

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshingFlow: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _isOld = MutableStateFlow(false)
    val isOldFlow: StateFlow<Boolean> = _isOld.asStateFlow()

    private val _completionPercent = MutableStateFlow(0.0)
    val completionPercentFlow: StateFlow<Double> = _completionPercent.asStateFlow()

    private val _isFuture = MutableStateFlow(false)
    val isFutureFlow: StateFlow<Boolean> = _isFuture.asStateFlow()

    private val _completionRatio = MutableStateFlow("0/0")
    val completionRatioFlow: StateFlow<String> = _completionRatio.asStateFlow()

    private val _checklistItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val checklistItemsFlow: StateFlow<List<ChecklistItemDetailData>> = _checklistItems.asStateFlow()

    private val _timeSlots = MutableStateFlow<List<TimeSlotDisplayInfo>>(emptyList())
    val timeSlotsFlow: StateFlow<List<TimeSlotDisplayInfo>> = _timeSlots.asStateFlow()

    private val _selectedTimeSlot = MutableStateFlow<String?>(null) // String? to allow null
    val selectedTimeSlotFlow: StateFlow<String?> = _selectedTimeSlot.asStateFlow()
    // Store all checklist items (unfiltered)
    internal val allChecklistItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())

    // Store time slots for display
    private val _timeSlotsForDisplay = MutableStateFlow<List<TimeSlotDisplayInfo>>(emptyList())

    // Checklist items grouped by display date
    private val itemsByDisplayDate = MutableStateFlow<Map<String, List<ChecklistItemDetailData>>>(emptyMap())

    // Banner / saving state
    private val _isSaving = MutableStateFlow(false)
    val isSavingFlow: StateFlow<Boolean> = _isSaving.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _syncStatus = MutableStateFlow(SyncStatus2.PENDING_SYNC)
    private val _subtitle = MutableStateFlow<String>("Unknown")

    // The names LoadTasksCoroutine and executeProgressCount write the state under.
    internal val isSaving get() = _isSaving
    internal val errorMessage get() = _errorMessage
    internal val isRefreshing get() = _isRefreshing
    internal val timeSlots get() = _timeSlots
    internal val checklistItems get() = _checklistItems
    internal val isOld get() = _isOld
    internal val isFuture get() = _isFuture
    internal val isCurrentActive get() = _isCurrentActive
    internal val completionRatio get() = _completionRatio

    // Fetch checklist data on initialization
    init {
        viewModelScope.launch {
            fetchChecklistData()
        }
    }

    // Store current selected date
    private val _selectedDate = MutableStateFlow<String?>(null)
    val selectedDateFlow: StateFlow<String?> = _selectedDate.asStateFlow()

    // Start with today's date selected
    init {
        // Uses today in the device's default zone, with Latin digits, then lets AppUtils normalise the
        // string.
        _selectedDate.value = AppUtils.todayOrDate(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
    }

    companion object {
        private const val TAG = "Checklist View Details"

        /**
         * Reset all UI state to defaults.
         */
        internal fun LantaLioViewModel.resetState() {
            // Only list, slot and flag state is reset. The selected date, saving, error and sync
            // state keep their values.
            allChecklistItems.value       = emptyList()
            _checklistItems.value         = emptyList()
            _timeSlots.value              = emptyList()
            _selectedTimeSlot.value       = null
            _isRefreshing.value           = false
            _completionPercent.value      = 0.0
            _isOld.value                  = false
            _isFuture.value               = false
            _isCurrentActive.value        = false
        }

        /**
         * Map a Task to ChecklistItemDetailData for UI display.
         * Uses the latest submission for completion status, the latest submission with a comment
         * for the comment, and all submissions for photos and videos.
         */
        internal fun LantaLioViewModel.mapTaskToDetail(task: Task): ChecklistItemDetailData {
            val def = task.definition
            val assignedTo = task.completedBy
            
            // Start with pending by default; check submission fields first, then API status.
            var taskStatus = ChecklistItemStatus.pending
            
            // Picks the submission with the newest submittedAt. A timestamp that fails to parse
            // counts as 0, so it loses to any parseable one. No submissions gives null, and the
            // task stays pending unless the API says otherwise.
            val latestSubmission = task.submissions.maxByOrNull { sub ->
                try {
                    // The 'Z' is matched as a literal, so times are read in the device zone. That
                    // is enough here because they are only compared with each other.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                        .parse(sub.submittedAt)?.time ?: 0L
                } catch (e: Exception) { 0L }
            }
            var updatedAt: String? = null
            
            // Unify status logic: check COMPLETION in submission first, then API status as fallback
            if (latestSubmission != null && latestSubmission.inputType == "COMPLETION") {
                // Only the exact string "true" counts. Any other value leaves the status pending.
                if (latestSubmission.value == "true") taskStatus = ChecklistItemStatus.completed
            }
            
            // Also check submissionData.completed flag directly
            latestSubmission?.submissionData?.let { data ->
                if (data.completed == true) {
                    // completedAt is set only on this path. A completion found via inputType or
                    // via the API status leaves it null.
                    taskStatus = ChecklistItemStatus.completed
                    updatedAt = latestSubmission.submittedAt
                }
            }

            // Get comment from the latest submission that has a non-blank one
            val commentSubmission = task.submissions
                .filter { !it.submissionData?.comment.isNullOrBlank() }
                .maxByOrNull { sub ->
                    try {
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                            .parse(sub.submittedAt)?.time ?: 0L
                    } catch (e: Exception) { 0L }
                }
            
            // Gather all images and videos from all submissions
            val imageUrls = task.submissions.mapNotNull { it.submissionData?.images }.flatten().toMutableList()
            val videoUrls = task.submissions.mapNotNull { it.submissionData?.videos }.flatten().toMutableList()

            // API status takes precedence when it reports the task as completed
            val status = if (task.status == "COMPLETED") ChecklistItemStatus.completed else taskStatus

            // Taken from the newest submission with a non-blank comment, which may be older than
            // latestSubmission.
            val comment = commentSubmission?.submissionData?.comment

            // syncStatus is null. Only completedBy carries who completed the task, and
            // submittedAtString the completion time.
            return ChecklistItemDetailData(
                taskInstanceId = task.taskInstanceId.toString(),
                definitionId = def.taskId,
                description = def.taskName,
                comment = comment,
                photoUrls = imageUrls,
                videoUrls = videoUrls,
                status = status,
                category = def.category.name,
                scheduledTime = task.scheduledTime, // Use task instance scheduledTime for filtering
                durationMinutes = def.recurrence.durationMinutes,
                inputTypeDefinition = def.inputType ?: emptyList(),
                order = def.order,
                requiresApproval = def.requiresApproval,
                lockWhenOverdue = def.lockWhenOverdue,
                submittedAtString = updatedAt,
                completedBy = assignedTo?.firstName,
                syncStatus = null,
            )
        }
    }

    /**
     * Load tasks for the given branches.
     */
    fun loadTasksByBranches(
        sort: String,
        taskDate: String,
        branchIds: List<Int>,
        limit: Int,
    ) {
        // Arguments are positional: branch ids, date, limit, then sort.
        val request = GetTasksByBranchesRequest(branchIds, taskDate, limit, sort)
        // The launch is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            LoadTasksCoroutine(this@LantaLioViewModel, request).invokeSuspend()
        }
    }

    /**
     * The screen's start: the date the route carries becomes the selected date (today when it
     * is blank).
     */
    fun loadLantaLio(date: String) {
        _selectedDate.value = AppUtils.todayOrDate(date)
    }

    /**
     * A date picked in the screen's date picker becomes the selected date (yyyy-MM-dd), then the
     * tasks of the branches are loaded again for the route's date, layer and category.
     */
    fun onDateSelected(date: Date, category: String, layerId: Int, branchIds: List<Int>, routeDate: String) {
        _selectedDate.value = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        loadTasksByBranches(category, routeDate, branchIds, layerId)
    }

    private fun fetchChecklistData() {
    }

    /**
     * Selects a time slot, updates its current/old/future flags and filters items.
     */
    fun selectTimeSlot(slotStartTime: String) {
        _selectedTimeSlot.value = slotStartTime

        // Look up the selected slot
        val selectedSlotDisplayInfo = _timeSlots.value.find { it.startTime == slotStartTime }

        // An unknown slot clears all three flags but still filters the items by the given start
        // time.
        if (selectedSlotDisplayInfo == null) {
            Log.w(TAG, "Selected time slot '$slotStartTime' not found in timeSlotsForDisplay.")

            _isOld.value = false
            _isFuture.value = false
            _isCurrentActive.value = false
        } else {
            // The current time comes from ChecklistViewModel's zone, not the device zone, so the
            // flags follow that zone's clock.
            val currentLocalTime = java.time.LocalTime.now(ChecklistViewModel.Companion.zone)
            val slotStart = ChecklistViewModel.parseTime(selectedSlotDisplayInfo.startTime)
            val slotDuration = selectedSlotDisplayInfo.durationMinutes

            if (slotStart == null) {
                Log.w(TAG, "Could not parse start time for slot: ${selectedSlotDisplayInfo.startTime}")

                _isOld.value = false
                _isFuture.value = false
                _isCurrentActive.value = false
            } else {
                // LocalTime wraps at midnight, e.g. a 23:30 start plus 60 minutes gives 00:30.
                val slotEnd = slotStart.plusMinutes(slotDuration.toLong())

                /**
                 * Checks if the current time falls within the slot.
                 */
                fun isTimeWithinSlot(): Boolean {
                    return AppUtils.isTimeWithinSlot(currentLocalTime, selectedSlotDisplayInfo.startTime, selectedSlotDisplayInfo.durationMinutes)
                }

                _isCurrentActive.value = isTimeWithinSlot()
                Log.d(TAG, "Slot '$slotStartTime' (${selectedSlotDisplayInfo.durationMinutes} min): isCurrentActive=${_isCurrentActive.value} (Current: $currentLocalTime)")

                // Once the start parses, exactly one of current, old or future ends up true.
                if (_isCurrentActive.value) {
                    _isOld.value = false
                    _isFuture.value = false
                } else {
                    // For example, a slot at 08:00 with the time now 07:00 is future. The same
                    // slot at 09:00 that is not current is old.
                    _isFuture.value = currentLocalTime.isBefore(slotStart)
                    
                    // Slots whose end wraps past midnight (or that span a full day) only count as old
                    // once the current time is after both their start and their end
                    val wouldBeOld = if (!slotEnd.isBefore(slotStart) && (!slotEnd.equals(slotStart) || slotDuration <= 0)) {
                        currentLocalTime.isAfter(slotEnd)
                    } else {
                        currentLocalTime.isAfter(slotEnd) && currentLocalTime.isAfter(slotStart)
                    }
                    _isOld.value = wouldBeOld
                    
                    // A slot that is neither current nor in the future is old
                    _isOld.value = if (_isFuture.value) { false } else { true }
                }
                Log.d(TAG, "Slot '$slotStartTime': isOld=${_isOld.value}, isFuture=${_isFuture.value}")
            }
        }

        // Filter items from ALL items based on selected slot start time
        val filteredItems = allChecklistItems.value.filter { it.scheduledTime == slotStartTime }
        // Every kept item has the same scheduledTime and sortedBy is stable, so this keeps the
        // incoming order.
        _checklistItems.value = filteredItems.sortedBy { it.scheduledTime } // Sort by scheduledTime
        updateCompletionPercent()
    }

    /**
     * Result is in 0.0..100.0. Example: 4 mandatory items with 3 completed give 75.0, and optional
     * items are then ignored.
     */
    internal fun updateCompletionPercent() {
        val items = _checklistItems.value

        // An empty list gives 0.0 instead of dividing by zero.
        if (items.isEmpty()) {
            _completionPercent.value = 0.0
            return
        }

        // Prefer mandatory items when available.
        // If the checklist has no mandatory items, fall back to computing over all items.
        val mandatoryTotal = items.count { it.isMandatory }
        val mandatoryCompleted = items.count { it.isMandatory && it.status == ChecklistItemStatus.completed }
        val percent: Double

        if (mandatoryTotal > 0) {
            percent = (mandatoryCompleted.toDouble() / mandatoryTotal.toDouble()) * 100.0
        } else {
            // Fallback: count completed items over all items
            val total = items.size
            // Example with no mandatory items: 5 items with 2 completed give 40.0.
            val completed = items.count { it.status == ChecklistItemStatus.completed }
            // total is always above 0 here because the empty case returned earlier.
            percent = if (total > 0) (completed.toDouble() / total.toDouble()) * 100.0 else 0.0
        }

        _completionPercent.value = percent
    }
}
