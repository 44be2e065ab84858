/*
 * Loads, holds and updates a branch's action plan tasks for one layer and date, exposing them as
 * StateFlows for the screen. loadTodaysTasks records the branch, layer and date, then calls
 * showTasks. showTasks fetches tasks through the private fetchTasks extension, maps each Task to
 * ChecklistItemDetailData with the lazy taskMapper and sorts by scheduled start. The full list
 * goes to _allTasks and the displayed list to _taskItems. updateItemState and
 * filterAndDisplayTasks edit _allTasks and rebuild _taskItems from it, then recompute progress.
 * saveAndDisplayTasks reloads through showTasks only when loadTodaysTasks has already set branchId
 * and layer.
 */
package app.checklist5

import app.repository.UserPreferencesRepository
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AuditType
import com.google.gson.Gson
import app.analytics.AppType
import dagger.hilt.android.lifecycle.HiltViewModel
import app.repository.TaskRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.checklist.SubmissionSyncStatusConverter
import app.sync.ChecklistTimeSlotUtils
import app.sync.TaskMapper
import app.sync.SubmissionUseCase
import app.sync.TaggedValue
import app.sync.TaggedValueThird
import app.sync.AppUtils
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.GetTaskInstancesByBranchRequest
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.getThemeForCompany

@HiltViewModel
class StartActionPlanViewModel @Inject constructor(
    internal val taskRepository: SubmissionUseCase,
    private val userPreferences: SubmissionSyncStatusConverter,
    private val checklistDataSource: TaskRepository,
    private val itemMapper: UserPreferencesRepository,
    private val gson: Gson
) : ViewModel() {

    /**
     * Set only by loadTodaysTasks and read by saveAndDisplayTasks; while it or layer is null,
     * saved tasks are displayed directly instead of being reloaded from storage.
     */
    private var branchId: Long? = null
    internal var layer: Int? = null
    /**
     * Despite the name, this holds the branch id list passed to the last showTasks call.
     */
    internal var currentTasks: List<Int> = emptyList()

    private val _companyTheme = MutableStateFlow(getThemeForCompany(AppType.BARISTA))

    /**
     * The full sorted task list, which every filter and update starts from; _taskItems is the
     * displayed list rebuilt from it.
     */
    private val _allTasks = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    /**
     * This exposes the same mutable flow rather than a read-only view, so a write through
     * errorMessage changes _errorMessage too.
     */
    val errorMessage: MutableStateFlow<String?> = _errorMessage

    private val _taskItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val taskItems: StateFlow<List<ChecklistItemDetailData>> = _taskItems.asStateFlow()
    private val _completionProgress = MutableStateFlow(0.0)
    private val _selectedStatus = MutableStateFlow<String?>(null)
    val selectedStatus: StateFlow<String?> = _selectedStatus.asStateFlow()

    private val _branchName = MutableStateFlow("Unknown")
    val branchName: StateFlow<String> = _branchName.asStateFlow()

    private val selectedTime = MutableStateFlow<String?>(null)
    private val _selectedDate = MutableStateFlow<String?>(null)
    val selectedDate: StateFlow<String?> = _selectedDate.asStateFlow()

    private val _sortOrder = MutableStateFlow<String?>(null)
    val sortOrder: StateFlow<String?> = _sortOrder.asStateFlow()

    private val _screenState = MutableStateFlow(AuditType.REVIEW)
    val screenState: StateFlow<AuditType> = _screenState.asStateFlow()

    private val _selectedItemId = MutableStateFlow<String?>(null)
    val selectedItemId = MutableStateFlow<AuditType?>(null)

    // Track last user action
    private val _lastAction = MutableStateFlow<Pair<String?, String?>?>(null) // (itemId, action)
    val lastAction: StateFlow<Pair<String?, String?>?> = _lastAction.asStateFlow()

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Stores branchId, layer and date for later reloads, then starts showTasks with the date as
     * its shift argument, so that date also becomes loadedDate.
     */
    fun loadTodaysTasks(layer: Int, selectedDate: String?, branchId: Long) {
        Log.d(
            "StartActionPlanViewModel",
            "Checking today's tasks for branch: $branchId, layer: $layer, date: $selectedDate"
        )
        this.branchId = branchId
        this.layer = layer
        _selectedDate.value = selectedDate

        viewModelScope.launch {
            try {
                // showTasks handles the loading state
                showTasks(layer, selectedDate, listOf(branchId.toInt()), false)
            } catch (e: Exception) {
                Log.e(
                    "StartActionPlanViewModel",
                    "Error loading today's tasks: ${e.message}",
                    e
                )
                _errorMessage.value = "Something went wrong while loading today's tasks"
                _isLoading.value = false
            }
        }
    }

    /**
     * Saves generated tasks under branchId, or under 0 when none is set. It then either reloads
     * through showTasks or maps and shows the tasks itself; any failure ends in the catch below.
     */
    suspend fun saveAndDisplayTasks(generatedTasks: List<Task>) {
        try {
            Log.d(
                "StartActionPlanViewModel",
                "Starting to save ${generatedTasks.size} generated tasks to local database"
            )

            // Save generated tasks to local database first
            val saveResult = taskRepository.saveLocalEntities(generatedTasks, branchId ?: 0)
            // A failed Result is turned into an exception so that the shared catch sets the error
            // message and clears loading.
            if (saveResult.isFailure) {
                throw saveResult.exceptionOrNull() ?: Exception("Unknown error saving tasks locally.")
            }

            Log.d(
                "StartActionPlanViewModel",
                "Successfully saved generated tasks to local database"
            )

            // Reload tasks from local database
            if (branchId != null && layer != null) {
                val branchIds = listOf(branchId!!.toInt())

                // Clear existing tasks and reload from storage
                _allTasks.value = emptyList()

                // Reload tasks from local database
                showTasks(layer!!, null, branchIds, false)

                // showTasks only launches the fetch, so this log runs before the reloaded tasks
                // arrive.
                Log.d(
                    "StartActionPlanViewModel",
                    "Successfully reloaded tasks from local database"
                )
            } else {
                // Fallback: if context is missing, display directly
                Log.w(
                    "StartActionPlanViewModel",
                    "Context missing, displaying tasks directly."
                )
                // Tasks the mapper turns into null are dropped, so the displayed count can be
                // lower than generatedTasks.size.
                val checklistItems = generatedTasks.mapNotNull { task ->
                    // Convert Task to ChecklistItemDetailData
                    taskMapper.toDetailData(task)
                }

                // Sort items for display (by time slot)
                val sortedItems = checklistItems.sortedWith(
                    compareBy {
                        // The sort key is the text before the first "-", trimmed: "08:00 - 09:00"
                        // gives "08:00", and a missing time sorts as "00:00". Keys compare as
                        // strings.
                        it.scheduledTime?.split("-")?.firstOrNull()?.trim() ?: "00:00"
                    }
                )

                // selectedTime is only ever set to null in this class, so the branch below runs
                // only for an empty list, which clearTasks resets.
                _allTasks.value = sortedItems

                // Apply initial time slot filter if no slot is selected
                if (sortedItems.isNotEmpty() && selectedTime.value == null) {
                    // Display all if no specific slot selected yet
                    _taskItems.value = sortedItems
                    updateProgress()
                } else {
                    // Otherwise, clear the display, to be filtered later
                    clearTasks()
                }
                Log.d(
                    "StartActionPlanViewModel",
                    "Successfully displayed ${sortedItems.size} generated tasks"
                )
            }
        } catch (e: Exception) {
            Log.e(
                "StartActionPlanViewModel",
                "Error saving/displaying tasks: ${e.message}",
                e
            )
            _errorMessage.value = "An error occurred while processing generated tasks"
            _isLoading.value = false
        }
    }

    /**
     * Built on first use from gson and userPreferences, and shared by showTasks and
     * saveAndDisplayTasks.
     */
    private val taskMapper: TaskMapper by lazy { TaskMapper(gson, userPreferences) }

    /**
     * Replaces the first _allTasks entry whose taskInstanceId matches with update's result. It
     * then rebuilds the displayed list, so the change shows in _taskItems with the current filter
     * and status order.
     */
    fun updateItemState(
        itemOrTaskId: String,
        update: (ChecklistItemDetailData) -> ChecklistItemDetailData
    ) {
        Log.d(
            "StartActionPlanViewModel",
            "StartActionPlan - updateItemState called for taskInstanceId: $itemOrTaskId"
        )

        // Update a copy of _allTasks
        val current = _allTasks.value.toMutableList()
        // Match by taskInstanceId
        val idx = current.indexOfFirst {
            it.taskInstanceId == itemOrTaskId
        }
        // When no item matches, _allTasks is left unchanged but the list is still re-filtered and
        // progress recomputed.
        if (idx != -1) {
            val oldItem = current[idx]
            val updatedItem = update(oldItem)
            current[idx] = updatedItem
            _allTasks.value = current
            val oldStatus = oldItem.status
            Log.d(
                "StartActionPlanViewModel",
                "StartActionPlan - _allTasks updated: item at index $idx status changed from $oldStatus to ${updatedItem.status}"
            )
        } else {
            Log.w(
                "StartActionPlanViewModel",
                "StartActionPlan - updateItemState: Task $itemOrTaskId not found in _allTasks"
            )
        }

        // Re-filter with the currently selected time slot
        val currentSelectedTime = selectedTime.value
        Log.d(
            "StartActionPlanViewModel",
            "StartActionPlan - Re-filtering tasks with selectedTime: $currentSelectedTime"
        )

        // Because selectedTime only ever holds null here, this re-filter shows every task in
        // _allTasks.
        filterAndDisplayTasks(currentSelectedTime)

        // Verify the update was applied
        val verifyItem = _taskItems.value.find {
            it.taskInstanceId == itemOrTaskId
        }
        if (verifyItem != null) {
            Log.d(
                "StartActionPlanViewModel",
                "StartActionPlan - Task $itemOrTaskId now shows status: ${verifyItem.status} in _taskItems"
            )
        } else {
            Log.w(
                "StartActionPlanViewModel",
                "StartActionPlan - Task $itemOrTaskId not found in _taskItems after update"
            )
        }
    }

    /**
     * Builds _taskItems from _allTasks. A null or empty slot keeps all tasks. Tasks are then
     * ordered by the status's position in the five-item list: completed 0, approvalPending 1,
     * pendingAction 2, pending 3, notDone 4. Any other status gets -1 and sorts first.
     */
    fun filterAndDisplayTasks(timeSlotId: String?) {
        // Filter items by scheduled time
        val filteredByTime = if (timeSlotId.isNullOrEmpty()) {
            _allTasks.value
        } else {
            // The match is on the whole scheduledTime string, so "08:00-09:00" matches only that
            // exact text.
            _allTasks.value.filter { it.scheduledTime == timeSlotId }
        }

        Log.d(
            "StartActionPlanViewModel",
            "StartActionPlan - filterAndDisplayTasks: filtering ${_allTasks.value.size} tasks with timeSlot=$timeSlotId, result: ${filteredByTime.size} tasks"
        )

        // Sort by status order
        val sorted = filteredByTime.sortedBy { listOf(ChecklistItemStatus.completed, ChecklistItemStatus.approvalPending, ChecklistItemStatus.pendingAction, ChecklistItemStatus.pending, ChecklistItemStatus.notDone).indexOf(it.status) }
        // Orders by the declaration order of the statuses in ChecklistItemStatus. sortedBy is stable, so items with
        // the same status keep their time-slot order.
        _taskItems.value = sorted

        Log.d(
            "StartActionPlanViewModel",
            "StartActionPlan - _taskItems updated with ${sorted.size} tasks"
        )

        // Log status distribution for debugging
        val statusCounts = sorted.groupBy { it.status.name }.mapValues { it.value.size }
        Log.d(
            "StartActionPlanViewModel",
            "StartActionPlan - Status distribution after filter: $statusCounts"
        )

        // Progress follows the filtered list, not _allTasks.
        updateProgress()
    }

    /**
     * Resets both lists, the slot and progress, but keeps errorMessage and isLoading as they are.
     */
    fun clearTasks() {
        _allTasks.value = emptyList()
        _taskItems.value = emptyList()
        selectedTime.value = null
        _completionProgress.update {
            0.0
        }
    }

    /**
     * Starts an asynchronous fetch and returns at once. With isRecursion false it shows loading
     * and clears current tasks first. With true, the old lists stay visible and isLoading is set
     * to false.
     */
    fun showTasks(layer: Int?, shift: String?, branchId: List<Int>, isRecursion: Boolean) {
        this.layer = layer
        currentTasks = branchId

        // Only set isLoading to true if this is the initial call
        _isLoading.value = !isRecursion
        // The error is cleared before every fetch, so a message from a previous load does not
        // survive a new one.
        _errorMessage.value = null
        if (!isRecursion) {
            // Clear existing tasks when starting fresh
            _allTasks.value = emptyList()
            _taskItems.value = emptyList()
            selectedTime.value = null
            _completionProgress.update { 0.0 }
        }

        viewModelScope.launch {
            try {
                // A null shift leaves loadedDate as it was, so a reload from saveAndDisplayTasks
                // fetches the previously loaded date.
                shift?.let { loadedDate = it }
                // getOrThrow turns a failed fetch into an exception, which the catch shows
                // together with its message.
                val tasks = checklistDataSource.fetchTasks(branchId, layer, loadedDate).getOrThrow()
                val checklistItems = tasks.mapNotNull { task ->
                    // Convert Task to ChecklistItemDetailData
                    taskMapper.toDetailData(task)
                }

                // An empty result clears everything and picks its message from whether
                // loadTodaysTasks was given a date.
                if (checklistItems.isEmpty()) {
                    // If no items found, show a more specific message
                    clearTasks()
                    // This reads the selectedDate StateFlow, which holds the date passed to
                    // loadTodaysTasks.
                    if (selectedDate.value != null) {
                        _errorMessage.value =
                            "No tasks found for the selected date.\n\nPlease select another date or check if tasks are available."
                    } else {
                        _errorMessage.value =
                            "No tasks available for the selected filters.\n\nTry selecting different filters."
                    }
                } else {
                    // Sort items for display (by time slot)
                    val sortedItems = checklistItems.sortedWith(
                        compareBy {
                            it.scheduledTime?.split("-")?.firstOrNull()?.trim() ?: "00:00"
                        }
                    )

                    _allTasks.value = sortedItems

                    // Display all if no specific slot selected yet
                    if (selectedTime.value == null) {
                        // Progress is recomputed here only when the full list is displayed.
                        _taskItems.value = sortedItems
                        updateProgress()
                    }
                }
                _isLoading.value = false
            } catch (e: Exception) {
                _allTasks.value = emptyList()
                _taskItems.value = emptyList()
                _errorMessage.value =
                    "Something went wrong while loading tasks\n\nError: ${e.message}"
                _isLoading.value = false
            }
        }
    }

    fun recordLastAction(itemId: String?, action: String?) {
        // Overwrites any earlier pair, so only the latest action is kept.
        _lastAction.value = Pair(itemId, action)
        Log.d("StartActionPlanViewModel", "Recorded last action: $action for item $itemId")
    }

    fun updateProgress() {
        // The percentage comes from ChecklistTimeSlotUtils over the displayed items only.
        val progress = ChecklistTimeSlotUtils.completionPercentage(_taskItems.value)
        _completionProgress.value = progress
    }

    // The action plan item actions (SubmitItemAction.kt, ChecklistActionHandler.kt) read the
    // task lists under these names; checklistItems is the displayed list.
    internal val allTasks get() = _allTasks
    internal val checklistItems get() = _taskItems
    internal val _submissionResult = MutableStateFlow<TaggedValue?>(null)
    /** The review/action-plan tab, as the marshall action plan screen sets it. */
    internal val screenStateMutable get() = _screenState

    internal fun updateTask(
        taskInstanceId: String,
        update: (ChecklistItemDetailData) -> ChecklistItemDetailData
    ) = updateItemState(taskInstanceId, update)

    /** The date the list was loaded for (loadTodaysTasks' date); a reload without one keeps it. */
    internal var loadedDate: String? = null

    /** The signed-in user's NIC, which a done action step records as its submitter. */
    internal val userId: StateFlow<String?> by lazy {
        // Created on first access and then collected eagerly for the view model's lifetime; it
        // holds null until userFlow emits, and again whenever the user is null.
        itemMapper.userFlow.map { it?.nic }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    companion object
}

/**
 * The branches' tasks of the layer on the date (today for none) from the server
 * (checklists/instances/date-range), as the screen's load asks for them.
 */
private suspend fun TaskRepository.fetchTasks(branchIds: List<Int>, layer: Int?, date: String?): Result<List<Task>> {
    // Passing the same day as both range ends limits the request to one date.
    val day = AppUtils.todayOrDate(date)
    // Branch ids are widened to Long; a null layer gives an empty layer list instead of a list
    // holding null.
    val result = getTaskInstancesByBranch(GetTaskInstancesByBranchRequest(branchIds.map { it.toLong() }, listOfNotNull(layer?.toLong()), day, day))
    // Only a TaggedValueThird result counts as success, and a null response or null data yields an
    // empty list. Any other result becomes a failure carrying its error text.
    @Suppress("UNCHECKED_CAST")
    return if (result is TaggedValueThird) Result.success((result.value as ApiResponse<List<Task>>?)?.data.orEmpty())
    else Result.failure(Exception(result.error))
}
