package app.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import app.checklist.ChecklistDao
import dao.CompanyDao
import dao.ImageDao
import dao.UserDao
import entity.ChecklistItemDefinition
import entity.ChecklistItemInstance
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.Layer
import sync.SyncManager
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.getThemeForCompany

@HiltViewModel
class SyncStatusViewModel @Inject constructor(
    private val syncRepository: ImageDao,
    private val checklistRepository: ChecklistDao,
    private val companyRepository: CompanyDao,
    private val userRepository: UserDao,
    private val database: SyncManager,
    private val gson: Gson
) : ViewModel() {

    /**
     * The theme is computed once, when the ViewModel is created. The backing MutableStateFlow is
     * not kept, so this value never changes.
     */
    val themeState: StateFlow<CompanyTheme> =
        MutableStateFlow(getThemeForCompany()).asStateFlow()

    /**
     * Sync state and progress are exposed directly from SyncManager without any transformation.
     */
    val syncState = database.syncState
    val syncProgress = database.syncProgressReadOnly

    private val completedIds = MutableStateFlow(listOf<ChecklistItemDetailData>())
    val selectedIds = MutableStateFlow(listOf<ChecklistItemDetailData>())

    /**
     * This flow is public and mutable: assigning itemsState.value changes the list the screen
     * collects through items.
     */
    val itemsState = MutableStateFlow(listOf<ChecklistItemDetailData>())

    val items: StateFlow<List<ChecklistItemDetailData>> = itemsState.asStateFlow()

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Builds the display row for one task. status is always completed and deactivatedAt always
     * null, whatever the instance holds.
     */
    private suspend fun buildItemDetail(
        taskId: String,
        definition: ChecklistItemDefinition,
        instance: ChecklistItemInstance,
        layer: Layer,
        date: String
    ): ChecklistItemDetailData {
        val status = ChecklistItemStatus.completed

        // Paths of the images stored for this task
        val taskImages = syncRepository
            .getImagesByTaskId(taskId)
            .map { it.path }

        // Nullable definition fields pass through as null, except inputs, which falls back to an
        // empty list. recurrenceDuration is null when there is no recurrence.
        return ChecklistItemDetailData(
            id = taskId,
            definitionId = definition.id,
            title = definition.title,
            scheduledDate = date,
            images = taskImages,
            pickSlipId = definition.pickSlipId,
            scheduledTime = instance.scheduledTime,
            recurrenceDuration = definition.recurrence?.durationMinutes,
            inputs = definition.inputs ?: emptyList(),
            position = definition.position,
            isEnablePhotoVerification = definition.isEnablePhotoVerification,
            isDisableOnOverdue = definition.isDisableOnOverdue,
            deactivatedAt = null,
            completedBy = instance.completedBy,
            diningOption = layer,
            status = status
        )
    }
}
