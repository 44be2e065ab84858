package app.userselect

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import app.checklist.ChecklistDao
import app.checklist.LogEntrySyncStatusConverter
import app.checklist.TaskDefinitionQueries
import app.checklist.TaskStatusAction
import app.model.LogEntrySubmissionEntity
import app.sync.TaggedValue
import app.repository.TaskRepository
import app.repository.UserPreferencesRepository
import app.sync.AppTimeConfig
import app.sync.AppUtils
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.getThemeForCompany

@HiltViewModel
class UserSelectViewModel @Inject constructor(
    internal val taskRepository: ChecklistDao,
    private val checklistRepository: TaskRepository,
    private val userSource: UserPreferencesRepository,
    private val slotRepository: LogEntrySyncStatusConverter,
    private val taskStatusRepository: TaskDefinitionQueries,
    internal val gson: Gson,
    internal val context: Context
) : ViewModel() {

    suspend fun hasPendingCompletion(
        taskInstanceId: String
    ): Boolean {
        // A failure while reading pending completions is reported as "no pending", so callers
        // cannot tell an error from an empty result.
        return try {
            val pendingTasks = checklistRepository.getVisibleTasks()
            val hasPending = pendingTasks.any { it.taskInstanceOwnerId == taskInstanceId }
            Log.d("UserSelectViewModel", "Completion check: Has pending=$hasPending")
            hasPending
        } catch (e: Exception) {
            Log.e("UserSelectViewModel", "Error checking existing completion: ${e.message}")
            false
        }
    }

    /**
     * The database is written first. If that write throws, the in-memory state is left unchanged
     * and the error is only logged, never rethrown. _tasks is updated too, so refiltering a slot
     * keeps the new status.
     */
    suspend fun updateTaskStatus(taskId: String, newStatus: ChecklistItemStatus) {
        try {
            // Convert status to string for database
            val statusStr = when (newStatus) {
                ChecklistItemStatus.completed -> "COMPLETED"
                ChecklistItemStatus.approvalPending -> "AWAITING_APPROVAL"
                ChecklistItemStatus.pendingAction -> "PENDING_ACTION"
                ChecklistItemStatus.notDone -> "NOT_DONE"
                else -> "PENDING"
            }

            // Update database first
            performSuspending(taskRepository.database, false, true, TaskStatusAction(statusStr, taskId, 0))

            // Update selected task
            val currentSelected = _selectedTask.value
            // If no task is selected, it stays null.
            if (currentSelected?.taskInstanceId == taskId) {
                _selectedTask.value = currentSelected.copy(status = newStatus)
            }

            _tasks.value = _tasks.value.map {
                if (it.taskInstanceId == taskId) it.copy(status = newStatus) else it
            }

            // Update tasks list of the current slot
            val currentTasks = _filteredTasks.value.map {
                if (it.taskInstanceId == taskId) it.copy(status = newStatus) else it
            }
            _filteredTasks.value = currentTasks

            Log.d("UserSelectViewModel", "Local task status updated successfully")
        } catch (e: Exception) {
            Log.e("UserSelectViewModel", "Error updating local task status: ${e.message}", e)
        }
    }

    private val _theme = MutableStateFlow(getThemeForCompany())
    val themeFlow = _theme.asStateFlow()

    private val _selectedTask = MutableStateFlow<ChecklistItemDetailData?>(null)
    val selectedTask = _selectedTask.asStateFlow()

    private val _timeSlots = MutableStateFlow<List<TimeSlotDisplayInfo>>(emptyList())
    val timeSlots = _timeSlots.asStateFlow()

    private val _selectedTimeSlot = MutableStateFlow<String?>(null)
    val selectedTimeSlot = _selectedTimeSlot.asStateFlow()

    // Completed/total tasks of the selected slot
    private val _slotProgressLive = MutableStateFlow("0/0")
    val slotProgressLive = _slotProgressLive.asStateFlow()

    private val _tasks = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())

    private val _error = MutableStateFlow<String?>(null)
    val errorFlow = _error.asStateFlow()

    private val _filteredTasks = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())

    private val _selectedRole = MutableStateFlow<List<String>>(emptyList())

    private val _isLoading = MutableStateFlow(false)

    private val _isOldTimeSlot = MutableStateFlow(false)
    val isOldTimeSlotFlow = _isOldTimeSlot.asStateFlow()

    private val _isFutureTimeSlot = MutableStateFlow(false)
    val isFutureTimeSlotFlow = _isFutureTimeSlot.asStateFlow()

    private val _slotStateMap = mutableStateMapOf<String, SlotUiState>()
    /**
     * This exposes the same map instance, not a copy.
     */
    val slotStateState: SnapshotStateMap<String, SlotUiState> = _slotStateMap

    /**
     * WhileSubscribed(5000) keeps the upstream collected for 5 seconds after the last subscriber
     * leaves, so short configuration changes do not restart it.
     */
    val userList = userSource.userList.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _taskUsers = MutableStateFlow<Map<String, List<UserDto>>>(emptyMap())

    private val _selectedUsers = MutableStateFlow<Map<String, UserDto>>(emptyMap())

    private val _taskCompletion = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    private val _availableUsers = MutableStateFlow<List<UserDto>>(emptyList())

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting = _isSubmitting.asStateFlow()

    private val _selectedUser = MutableStateFlow<UserDto?>(null)

    private val _remarks = MutableStateFlow("")

    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    // The screen's text handlers (userdetails.FieldUpdateLambda kinds 6 to 8, which the compiled
    // content builds as the references onTimeSelected, toggleSection and updateNewUserName) reach
    // the view model under these names: the time picker, a section's open flag and the new
    // employee's name (consolidatedSubmit reads it).
    internal val _filteredUsers get() = newItemEmployeeName

    // The source screen (UserSelectChecklistItemDetailScreen) reads the slot state under these
    // names.
    val timeSlotsFlow get() = timeSlots
    val selectedSlotFlow get() = selectedTimeSlot
    val selectedStartTimeFlow get() = selectedTimeSlot
    val isLoadingFlow = _isLoading.asStateFlow()
    val isOldSlotFlow get() = isOldTimeSlotFlow
    val isFutureSlotFlow get() = isFutureTimeSlotFlow
    val slotStateMapAlias get() = slotStateState
    /** The sections that are open, by key; a toggle flips one. */
    internal val expandedUsers = mutableStateMapOf<String, Boolean>()

    fun onSearchQueryChange(startTime: String) = selectTimeSlot(startTime)

    // Starts with a placeholder entry for a new item
    private val filteredUsers = combine(
        _availableUsers,
        _searchQuery,
        _filteredTasks
    ) { users, _, _ -> users }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        listOf(
            UserDto(
                "NEW_ITEM_NIC", "ACTIVE", "", "", null, null, null, emptyList(), emptyList(), null, null, false,
                true
            )
        )
    )

    /**
     * Maps every task of the current slot to its chosen user, or to null when none is chosen. The
     * other combined flows only trigger a recompute; their values are ignored.
     */
    val taskAssignments = combine(
        filteredUsers,
        _filteredTasks,
        _taskUsers,
        _availableUsers,
        _selectedUsers
    ) { _, tasks, _, _, selected ->
        tasks.associate { it.taskInstanceId to selected[it.taskInstanceId] }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    val assignedTasks = taskAssignments.map { assignments ->
        assignments.filterValues { it != null }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    val unassignedTaskIds = taskAssignments.map { assignments ->
        assignments.filterValues { it == null }.keys.toList()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * The size is exposed as a Double, e.g. 2 assigned tasks gives 2.0.
     */
    val assignedCount = assignedTasks.map { it.size.toDouble() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0.0)

    init {
        // Select a default time slot if none is selected yet
        viewModelScope.launch {
            // This does nothing while _timeSlots is still empty when the coroutine runs.
            if (_selectedTimeSlot.value.isNullOrEmpty()) {
                _timeSlots.value.firstOrNull()?.let { selectTimeSlot(it.startTime) }
            }
        }
        _selectedRole.value = listOf("Outlet In Charge", "Outlet User")
    }

    fun selectTimeSlot(startTime: String) {
        _selectedTimeSlot.value = startTime
        updateSlotActiveState(startTime)
        viewModelScope.launch {
            // The filter reads _selectedTimeSlot when the coroutine runs, not the startTime
            // argument, so a later selection made before then is the one counted. For example, 3
            // completed out of 5 tasks gives "3/5", and a slot with no tasks gives "0/0".
            val slotTasks = _tasks.value.filter { it.scheduledTime == _selectedTimeSlot.value }
            val completedCount = slotTasks.count { it.status == ChecklistItemStatus.completed }
            _slotProgressLive.value = "$completedCount/${slotTasks.size}"
        }
        filterTasksByScheduledTime(startTime)
    }

    fun filterTasksByScheduledTime(time: String?) {
        // A null time keeps every task. The old and future flags are reset only when there are no
        // slots; otherwise they keep their previous values.
        val tasksForSlot = if (time != null) {
            _tasks.value.filter { it.scheduledTime == time }
        } else {
            // Without any time slots there is nothing to flag as old or future
            if (_timeSlots.value.isEmpty()) {
                _isOldTimeSlot.value = false
                _isFutureTimeSlot.value = false
            }
            _tasks.value
        }

        _filteredTasks.value = tasksForSlot

        // Set the first task as the current task
        val firstReal = tasksForSlot.firstOrNull()
        if (firstReal != null) {
            _selectedTask.value = firstReal
            val taskIds = tasksForSlot.mapTo(ArrayList()) { it.taskInstanceId }
            submitTaskIds(taskIds)
        } else {
            Log.w("UserSelectViewModel", "No task selected")
            _selectedTask.value = null
            _filteredTasks.value = emptyList()
            _availableUsers.value = emptyList()
        }
    }

    /**
     * This only logs the ids.
     */
    fun submitTaskIds(taskIds: List<String>) {
        viewModelScope.launch {
            Log.d("UserSelectViewModel", "Task IDs list: ${taskIds.joinToString(", ")}")
        }
    }

    /**
     * Clearing the selections makes taskAssignments map every task in the slot to null. An empty
     * slot skips the submit.
     */
    fun completeSelectedTasks() {
        _error.value = null
        _selectedUsers.value = emptyMap()
        val taskIds = _filteredTasks.value.mapTo(ArrayList()) { it.taskInstanceId }
        if (taskIds.isNotEmpty()) {
            submitTaskIds(taskIds)
        }
    }

    /**
     * An unknown slot or an unparsable start time clears both flags, so the slot is shown as
     * neither old nor future.
     */
    private fun updateSlotActiveState(selectedTime: String) {
        val slot = _timeSlots.value.find { it.startTime == selectedTime }
        if (slot == null) {
            _isOldTimeSlot.value = false
            _isFutureTimeSlot.value = false
            return
        }
        val now = LocalTime.now(AppTimeConfig.zone)
        val slotStart = runCatching { LocalTime.parse(slot.startTime) }.getOrNull()
        val slotDuration = slot.durationMinutes
        if (slotStart == null) {
            _isOldTimeSlot.value = false
            _isFutureTimeSlot.value = false
            return
        }
        // LocalTime wraps at midnight, so a 23:30 start with 60 minutes ends at 00:30. A 09:00
        // start with 30 minutes ends at 09:30.
        val slotEnd = slotStart.plusMinutes(slotDuration.toLong())
        Log.d(
            "UserSelectViewModel",
            "Time Slot Check - Current Time: $now, Slot Start: $slotStart, Slot End: $slotEnd" +
                ", Slot Duration: ${slotDuration}min, Slot String: $selectedTime"
        )
        // Use the utility function that considers duration
        if (AppUtils.isTimeWithinSlot(now, slot.startTime, slotDuration)) {
            _isOldTimeSlot.value = false
            _isFutureTimeSlot.value = false
            Log.d("UserSelectViewModel", "Slot is ACTIVE - actions should be enabled")
            return
        }
        // The two flags are set independently. At 10:00, a 09:00 slot of 30 minutes is old and not
        // future. A time equal to slotEnd is not after it, so the slot is not old.
        _isFutureTimeSlot.value = now.isBefore(slotStart)
        // A slot that wraps past midnight is not old outside its time; it starts later today.
        _isOldTimeSlot.value = !slotEnd.isBefore(slotStart) && now.isAfter(slotEnd)
        Log.d(
            "UserSelectViewModel",
            "Slot is NOT ACTIVE - isFutureTimeSlot: ${_isFutureTimeSlot.value}, isOldTimeSlot: ${_isOldTimeSlot.value}" +
                ", Current < SlotStart: ${now.isBefore(slotStart)}, Current > SlotEnd: ${now.isAfter(slotEnd)}"
        )
    }

    // The per-employee list: for each chosen employee, a row per task of the slot.
    internal val combinedTasksFlow = MutableStateFlow<Map<UserDto, List<UserTaskItem>>>(emptyMap())
    internal val newItemEmployeeName = MutableStateFlow("")
    internal val outletNamesState = MutableStateFlow<Map<String, Map<String, String>>>(emptyMap())
    internal val completedIdsState = MutableStateFlow<Map<String, String>>(emptyMap())
    internal val errorState = MutableStateFlow<TaggedValue?>(null)

    // The view model's state under the names LoadTasksAction, RefreshProgressAction and the
    // per-employee submit use.
    internal val pendingCompletionDao get() = slotRepository
    internal val checklistLogDao get() = taskStatusRepository
    internal val checklistItems get() = _filteredTasks
    internal val tasksState get() = _tasks
    internal val timeSlotsState get() = _timeSlots
    internal val isLoadingState get() = _isLoading
    internal val slotDurationState get() = _slotProgressLive
    internal val selectedTaskFlow get() = selectedTask
    // The selected task's rows, one per chosen employee (RefreshProgressAction reads its value).
    internal val _selectedTaskState get() = MutableStateFlow(combinedTasksFlow.value.values.flatten())

    internal fun updateSelectedTimeSlot(startTime: String?) {
        _selectedTimeSlot.value = startTime
    }

    /** Loads the layer's tasks of the category in the branches from the local tables and selects the current slot. */
    fun loadTasks(layerId: Int, category: String, branchIds: List<Int>) {
        viewModelScope.launch { LoadTasksAction(this@UserSelectViewModel, layerId, category, branchIds).invoke() }
    }

    /** Adds the chosen employees to the per-employee list; a task counts as theirs when a stored log entry names them. */
    fun chooseEmployees(users: List<UserDto>) {
        viewModelScope.launch {
            val tasks = _filteredTasks.value
            val logged = tasks.flatMap { taskStatusRepository.findByInstanceId(it.taskInstanceId) as List<LogEntrySubmissionEntity> }
            combinedTasksFlow.value = combinedTasksFlow.value + buildCompletionRows(users, tasks, emptyMap(), logged, emptyMap())
        }
    }

    /** Saves the employee's open tasks as pending log entries and starts the sync service. */
    fun submitForEmployee(nic: String) {
        viewModelScope.launch { consolidatedSubmit(nic) }
    }
}
