/*
 * Holds a checklist screen's state as MutableStateFlows, each with a read-only StateFlow view.
 * loadTasksForDate and showTasks both launch loadTaskInstances, which fills tasks from
 * taskRepository. filterByTime then derives items from tasks and selectedTime, and updateProgress
 * derives progress from items. Handlers and SubmitItemAction write these flows directly, then call
 * filterByTime to keep items and progress in step. layer and currentTasks are kept so a later
 * showTasks call can reload the same scope.
 */
package torrario

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserPreferencesRepository
import app.analytics.AuditType
import app.repository.TaskRepository
import com.google.gson.Gson
import app.analytics.AppType
import app.checklist.SubmissionSyncStatusConverter
import dagger.hilt.android.lifecycle.HiltViewModel
import app.sync.ChecklistTimeSlotUtils
import app.sync.TaskMapper
import app.sync.SubmissionUseCase
import app.sync.TaggedValue
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.getThemeForCompany

@HiltViewModel
class StartActionPlanViewModel @Inject constructor(
    val taskRepository: SubmissionUseCase,
    private val dispatcher : SubmissionSyncStatusConverter,
    val sessionStore: TaskRepository,
    private val themeProvider : UserPreferencesRepository,
    private val gson: Gson // Inject Gson
) : ViewModel() {
    /**
     * Set by loadTasksForDate and read by saveGeneratedTasks to choose between a reload and direct
     * display.
     */
    var branchId: Long? = null
    /**
     * SubmitItemAction reloads after a save only when this is non-null.
     */
    var layer: Int? = null

    // Lazy mapper instance
    private val lazyMapper: Lazy<TaskMapper> = lazy { TaskMapper(gson, dispatcher) }

    init {
        // Theme state holder, created but not kept
        MutableStateFlow(getThemeForCompany(AppType.BARISTA))
    }

    /**
     * The full sorted list from the last load; items is always recomputed from it.
     */
    val tasks = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val isLoading = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoading.asStateFlow()

    val errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow: StateFlow<String?> = errorMessage.asStateFlow()

    /**
     * tasks narrowed to the selected time slot.
     */
    val items = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val itemsFlow: StateFlow<List<ChecklistItemDetailData>> = items.asStateFlow()

    /**
     * filterByTime does not store its argument; each reload reapplies this value, and null means
     * no filter.
     */
    val selectedTime = MutableStateFlow<String?>(null)
    /**
     * Completion percentage of items, not of all tasks; 0.0 after a reset.
     */
    val progress = MutableStateFlow(0.0)

    val submissionState = MutableStateFlow<TaggedValue?>(null)
    val submissionStateFlow: StateFlow<TaggedValue?> = submissionState.asStateFlow()
    val branchName = MutableStateFlow<String>("Unknown")
    val branchNameFlow: StateFlow<String> = branchName.asStateFlow()
    val selectedTimeFlow: StateFlow<String?> = selectedTime.asStateFlow()
    val progressFlow: StateFlow<Double?> = progress.asStateFlow()

    init {
        // State holders created but not kept
        MutableStateFlow(emptyList<Any>())
        MutableStateFlow(emptyList<Any>())
        MutableStateFlow<Any?>(null)
    }

    /**
     * Latest (item id, action) pair, e.g. ("42", "comment"). Pair equality means recording the
     * same pair twice emits only once.
     */
    val lastAction = MutableStateFlow<Pair<String, String>?>(null)
    val lastActionFlow: StateFlow<Pair<String, String>?> = lastAction.asStateFlow()

    init {
        // State holder created but not kept
        MutableStateFlow(emptyMap<Any, Any>())
    }

    /**
     * Ids passed as branchIds to loadAndMapTasks on a reload.
     */
    var currentTasks: List<Int> = emptyList()

    private val mode = MutableStateFlow(AuditType.REVIEW)
    val modeFlow: StateFlow<AuditType> = mode.asStateFlow()
    /**
     * Holds the AuditMode written by ChecklistActionHandler.
     */
    val submitResult = MutableStateFlow<Any?>(null)
    val submitResultFlow: StateFlow<Any?> = submitResult.asStateFlow()

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Stores branchId and layer for later reloads (the branch as currentTasks, the list a
     * post-submit refresh loads). branchId is narrowed with toInt(), so values outside Int range
     * wrap.
     */
    fun loadTasksForDate(layer: Int, date: String, branchId: Long) {
        Log.d(
            "StartActionPlanViewModel",
            "Checking today's tasks for branch: $branchId, layer: $layer, date: $date"
        )
        this.branchId = branchId
        this.layer = layer
        // A later showTasks reload from SubmitItemAction then targets this same branch.
        currentTasks = listOf(branchId.toInt())

        viewModelScope.launch{
            loadTaskInstances(
                date = date,
                branchId = branchId.toInt(),
                showCompleted = true,
                showPending =true,
                layer = layer,
            )
        }
    }

    fun filterByTime(time: String?) {
        val source = tasks.value
        // With time "09:00" only items scheduled at "09:00" stay, while null or "" keeps every
        // task.
        val filtered = if (time.isNullOrEmpty()) source else source.filter { it.scheduledTime == time }
        items.value = filtered.sortedBy {
            it.scheduledTime }
        // Progress follows the filtered list, so it changes with the selected slot.
        updateProgress()
    }

    /**
     * Resets the lists, filter and progress, but leaves isLoading and errorMessage as they are.
     */
    fun clearTasks() {
        tasks.value = emptyList()
        items.value = emptyList()
        selectedTime.value = null
        progress.value = 0.0
    }

    /**
     * submit true is a quiet refresh that keeps the current lists shown and isLoading false. false
     * empties the lists and progress and shows loading until the load ends.
     */
    fun showTasks(
        layer: Int?,
        date: String?,
        tasks: List<Int>,
        submit: Boolean)
    {
        this.layer = layer
        currentTasks = tasks
        isLoading.value = !submit
        errorMessage.value = null
        if (!submit) {
            this.tasks.value = emptyList()  // reset
            items.value = emptyList()
            progress.value = 0.0
        }

        // The load is asynchronous, so showTasks returns before tasks change.
        viewModelScope.launch{
            loadTaskInstances(
                layer = layer,
                taskIds = tasks
            )
        }

    }


    companion object

    /**
     * Loads the stored tasks of the layer for the given branches (the single branchId, else
     * taskIds), already mapped to items, sorts them by scheduledTime and shows them, then clears
     * isLoading.
     * date, showCompleted and showPending come from the date load; the stored tasks are not
     * filtered by them here.
     */
    private suspend fun loadTaskInstances(
        layer: Int?,
        taskIds: List<Int> = emptyList(),
        date: String? = null,
        branchId: Int? = null,
        showCompleted: Boolean = true,
        showPending: Boolean = true,
    ) {
        try {
            // A branchId overrides taskIds. With neither, an empty list is passed.
            val branchIds = if (branchId != null) listOf(branchId) else taskIds
            // getOrThrow turns a failed Result into an exception, which the catch below reports.
            val loaded = taskRepository.loadAndMapTasks(layer, null, branchIds).getOrThrow()
            // Each element must be a ChecklistItemDetailData, or the cast throws and is reported
            // as a load error.
            val detailItems = loaded.map { it as ChecklistItemDetailData }.sortedBy { it.scheduledTime }
            tasks.value = detailItems
            // Reapplying the current filter refreshes items and progress together.
            filterByTime(selectedTime.value)
        } catch (e: Exception) {
            Log.e("StartActionPlanViewModel", "Error loading tasks: ${e.message}", e)
            // On failure the previous tasks and items stay in place.
            errorMessage.value = "Something went wrong while loading tasks\n\nError: ${e.message}"
        }
        // This sits outside the try, so loading ends on both success and failure.
        isLoading.value = false
    }

    fun recordLastAction(itemId: String, action: String) {
        lastAction.value = Pair(itemId, action)
        Log.d("StartActionPlanViewModel", "Recorded last action: $action for item $itemId")
    }

    private fun updateProgress() {
        val completion = ChecklistTimeSlotUtils.completionPercentage(items.value)
        progress.value = completion
    }

    /**
     * Saves the generated tasks locally under branchId, or 0 when it is null. It then reloads them
     * from storage when branch and layer are known, and otherwise maps and shows them directly.
     */
    private suspend fun saveGeneratedTasks(generatedTasks: List<Task>) {
        try {
            Log.d("StartActionPlanViewModel", "Starting to save ${generatedTasks.size} generated tasks to local database")
            val saveResult = taskRepository.saveLocalEntities(generatedTasks, branchId ?: 0L)
            if (saveResult.isFailure) {
                // A failure without an exception is rethrown as a generic one, so the catch below
                // always runs.
                throw saveResult.exceptionOrNull() ?: Exception("Unknown error saving tasks locally.")
            }

            Log.d("StartActionPlanViewModel", "Successfully saved generated tasks to local database")

            // Copied to locals so the null check can smart-cast, which mutable properties do not
            // allow.
            val localContextBranchId = branchId
            val localContextLayer = layer

            if (localContextBranchId != null && localContextLayer != null) {

                tasks.value = emptyList()
                // showTasks with false also clears items and progress and sets isLoading until the
                // reload ends.
                showTasks(localContextLayer, null, listOf( localContextBranchId.toInt()), false)

                Log.d("StartActionPlanViewModel", "Successfully reloaded tasks from local database")
            } else {
                Log.w("StartActionPlanViewModel", "Context missing, displaying tasks directly.")
                // mapNotNull drops every task the mapper turns into null.
                val displayItems = generatedTasks.mapNotNull { lazyMapper.value.toDetailData(it) }.sortedBy { it.scheduledTime }
                tasks.value = displayItems

                // Items are shown only when no time slot is selected. Otherwise clearTasks empties
                // tasks, items, selectedTime and progress.
                if (displayItems.isNotEmpty() && selectedTime.value == null) {
                    items.value = displayItems
                    updateProgress()
                } else {
                    clearTasks()
                }
                Log.d("StartActionPlanViewModel", "Successfully displayed ${displayItems.size} generated tasks")
            }
        } catch (e: Exception) {
            Log.e("StartActionPlanViewModel", "Error saving/displaying tasks: ${e.message}", e)
            errorMessage.value = "An error occurred while processing generated tasks"
            // Loading is cleared here because on the success path only the reload clears it.
            isLoading.value = false
        }
    }

}
