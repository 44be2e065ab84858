package app.audit2

import androidx.lifecycle.ViewModel
import app.repository.TaskRepository
import app.repository.UserPreferencesRepository
import app.checklist.SubmissionSyncStatusConverter
import app.sync.SubmissionUseCase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import ixnozo.worknestbarista.data.dto.Task
import ixnozo.worknestbarista.data.dto.UserGroupDto
import kotlinx.coroutines.flow.map
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The outlet audit screen's view model (Hilt key app.audit2.StartTordaRaViewModel). The screen
 * itself is not in the build yet; only the members that its photo removal
 * (ChecklistWorkCoroutine's last branch), today's tasks check, ad hoc generation and the written
 * start form's delegation use are here.
 */
@Suppress("UNCHECKED_CAST")
@HiltViewModel
class StartTordaRaViewModel @Inject constructor(
    val photoRepository: SubmissionUseCase,
    private val scope: SubmissionSyncStatusConverter,
    private val taskCache: TaskRepository,
    private val settingsStore: UserPreferencesRepository,
    private val gson: Gson
) : ViewModel() {
    val checklistItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val filteredItems = MutableStateFlow<List<ChecklistItemDetailData>>(emptyList())
    val errorMessage = MutableStateFlow<String?>(null)

    // Today's tasks check (CheckTodayTasksCoroutine) and the ad hoc generation
    // (GenerateAdhocTasksCoroutine, mode 0) read and set these.
    val layerRepository: TaskRepository get() = taskCache
    internal val _isLoading = MutableStateFlow(false)
    internal val _errorMessage get() = errorMessage
    internal val _isSubmitting = MutableStateFlow(false)
    internal val _lastError = MutableStateFlow<String?>(null)
    internal val _isRefreshing = MutableStateFlow(false)
    var branchId: Long? = null
    var layerId: Int? = null

    /** The groups a NO can be delegated to: the user groups the master data sync stored (GROUPS_LIST_KEY). */
    val userGroups = settingsStore.branchIdsFlow.map { json ->
        json?.let { gson.fromJson<List<UserGroupDto>>(it, object : TypeToken<List<UserGroupDto>>() {}.type) }.orEmpty()
    }

    /** Fetches the branch's tasks of this layer for today and shows them (CheckTodayTasksCoroutine mode 1). */
    fun fetchGeneratedTasks(branchId: Long, layerId: Int) {
        this.branchId = branchId
        this.layerId = layerId
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        viewModelScope.launch { CheckTodayTasksCoroutine(1, branchId, layerId, today, this@StartTordaRaViewModel).invoke() }
    }

    /** Saves the fetched tasks locally, then shows the stored items of the branch and layer. */
    suspend fun saveAndDisplayTasks(tasks: List<Task>) {
        val saved = photoRepository.saveLocalEntities(tasks, branchId ?: 0L)
        if (saved.isFailure) {
            errorMessage.value = "An error occurred while processing generated tasks"
            return
        }
        val items = photoRepository.loadAndMapTasks(layerId, null, listOfNotNull(branchId?.toInt())).getOrNull().orEmpty()
        checklistItems.value = items as List<ChecklistItemDetailData>
        filteredItems.value = items
    }
}
