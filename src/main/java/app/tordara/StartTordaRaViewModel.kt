/*
 * Loads a branch's checklist task instances for one layer, publishes them as state flows for the
 * UI, and submits single items. loadTodayTasks stores the branch, layer and category, then asks
 * the local store through loadAndMapTasks. If that store has tasks, applyGeneratedTasks publishes
 * them. If it is empty, fetchGeneratedTasks calls the task API for today, and saveGeneratedTasks
 * writes the result locally and reloads it through applyGeneratedTasks. The mutable context fields
 * are written by the load calls and read later by the save and submit paths, so loadTodayTasks
 * must run first. _allTasks is the master list and _taskItems the displayed list, and progress is
 * always recomputed from _taskItems.
 */
package app.tordara

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserPreferencesRepository
import app.checklist.SubmissionSyncStatusConverter
import app.analytics.AppType
import app.repository.TaskRepository
import app.sync.TaggedValueSecond
import app.sync.TaggedValue
import app.sync.TaggedValueThird
import app.sync.ChecklistTimeSlotUtils
import app.sync.SubmissionUseCase
import app.sync.TaggedValueFirst
import app.sync.TaskMapper
import branchstatus.SortComparator
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.GetTaskInstancesByBranchRequest
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.getThemeForCompany
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The repository handles local saving and loading of submissions and tasks, taskCache handles the
 * remote task calls, and scope is only handed to TaskMapper.
 */
@HiltViewModel
class StartTordaRaViewModel @Inject constructor(
    internal val repository: SubmissionUseCase,
    private val scope: SubmissionSyncStatusConverter,
    private val taskCache: TaskRepository,
    private val settingsStore: UserPreferencesRepository,
    private val gson:Gson
) : ViewModel() {

    /**
     * Holds the theme returned for AppType.BARISTA, chosen once at construction.
     */
    private val _themeColors = MutableStateFlow(getThemeForCompany(AppType.BARISTA))

    /**
     * Lazy, so the mapper is built only when saveGeneratedTasks takes the path that displays
     * fetched tasks directly without a reload.
     */
    private val taskMapper by lazy { TaskMapper(gson, scope) }

    val layerIds = listOf(7, 4, 6, 3)

    // The ad hoc generation (GenerateAdhocTasksCoroutine) calls the task API through this name.
    internal val layerRepository: TaskRepository get() = taskCache

    /**
     * Master list of loaded items, matched by taskInstanceId. It is internal, so code outside this
     * class in the module can write it.
     */
    internal val _allTasks = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    internal val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Displayed list. Progress is derived from this list, not from _allTasks.
     */
    private val _taskItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val taskItems: StateFlow<List<ChecklistItemDetailData>> = _taskItems.asStateFlow()

    /**
     * Every full load resets this to null. saveGeneratedTasks publishes directly fetched tasks
     * only while it is null.
     */
    private val _selectedItemId = MutableStateFlow<String?>(null)

    private val _progress = MutableStateFlow(0.0)
    val progress: StateFlow<Double> = _progress.asStateFlow()

    // *** Centralized State for Submission Result ***
    private val _submitResult = MutableStateFlow<TaggedValue?>(null)
    val submitResult: StateFlow<TaggedValue?> = _submitResult.asStateFlow()

    private val _storeName = MutableStateFlow("Unknown")
    val storeName: StateFlow<String> = _storeName.asStateFlow()

    // *** Last Error tracking ***
    internal val _lastError = MutableStateFlow<String?>(null)
    val lastError: StateFlow<String?> = _lastError.asStateFlow()

    // *** Last Error detail tracking ***
    private val _lastErrorDetail = MutableStateFlow<Any?>(null)
    val lastErrorDetail: StateFlow<Any?> = _lastErrorDetail.asStateFlow()

    // *** Track submission status ***
    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    internal val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _submitError = MutableStateFlow<String?>(null)
    val submitError: StateFlow<String?> = _submitError.asStateFlow()

    private val _isDone = MutableStateFlow(false)
    val isDone: StateFlow<Boolean> = _isDone.asStateFlow()

    // UI state helpers
    private val _pendingItemId = MutableStateFlow<String?>(null)
    internal val _visibleTasks = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val visibleTasks: StateFlow<List<ChecklistItemDetailData>> = _visibleTasks.asStateFlow()
    private val _filteredTasks = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val filteredTasks: StateFlow<List<ChecklistItemDetailData>> = _filteredTasks.asStateFlow()
    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = _selectedCategory.asStateFlow()
    private val _hasPendingAction = MutableStateFlow(false)
    val hasPendingAction: StateFlow<Boolean> = _hasPendingAction.asStateFlow()
    private val _pendingAction = MutableStateFlow<String?>(null)
    val pendingAction: StateFlow<String?> = _pendingAction.asStateFlow()
    /**
     * Holds the yes/no answers chosen in the UI, keyed by taskInstanceId. submitTaskItem copies a
     * non-empty entry onto the item before saving.
     */
    private val _yesNoSelections = MutableStateFlow<Map<String, String>>(emptyMap())
    val yesNoSelections: StateFlow<Map<String, String>> = _yesNoSelections.asStateFlow()
    /**
     * Holds comments keyed by taskInstanceId, merged into the item by submitTaskItem in the same
     * way.
     */
    private val _comments = MutableStateFlow<Map<String, String>>(emptyMap())
    private val _attachments = MutableStateFlow<Map<String, String>>(emptyMap())
    private val _lastAction = MutableStateFlow<Pair<String, String>?>(null)
    val lastAction: StateFlow<Pair<String, String>?> = _lastAction.asStateFlow()
    /**
     * Resets only the pending, filter and category state. The task lists, progress, selections and
     * comments are left as they are.
     */
    fun resetUiState() {
        _pendingItemId.value = null
        _filteredTasks.value = emptyList()
        _selectedCategory.value = null
        _pendingAction.value = null
        _hasPendingAction.value = false
    }

    /**
     * Shared load context. loadTodayTasks sets branchId, layerId and category, and
     * applyGeneratedTasks overwrites layerId, category and branchIds. saveGeneratedTasks uses this
     * context to reload after a fetch, and submitTaskItem uses it to refresh after a save.
     */
    var branchId: Long? = null
    var layerId: Int? = null
    var branchIds: List<Int> = emptyList()
    var category: String? = null

    /**
     * Holds the most recent load, so a new applyGeneratedTasks call can cancel an older one.
     */
    private var loadJob: Job? = null

    init {
        // Reads only the first emission of userFlow, so later changes to the user do not update
        // the store name.
        viewModelScope.launch {
            // The store is the stored user's first branch; a null name keeps the "Unknown" fallback.
            _storeName.value = settingsStore.userFlow.first()?.branches?.firstOrNull()?.branchName ?: "Unknown"
        }
    }

    /**
     * Fetches today's instances for one branch and one layer from the API. The same date string is
     * sent as both range bounds, so the range covers exactly one day. This method does not set
     * _isLoading to true itself.
     */
    internal fun fetchGeneratedTasks(branchId: Long, layerId: Int) {
        // Locale.US keeps the yyyy-MM-dd digits ASCII on any device locale.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        Log.d(
            "StartTordaRaViewModel",
            "Fetching generated tasks for branchId: $branchId, layerId: $layerId, date: $date"
        )
        viewModelScope.launch {
            val result = taskCache.getTaskInstancesByBranch(
                GetTaskInstancesByBranchRequest(listOf(branchId), listOf(layerId.toLong()), date, date)
            )
            // TaggedValueThird is handled as success. The payload is cast without a check, and
            // null or missing data becomes an empty list that is still saved.
            if (result is TaggedValueThird) {
                saveGeneratedTasks((result.value as ApiResponse<List<Task>>?)?.data.orEmpty())
            } else {
                    _errorMessage.value = result.error
                    _isLoading.value = false
            }
        }
    }

    /**
     * Returns the outcome and also publishes it in _submitResult. A busy or error result is a
     * TaggedValueFirst carrying a message, and a TaggedValueSecond with nulls marks a save in
     * progress.
     */
    suspend fun submitTaskItem(
        isCompleted: Boolean,
        item: ChecklistItemDetailData,
        allTasksForContext: List<ChecklistItemDetailData>,
        formData: String
    ): TaggedValue {
        val resultHolder = _submitResult
        // Only a non-empty UI value overwrites the field. An absent key or an empty string keeps
        // the item's own value. The passed item is modified in place.
        val currentUi = _yesNoSelections.value[item.taskInstanceId]
        if (!currentUi.isNullOrEmpty()) {
            item.yesNoSelection = currentUi
            Log.d(
                "StartTordaRaViewModel",
                "Setting yesNoSelection for task ${item.taskInstanceId} before submission: $currentUi"
            )
        }
        val currentComment = _comments.value[item.taskInstanceId]
        if (!currentComment.isNullOrEmpty()) {
            item.comment = currentComment
            Log.d(
                "StartTordaRaViewModel",
                "Setting comment for task ${item.taskInstanceId} before submission: $currentComment"
            )
        }
        // Pending uploads are checked on the master-list copy, not on the passed item. If the id
        // is not in _allTasks, the check is skipped.
        val currentItemState = _allTasks.value.find { it.taskInstanceId == item.taskInstanceId }

        if (currentItemState != null && (currentItemState.pendingUploadsCount > 0 || currentItemState.localUrisBeingUploaded.isNotEmpty())) {
            val busyState = TaggedValueFirst(null, "Please wait for all image uploads to complete for this item.")
            resultHolder.value = busyState
            Log.w(
                "StartTordaRaViewModel",
                "Submission attempt for ${item.taskInstanceId} while ${currentItemState.pendingUploadsCount} uploads pending or ${currentItemState.localUrisBeingUploaded.size} being tracked."
            )
            return busyState
        }

        // Published before the suspending save, so observers see the in-progress state while it
        // runs.
        resultHolder.value = TaggedValueSecond(null, null)
        val processingResult = repository.saveSubmissionLocally(isCompleted, item, allTasksForContext, formData)

        resultHolder.value = processingResult

        when (processingResult) {
            is TaggedValueThird -> {
                // The transform returns the submitted item itself, so it replaces the entry with
                // the same id in both lists. A reload with refresh = true follows only if layerId
                // is set, and it keeps the lists visible while it runs.
                updateItemState(item.taskInstanceId) { item }
                layerId?.let { categoryId -> applyGeneratedTasks(categoryId, category, branchIds, refresh = true) }

                // This does not wait for loadJob, so the launched reload may still be running when
                // the last action is recorded.
                delay(200) // Short delay

                recordLastAction(item.taskInstanceId, "submit")
                Log.d(
                    "StartTordaRaViewModel",
                    "State update complete for ${item.taskInstanceId}"
                )
            }
            is TaggedValueFirst -> { _errorMessage.value = processingResult.message }
            else -> {}
        }
        return processingResult
    }
    private suspend fun saveGeneratedTasks(tasksToSave: List<Task>) {
        try {
            Log.d(
                "StartTordaRaViewModel",
                "Starting to save ${tasksToSave.size} generated tasks to local database"
            )
            // Without a branch context, the entities are saved under branch 0L.
            val saveResult = repository.saveLocalEntities(tasksToSave, branchId ?: 0L)

            if (saveResult.isSuccess) {
                Log.d(
                    "StartTordaRaViewModel",
                    "Successfully saved generated tasks to local database"
                )
                val localBranchId = branchId
                val categoryLocal = category
                // The reload needs both branchId and layerId. It reloads only that one branch, not
                // the stored branchIds list. Because refresh is false, applyGeneratedTasks clears
                // the lists and shows the loading state again.
                if (localBranchId != null && layerId != null) {
                    val reloadBranchIds = listOf(localBranchId.toInt())
                    _allTasks.value = emptyList()
                    applyGeneratedTasks(layerId!!, categoryLocal, reloadBranchIds, refresh = false)
                    Log.d(
                        "StartTordaRaViewModel",
                        "Successfully reloaded tasks from local database"
                    )

                } else {
                    Log.w(
                        "StartTordaRaViewModel",
                        "Context missing, displaying tasks directly."
                    )
                    // Each Task is mapped, and tasks the mapper returns null for are dropped. A
                    // null category keeps every task; otherwise only items whose category equals
                    // it remain.
                    val detailDataList =
                        tasksToSave.mapNotNull { task ->
                            taskMapper.toDetailData(task)
                        }
                    val filteredDetailDataList =
                        detailDataList.filter { categoryLocal == null || it.category == categoryLocal }
                    val sortedList = filteredDetailDataList.sortedWith(SortComparator(3))

                    _allTasks.value = sortedList

                    // Then update filtered view for progress etc.
                    if (sortedList.isNotEmpty() && _selectedItemId.value == null) {
                        _taskItems.value = sortedList
                        updateProgress()


                    } else {
                        clearTaskLists()
                    }
                    Log.d(
                        "StartTordaRaViewModel",
                        "Successfully displayed ${sortedList.size} generated tasks"
                    )
                }

            } else {
                // The failure is rethrown so this catch is the single handler, and it also catches
                // errors from mapping and reloading.
                throw saveResult.exceptionOrNull() ?: Exception("Unknown error saving tasks locally.")
            }

        } catch (e: Exception) {
            Log.e("StartTordaRaViewModel", "Error saving/displaying tasks: ${e.message}", e)
            _errorMessage.value = "An error occurred while processing generated tasks"
            _isLoading.value = false // Stop loading indicator on error
        }
    }


    /**
     * The parameters shadow the fields of the same names, which is why the assignments below are
     * qualified with this@.
     */
    fun loadTodayTasks(
        currentDate: String,
        currentCategory: String?,
        layerId: Int,
        branchId: Long,
    ) {
        Log.d(
            "StartTordaRaViewModel",
             "Checking today's tasks for branch: $branchId, layer: $layerId, date: $currentDate, category: $currentCategory"
        )
        this@StartTordaRaViewModel.branchId = branchId
        this@StartTordaRaViewModel.layerId = layerId
        this@StartTordaRaViewModel.category = currentCategory

        viewModelScope.launch {
            // Stored tasks of this layer and branch (of any date) count as today's tasks.
            if (repository.loadAndMapTasks(layerId, currentCategory, listOf(branchId.toInt())).getOrNull().orEmpty().isNotEmpty()) {
                applyGeneratedTasks(layerId, category, listOf(branchId.toInt()), refresh = false)
            } else {
                fetchGeneratedTasks(branchId, layerId)
            }
        }
    }

    /**
     * With refresh = false, the lists, selection and progress are cleared at once and loading is
     * shown. With refresh = true, the current lists stay on screen until the new result replaces
     * them.
     */
    fun applyGeneratedTasks(
        layerId: Int?,
        categoryName: String?,
        branchIds: List<Int>,
        refresh: Boolean = false,
    ) {

        this@StartTordaRaViewModel.layerId = layerId
        this@StartTordaRaViewModel.category = categoryName
        this@StartTordaRaViewModel.branchIds = branchIds
        _isLoading.value = !refresh // Set loading true if NOT refreshing
        _errorMessage.value = null // Clear error on new load/refresh
        if (!refresh) {
            // If not refreshing, clear lists immediately
            _allTasks.value = emptyList()
            _taskItems.value = emptyList()
            _selectedItemId.value = null
            _progress.value = 0.0
        }

        // Cancelling the previous load stops a slower, older result from overwriting a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val loadResult = repository.loadAndMapTasks(layerId, categoryName, branchIds)
            // On failure the lists keep whatever state they had before the call, which is empty
            // when refresh is false.
            if (loadResult.isFailure) {
                _errorMessage.value = "An error occurred while loading tasks"
                _isLoading.value = false
                return@launch
            }
            // Both lists receive the same list, so after a load the displayed list equals the
            // master list until updateItemState changes them.
            val tasks = loadResult.getOrNull().orEmpty() as List<ChecklistItemDetailData>
            _allTasks.value = tasks
            _taskItems.value = tasks
            updateProgress()
            _isLoading.value = false
        }
    }

    /**
     * Only the latest action is kept. After a successful submit this holds (taskInstanceId,
     * "submit").
     */
    fun recordLastAction(taskInstanceId: String, actionType: String) {
        val actionPair = Pair(taskInstanceId, actionType)
        _lastAction.value = actionPair
        Log.d("StartTordaRaViewModel", "Recorded last action: $actionType for item $taskInstanceId")
    }

    // Clears both task lists, the selection and the progress
    private fun clearTaskLists() {
        _allTasks.value = emptyList()
        _taskItems.value = emptyList()
        _selectedItemId.value = null
        _progress.value = 0.0 // Init progress
    }

    // Recomputes the completion percentage from the displayed items
    private fun updateProgress() {
        // The percentage comes from ChecklistTimeSlotUtils over the displayed items, so an empty
        // _taskItems gives whatever that helper returns for an empty list.
        val calculatedProgress = ChecklistTimeSlotUtils.completionPercentage(_taskItems.value)
        _progress.value = calculatedProgress
    }

    /* ---------------------------------------
        Centralized state mutation helper:
        updates both _allTasks and _taskItems explicitly
    ---------------------------------------- */
    private fun updateItemState(
        taskInstanceId: String,
        transform: (ChecklistItemDetailData?) -> ChecklistItemDetailData?,
    ) {
        Log.d("StartTordaRaViewModel", "updateItemState called for taskInstanceId: $taskInstanceId")

        var itemToPushDown: ChecklistItemDetailData? = null

        // Update the MASTER list (_allTasks)
        _allTasks.update { currentList ->
            currentList.map { item ->
                if (item.taskInstanceId == taskInstanceId) {
                    // The transform result must not be null for a matching id, because the !!
                    // below throws in that case.
                    val updatedItem = transform(item)
                    // MutableStateFlow.update may run this lambda again if another write
                    // interleaves, so the captured value is the one from the last run.
                    itemToPushDown = updatedItem // Capture the transform result for downstream use
                    updatedItem!! // Use updated item for UI
                } else {
                    item
                }
            }
        }

        // Push the updated item down to the DISPLAY list (_taskItems)
        if (itemToPushDown != null) {
            _taskItems.update { currentList ->
                currentList.map { item ->
                    if (item.taskInstanceId == taskInstanceId) {
                        // Only ids present in both lists are replaced. An item that exists only in
                        // _taskItems is not touched.
                        itemToPushDown!! // Use the object from the master list
                    } else {
                        item
                    }
                }
            }
            Log.d("StartTordaRaViewModel", "Task $taskInstanceId now shows status: ${itemToPushDown!!.status} in _taskItems")
        } else {
            Log.w("StartTordaRaViewModel", "updateItemState: Task $taskInstanceId not found in _allTasks")
        }


        // Update progress after any change
        updateProgress()
    }

    companion object
}
