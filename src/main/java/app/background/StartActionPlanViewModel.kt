/*
 * Holds the checklist items of one branch and layer in StateFlows, loading them from repositories,
 * filtering them by time slot and tracking a completion percentage. Data flows from
 * loadTodaysTasks, which fetches task instances, to saveGeneratedTasks, which stores them and
 * reloads them through displayTasks into _allItems. filterByTime then derives visibleItems and
 * completionPercent from _allItems. branchId and layer must be set, as loadTodaysTasks does, for
 * saveGeneratedTasks to reload from storage instead of mapping the tasks directly.
 * ActionPlanCallbacks writes to the internal flows and calls updateItemState, recordAction and
 * displayTasks.
 */
package app.background

import app.repository.UserPreferencesRepository
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AuditType
import branchstatus.SortComparator
import com.google.gson.Gson
import app.analytics.AppType
import dagger.hilt.android.lifecycle.HiltViewModel
import app.sync.ChecklistTimeSlotUtils
import app.sync.TaggedValue
import app.sync.TaggedValueThird
import app.sync.SubmissionUseCase
import app.sync.TaskMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repository.TaskRepository
import app.checklist.SubmissionSyncStatusConverter
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.GetTaskInstancesByBranchRequest
import ixnozo.worknestbarista.data.dto.getThemeForCompany

@HiltViewModel
class StartActionPlanViewModel @Inject constructor(
    internal val repository: SubmissionUseCase,
    val scope: SubmissionSyncStatusConverter,
    private val taskRepository: TaskRepository,
    private val analytics: UserPreferencesRepository,
    val gson: Gson
) : ViewModel() {

    /**
     * The id list last passed to displayTasks; setMode and the submit callback reuse it for their
     * reloads.
     */
    var tasks: List<Int> = emptyList()

    /**
     * Set by loadTodaysTasks; saveGeneratedTasks stores with 0 when it is still null.
     */
    private var branchId: Long? = null
    internal var layer: Int? = null

    companion object

    private val themes = MutableStateFlow(getThemeForCompany(AppType.BARISTA))

    /**
     * The full loaded list; visibleItems is the filtered, sorted view of it.
     */
    internal val _allItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    val error = MutableStateFlow<String?>(null)
    val errorFlow: StateFlow<String?> = error.asStateFlow()

    val visibleItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val visibleItemsFlow: StateFlow<List<ChecklistItemDetailData>> = visibleItems.asStateFlow()

    // This is the user's *selection*.
    val selectedTime = MutableStateFlow<String?>(null)

    // The percent is calculated ONLY from what the user can see.
    val completionPercent = MutableStateFlow(0.0)

    val alert = MutableStateFlow<TaggedValue?>(null)
    val alertFlow: StateFlow<TaggedValue?> = alert.asStateFlow()

    val branchName = MutableStateFlow("Unknown")
    val branchNameFlow: StateFlow<String> = branchName.asStateFlow()

    val detailDialogFlow: StateFlow<Any?> = MutableStateFlow<Any?>(null).asStateFlow()

    val editDialogFlow: StateFlow<Any?> = MutableStateFlow<Any?>(null).asStateFlow()

    val mode = MutableStateFlow(AuditType.REVIEW)
    val modeFlow: StateFlow<AuditType> = mode.asStateFlow()

    val pendingMode = MutableStateFlow<AuditType?>(null)
    val pendingModeFlow: StateFlow<AuditType?> = pendingMode.asStateFlow()

    /**
     * Holds the item id and the action name, such as "submit" or "comment".
     */
    val lastAction = MutableStateFlow<Pair<String, String>?>(null)
    val lastActionFlow: StateFlow<Pair<String, String>?> = lastAction.asStateFlow()

    val taskMapper: Lazy<TaskMapper> = lazy(ViewModelResetLambda(this, 3) as () -> TaskMapper)

    init {
        viewModelScope.launch { }
    }

    suspend fun saveGeneratedTasks(
        generatedTasks: List<Task>,
    ) {
        try {
            Log.d(
                "StartActionPlanViewModel",
                "Starting to save ${generatedTasks.size} generated tasks to local database",
            )

            // A failed Result is rethrown so the catch below sets a generic error message and
            // clears loading.
            val saved = repository.saveLocalEntities(generatedTasks, (branchId ?: 0L))
            if (saved.isFailure) {
                throw saved.exceptionOrNull() ?: Exception("Unknown error saving tasks locally.")
            }
            Log.d(
                "StartActionPlanViewModel",
                "Successfully saved generated tasks to local database",
            )

            // Local copies let the null checks smart-cast the mutable properties.
            val branchId = branchId
            val layer = layer

            if (branchId != null && layer != null) {

                // The branch id becomes the one-element list passed as displayTasks' tasks;
                // branchId 42 gives [42].
                val dateRangeStrings = listOf(branchId.toInt())

                _allItems.value = emptyList()
                displayTasks(layer, null, dateRangeStrings, false)

                Log.d(
                    "StartActionPlanViewModel",
                    "Successfully reloaded tasks from local database",
                )
            } else {

                Log.w(
                    "StartActionPlanViewModel",
                    "Context missing, displaying tasks directly.",
                )
                // Mapping results of null are dropped before sorting.
                val detailDataItems = generatedTasks.mapNotNull { task ->
                    taskMapper.value.toDetailData(task)
                }.sortedWith(
                    SortComparator(2)
                )

                _allItems.value = detailDataItems
                // Items become visible only when some exist and no time slot is selected. With
                // selectedTime "08:00", resetTasks instead clears both lists, including the
                // _allItems just assigned, and the selection.
                if (detailDataItems.isNotEmpty() && selectedTime.value == null) {
                    visibleItems.value = detailDataItems
                    updateCompletionPercent()
                } else {
                    resetTasks()
                }

                Log.d(
                    "StartActionPlanViewModel",
                    "Successfully displayed ${detailDataItems.size} generated tasks",
                )
            }
        } catch (e: Exception) {
            Log.e(
                "StartActionPlanViewModel",
                "Error saving/displaying tasks: ${e.message}",
                e,
            )
            error.value = "An error occurred while processing generated tasks"
            _loading.value = false
        }
    }

    /**
     * Replaces only the first item with the id, then always refilters. A missing id just logs, and
     * visibleItems and completionPercent are still recomputed.
     */
    fun updateItemState(
        taskInstanceId: String,
        transform: (ChecklistItemDetailData) -> ChecklistItemDetailData,
    ) {
        Log.d(
            "StartActionPlanViewModel",
            "StartActionPlan - updateItemState called for taskInstanceId: $taskInstanceId",
        )
        val newAllItems = _allItems.value.toMutableList()
        val pos = newAllItems.indexOfFirst { it.taskInstanceId == taskInstanceId }
        if (pos != -1) {
            val oldStatus = newAllItems[pos].status
            val updatedItem = transform(newAllItems[pos])
            newAllItems[pos] = updatedItem
            _allItems.value = newAllItems
            Log.d(
                "StartActionPlanViewModel",
                "StartActionPlan - _allTasks updated: item at index $pos status changed from $oldStatus to ${updatedItem.status}",
            )
        } else {
            Log.w(
                "StartActionPlanViewModel",
                "StartActionPlan - updateItemState: Task $taskInstanceId not found in _allTasks",
            )
        }
        Log.d(
            "StartActionPlanViewModel",
            "StartActionPlan - Re-filtering tasks with selectedTime: ${selectedTime.value}",
        )
        filterByTime(selectedTime.value)
        val updatedVisibleItem = visibleItems.value.firstOrNull { it.taskInstanceId == taskInstanceId }
        if (updatedVisibleItem != null) {
            Log.d(
                "StartActionPlanViewModel",
                "StartActionPlan - Task $taskInstanceId now shows status: ${updatedVisibleItem.status} in _taskItems",
            )
        } else {
            Log.w(
                "StartActionPlanViewModel",
                "StartActionPlan - Task $taskInstanceId not found in _taskItems after update",
            )
        }
    }

    fun loadTodaysTasks(month: Int, yearAndMonth: String, branchIds: Long) {
        Log.d(
            "StartActionPlanViewModel",
            "Checking today's tasks for branch: $branchIds, layer: $month, date: $yearAndMonth",
        )
        // Stored before the launch so saveGeneratedTasks can use them once the fetch returns.
        this@StartActionPlanViewModel.branchId = branchIds
        this@StartActionPlanViewModel.layer = month
        viewModelScope.launch {
            // The generated instances of this branch and layer for the date are saved, then shown.
            val result = taskRepository.getTaskInstancesByBranch(
                GetTaskInstancesByBranchRequest(listOf(branchIds), listOf(month.toLong()), yearAndMonth, yearAndMonth)
            )
            if (result is TaggedValueThird) {
                // A null response or null data becomes an empty list, which is still saved and
                // reloaded.
                saveGeneratedTasks((result.value as ApiResponse<List<Task>>?)?.data.orEmpty())
            } else {
                // Any result other than TaggedValueThird ends loading with the result's error.
                error.value = result.error
                _loading.value = false
            }
        }
    }

    /**
     * A null or empty time keeps every item; otherwise only items whose scheduledTime equals it,
     * so "09:00" keeps items scheduled at "09:00". selectedTime itself is not changed here.
     */
    fun filterByTime(time: String?) {
        val source = _allItems.value
        val filteredList = source.filter { if (time.isNullOrEmpty()) true else it.scheduledTime == time }

        Log.d(
            "StartActionPlanViewModel",
            "StartActionPlan - filterAndDisplayTasks: filtering ${source.size} tasks with timeSlot=$time, result: ${filteredList.size} tasks",
        )


        val sortedList = filteredList.sortedWith(
            SortComparator(1)
        )
        visibleItems.value = sortedList
        Log.d(
            "StartActionPlanViewModel",
            "StartActionPlan - _taskItems updated with ${visibleItems.value.size} tasks",
        )

        val statusDistribution = visibleItems.value.groupBy { it.status.name }.mapValues { it.value.size }
        Log.d(
            "StartActionPlanViewModel",
            "StartActionPlan - Status distribution after filter: $statusDistribution",
        )

        // Update the completion percentage based on the FILTERED list
        updateCompletionPercent()
    }

    /**
     * Clears both lists, the selection and the percentage, leaving loading and error as they are.
     */
    fun resetTasks() {
        _allItems.value = emptyList()
        visibleItems.value = emptyList()
        selectedTime.value = null
        completionPercent.value = 0.0
    }


    fun displayTasks(
        month: Int?,
        yearAndMonth: String?,
        tasks: List<Int>,
        isIncremental: Boolean,
    ) {
        this.layer = month
        this.tasks = tasks
        // Only a full reload shows the loading state; an incremental one keeps the current lists
        // visible while it runs.
        _loading.value = !isIncremental
        error.value = null

        if (!isIncremental) {
            _allItems.value = emptyList()
            visibleItems.value = emptyList()
            selectedTime.value = null
            completionPercent.value = 0.0
        }

        viewModelScope.launch {
            // The stored tasks of the layer for these branch ids; a failure leaves the lists empty.
            val result = repository.loadAndMapTasks(month, null, tasks)
            // On failure, getOrNull yields null, so _allItems becomes empty and the refilter
            // empties visibleItems too.
            result.onFailure { error.value = "Failed to load tasks: ${it.message}" }
            _allItems.value = result.getOrNull().orEmpty().map { it as ChecklistItemDetailData }
            // After a full reload selectedTime is null here, so every loaded item becomes visible.
            filterByTime(selectedTime.value)
            _loading.value = false
        }
    }

    fun recordAction(taskInstanceId: String, action: String) {
        lastAction.value = Pair(taskInstanceId, action)
        Log.d("StartActionPlanViewModel", "Recorded last action: $action for item $taskInstanceId")
    }


    /**
     * A mode change triggers a full reload, which also clears the time selection.
     */
    fun setMode(m: AuditType) {
        mode.value = m
        displayTasks(this.layer, null, this.tasks, false)
    }

    /**
     * Only visibleItems is counted, so the percentage follows the current time filter.
     */
    fun updateCompletionPercent() {
        completionPercent.value = ChecklistTimeSlotUtils.completionPercentage(visibleItems.value)
    }

}
