/*
 * Supplies the sync status screen with its theme, the sync state and progress of MasterDataSyncer,
 * and a list of pending rows. loadPendingItems reads the queued outgoing submissions and, for each
 * one, its task, task definition and stored image paths through Room's performSuspending. It then
 * replaces itemsState with the built rows, which the screen sees through items. syncAll runs the
 * syncer's two passes and then calls loadPendingItems again, so the list is rebuilt from the
 * database after each sync.
 */
package app.support

import androidx.collection.LongSparseArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import app.analytics.SyncStatus2
import app.checklist.ChecklistDao
import app.checklist.LocalQueryFunction
import app.checklist.LogEntrySyncStatusConverter
import app.checklist.SubmissionSyncStatusConverter
import app.checklist.SyncStatusConverter2
import app.dispatch.DaoActionFunction
import app.model.ImageUpload
import app.model.LocalOutgoingSubmission
import app.model.TaskDefinitionEntity
import app.model.TaskEntity
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.sync.MasterDataSyncer
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.getThemeForCompany

@HiltViewModel
class SyncStatusViewModel @Inject constructor(
    private val syncRepository: SyncStatusConverter2,
    private val checklistRepository: SubmissionSyncStatusConverter,
    private val companyRepository: LogEntrySyncStatusConverter,
    private val userRepository: ChecklistDao,
    private val database: MasterDataSyncer,
    private val gson: Gson
) : ViewModel() {

    /**
     * Computed once at construction; only the read-only view is kept, so nothing can change the
     * theme for the life of this view model.
     */
    val themeState: StateFlow<CompanyTheme> =
        MutableStateFlow(getThemeForCompany()).asStateFlow()

    /**
     * Exposed straight from the syncer, so this screen sees the same state as any other observer
     * of it.
     */
    val syncState = database.syncStateReadOnly
    val syncProgress = database.syncProgress

    private val completedIds = MutableStateFlow(listOf<ChecklistItemDetailData>())
    val selectedIds = MutableStateFlow(listOf<ChecklistItemDetailData>())

    val itemsState = MutableStateFlow(listOf<ChecklistItemDetailData>())

    val items: StateFlow<List<ChecklistItemDetailData>> = itemsState.asStateFlow()

    init {
        viewModelScope.launch {
        }
    }

    /**
     * The pending uploads (CoroutineContinuation kind 19, again when a sync finishes): each queued
     * completion with its stored task and definition, as one row of the list.
     */
    suspend fun loadPendingItems() {
        // Each query runs read-only and outside a transaction, so the submissions, tasks and
        // definitions are separate reads rather than one consistent snapshot.
        val pending = performSuspending(checklistRepository.database, true, false, DaoActionFunction(checklistRepository, 10)) as List<LocalOutgoingSubmission>
        // Submissions are handled one after another, and any whose task or definition is missing
        // drop out: three queued submissions with one missing task give two rows.
        itemsState.value = pending.mapNotNull { submission ->
            val taskId = submission.taskInstanceOwnerId
            // The nullable cast turns a missing task into a skipped row rather than an exception.
            val task = performSuspending(checklistRepository.database, true, false, LocalQueryFunction(taskId, 0)) as TaskEntity? ?: return@mapNotNull null
            // The map is seeded with the definition id mapped to null; the entry is read back
            // after loadTaskDefinitions runs, and if it is still null the row is skipped.
            val definitions = LongSparseArray<TaskDefinitionEntity?>().apply { put(task.taskDefinitionId.toLong(), null) }
            performSuspending(checklistRepository.database, true, false) { userRepository.loadTaskDefinitions(it, definitions) }
            val definition = definitions.get(task.taskDefinitionId.toLong()) ?: return@mapNotNull null
            // createdAt is taken as epoch milliseconds and shown as an ISO-8601 UTC string, so 0
            // becomes 1970-01-01T00:00:00Z.
            buildItemDetail(taskId, definition, task, submission.syncStatus, Instant.ofEpochMilli(submission.createdAt).toString())
        }
    }

    /** The "Sync All" button: sends the queued completions and images, then reloads the list. */
    fun syncAll() {
        // The three steps run in order in one viewModelScope coroutine, so clearing the view model
        // cancels them, and the reload reads the database only after both sync passes return.
        viewModelScope.launch {
            database.processPendingCompletions2()
            database.syncAll()
            loadPendingItems()
        }
    }

    /**
     * Builds the display row for one task. status is always completed and actionDeadlineDate always
     * null, whatever the instance holds.
     */
    private suspend fun buildItemDetail(
        taskId: String,
        definition: TaskDefinitionEntity,
        instance: TaskEntity,
        layer: SyncStatus2,
        date: String
    ): ChecklistItemDetailData {
        val status = ChecklistItemStatus.completed

        // Paths of the images stored for this task
        val taskImages = (performSuspending(syncRepository.database, true, false, LocalQueryFunction(taskId, 2)) as List<ImageUpload>)
            .map { it.localUri }

        // Nullable definition fields pass through as null, except inputType, which falls back to an
        // empty list. durationMinutes is null when there is no recurrence.
        return ChecklistItemDetailData(
            taskInstanceId = taskId,
            definitionId = definition.definitionId,
            description = definition.taskName,
            submittedAtString = date,
            photoUrls = taskImages,
            subCategory = definition.subCategory,
            scheduledTime = instance.scheduledTime,
            durationMinutes = definition.recurrence?.durationMinutes,
            inputTypeDefinition = definition.inputType ?: emptyList(),
            order = definition.orderNum,
            requiresApproval = definition.requiresApproval,
            lockWhenOverdue = definition.lockWhenOverdue,
            actionDeadlineDate = null,
            completedBy = instance.completedBy,
            syncStatus = layer,
            status = status,
            category = definition.taskCategory
        )
    }
}
