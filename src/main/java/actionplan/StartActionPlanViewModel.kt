package actionplan

import app.repository.UserPreferencesRepository
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AuditType
import branchstatus.SortComparator
import com.google.gson.Gson
import app.analytics.AppType
import app.checklist.SubmissionSyncStatusConverter
import dagger.hilt.android.lifecycle.HiltViewModel
import app.sync.TaggedValue
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ApiResponse
import app.sync.ChecklistTimeSlotUtils
import app.sync.TaskMapper
import app.sync.SubmissionUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repository.TaskRepository
import ixnozo.worknestbarista.data.dto.GetTaskInstancesByBranchRequest
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.getThemeForCompany

/**
 * tasks holds the full loaded list; displayedItems is the filtered, sorted view the screen shows.
 */
@HiltViewModel
class StartActionPlanViewModel @Inject constructor(
    val repository: SubmissionUseCase,
    val scope: SubmissionSyncStatusConverter,
    val sessionStore: TaskRepository,
    val dataMapper: UserPreferencesRepository,
    private val gson: Gson
) : ViewModel() {
    /**
     * Created on first use, after gson and scope are injected.
     */
    val taskMapper: TaskMapper by lazy { TaskMapper(gson, scope) }
    var branchId: Long? = null
    var layer: Int? = null

    // 로딩 상태
    val isLoading = MutableStateFlow(false)
    val loadingState = isLoading.asStateFlow()

    // 오류 메시지
    val errorMessage = MutableStateFlow<String?>(null)
    val errorMessageState = errorMessage.asStateFlow()

    // 모든 원본 Task 목록
    val tasks = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())

    // UI 에 표시되는 리스트 아이템
    val displayedItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val displayedItemsState = displayedItems.asStateFlow()

    // 선택된 시간 필터 (null 은 "전체"를 의미)
    val timeFilter = MutableStateFlow<String?>(null)

    val progress = MutableStateFlow<Double>(0.0)
    val submitResult = MutableStateFlow<TaggedValue?>(null)
    val submitResultState = submitResult.asStateFlow()
    val title = MutableStateFlow("Unknown")
    val titleState = title.asStateFlow()
    val selectedTask = MutableStateFlow<Task?>(null)
    val selectedTaskState = selectedTask.asStateFlow()
    val selectedItem = MutableStateFlow<Any?>(null)
    val selectedItemState = selectedItem.asStateFlow()
    val lastAction = MutableStateFlow<Pair<String, String>?>(null)
    val lastActionState = lastAction.asStateFlow()

    /**
     * The taskCodeNrs last passed to showTasks; ChecklistItemSubmitter passes them back when it
     * reloads.
     */
    var generatedTasks: List<Int> = emptyList()
    val mode = MutableStateFlow(AuditType.REVIEW)
    val modeState = mode.asStateFlow()

    // 사용자 의도를 추적하는 변수 (null: 액션 없음)
    val pendingSubmission = MutableStateFlow<AuditType?>(null)
    val pendingSubmissionState = pendingSubmission.asStateFlow()

    // 테마 상태
    private val currentTheme = MutableStateFlow(getThemeForCompany(AppType.BARISTA))

    init {
        viewModelScope.launch {
        }
    }

    /**
     * 생성/수정된 Task 목록을 로컬 DB에 저장하고, DB에서 다시 읽어 화면에 표시합니다.
     */
    private suspend fun saveAndDisplayTasks(generatedTasks: List<Task>) {
        try {
            Log.d(
                "StartActionPlanViewModel",
                "Starting to save ${generatedTasks.size} generated tasks to local database"
            )

            // 1. Save generated/modified tasks to local DB via repository
            val result = repository.saveLocalEntities(
                generatedTasks,
                branchId ?: 0
            )

            // A failed Result is rethrown so the catch below handles it; the generic message is
            // used when the Result holds no exception.
            if (result.isFailure) {
                throw result.exceptionOrNull()
                    ?: Exception("Unknown error saving tasks locally.")
            }
            Log.d(
                "StartActionPlanViewModel",
                "Successfully saved generated tasks to local database"
            )

            // 2. Re-fetch tasks from DB to reflect the changes
            // Ensure context (branchId, layer) exists before re-fetching
            if (branchId != null && layer != null) {
                // Requesting tasks using the branchId and layer from the current context
                val taskCodeNrs = listOf(branchId!!.toInt())
                // Cleared before reloading; with reset = false, showTasks also calls resetState.
                tasks.value = emptyList()
                // showTasks launches its own coroutine, so the log below runs before the reload
                // finishes.
                showTasks(layer!!, null, taskCodeNrs, reset = false)
                Log.d(
                    "StartActionPlanViewModel",
                    "Successfully reloaded tasks from local database"
                )
            } else {
                // --- Fallback: Update Flows directly if context for re-fetch is missing ---
                Log.w(
                    "StartActionPlanViewModel",
                    "Context missing, displaying tasks directly."
                )
                val listItemDatas = mutableListOf<ChecklistItemDetailData>()
                for (task in generatedTasks) {
                    val item = taskMapper.toDetailData(task)
                    item?.let {
                        listItemDatas.add(it)
                    }
                }
                this@StartActionPlanViewModel.tasks.value =
                    listItemDatas.sortedWith(SortComparator(29))
                // Shown directly only when no time filter is set; with a filter set, the whole
                // state, including the filter and the just-mapped tasks, is reset.
                if (this@StartActionPlanViewModel.tasks.value.isNotEmpty() && timeFilter.value == null) {
                    displayedItems.value = this@StartActionPlanViewModel.tasks.value
                    updateProgress()
                } else {
                    resetState()
                }

                Log.d(
                    "StartActionPlanViewModel",
                    "Successfully displayed ${listItemDatas.size} generated tasks"
                )
            }

        } catch (e: Exception) {
            Log.e(
                "StartActionPlanViewModel",
                "Error saving/displaying tasks: ${e.message}",
                e
            )
            errorMessage.value = "An error occurred while processing generated tasks"
            // isLoading is cleared here only on failure.
            isLoading.value = false
        }
    }


    fun loadTodayTasks(layer: Int, date: String?, branchId: Long) {
        Log.d(
            "StartActionPlanViewModel",
            "Checking today's tasks for branch: $branchId, layer: $layer, date: $date"
        )
        // Stored before launching so saveAndDisplayTasks can later reload with this branch and
        // layer.
        this.branchId = branchId
        this.layer = layer
        viewModelScope.launch {
            val companyCode = AppType.BARISTA.name
            val taskCode = if (companyCode == "1001") 5 else 1
            val result = sessionStore.getTaskInstancesByBranch(GetTaskInstancesByBranchRequest(listOf(branchId), listOf(layer.toLong()), date!!, date))
            // The branch's tasks of the layer on that date, from the server, are stored and shown.
            this@StartActionPlanViewModel.date = date
            if (result is TaggedValueThird) saveAndDisplayTasks((result.value as ApiResponse<List<Task>>?)?.data.orEmpty())
            else errorMessage.value = result.error
        }
    }

    /** The date loadTodayTasks last loaded from the server; null when the list came from the store alone. */
    var date: String? = null

    /** Loads the list again: from the server for the date loadTodayTasks loaded, else from the store. */
    fun reloadTasks(layer: Int) {
        val day = date
        val branch = branchId
        if (day != null && branch != null) loadTodayTasks(layer, day, branch)
        else showTasks(layer, null, generatedTasks, reset = true)
    }

    /**
     * 선택된 시간대 필터를 적용합니다. null은 "전체"를 의미합니다.
     */
    fun filterByTime(time: String?) {
        // Both null and an empty string mean all times.
        val filtered = if (time.isNullOrEmpty()) {
            tasks.value
        } else {
            tasks.value.filter { it.scheduledTime == time }
        }
        displayedItems.value =
            filtered.sortedWith(SortComparator(28))
        updateProgress()
    }

    /**
     * Also clears timeFilter, so a later load starts unfiltered.
     */
    fun resetState() {
        tasks.value = emptyList()
        displayedItems.value = emptyList()
        timeFilter.value = null
        progress.value = 0.0
    }

    fun showTasks(
        layer: Int?,
        date: String? = null,
        taskCodeNrs: List<Int> = emptyList(),
        reset: Boolean
    ) {
        this.layer = layer
        generatedTasks = taskCodeNrs
        // isLoading is raised only for a non-reset load.
        isLoading.value = !reset

        errorMessage.value = null
        // With reset = true, the old lists and the time filter stay in place until the new tasks
        // replace them.
        if (!reset) {
            resetState()
        }
        viewModelScope.launch {
            // 1. 템플릿 가져오기
            Log.d(
                "StartActionPlanViewModel",
                "Using taskCodeNrs for template items: $taskCodeNrs (if not empty)"
            )
            val companyCode = AppType.BARISTA.name
            val componentNr = if (companyCode == "1001") 5 else 1

            // The stored tasks of the layer for taskCodeNrs (branch ids), already mapped to items;
            // null when loading fails.
            val templates = repository.loadAndMapTasks(layer, null, taskCodeNrs).getOrNull()
            val result = templates?.mapNotNull { template ->
                template as ChecklistItemDetailData
            }
            val sortedResult = result?.sortedWith(SortComparator(29))
            tasks.value = sortedResult ?: emptyList()
            if (sortedResult?.isNotEmpty() == true && layer == 2) {
                progress.value = 0.2
            }
            // An empty result clears everything, including the time filter.
            if (tasks.value.isNotEmpty()) {
                displayedItems.value = tasks.value
                updateProgress()
            } else {
                resetState()
            }
            // The list (or its absence) is shown: the loading flag a fresh load raised comes down.
            isLoading.value = false
        }

    }

    /**
     * 마지막 사용자 액션을 ViewModel StateFlow에 기록합니다.
     */
    fun recordLastAction(taskInstanceId: String, actionType: String) {
        // StateFlow skips values equal to the current one, and Pair compares by content, so
        // recording the same action for the same item twice emits only once.
        lastAction.value = Pair(taskInstanceId, actionType)
        Log.d(
            "StartActionPlanViewModel",
            "Recorded last action: $actionType for item $taskInstanceId"
        )
    }

    /**
     * Computed from displayedItems, so progress follows the active time filter rather than all
     * tasks.
     */
    fun updateProgress() {
        // 유틸리티 함수 사용
        val calculatedProgress =
            ChecklistTimeSlotUtils.completionPercentage(displayedItems.value)
        progress.value = calculatedProgress
    }

    companion object
}
