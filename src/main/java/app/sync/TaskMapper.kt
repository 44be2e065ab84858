package app.sync

import app.analytics.PendingItemType
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.util.performSuspending
import app.checklist.ChecklistDao
import app.checklist.LocalQueryFunction
import app.checklist.SubmissionSyncStatusConverter
import app.checklist.SyncStatusConverter2
import app.model.ChecklistLayerEntity
import app.model.ImageUpload
import app.model.SubmissionEntity
import app.model.TaskDefinitionEntity
import app.model.TaskEntity
import app.model.TaskWithDetails
import com.google.gson.Gson
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.LocalTaskEntities
import ixnozo.worknestbarista.data.dto.RecurrenceDetailsEmbeddable
import ixnozo.worknestbarista.data.dto.RecurrenceEmbeddable
import ixnozo.worknestbarista.data.dto.SubmissionData
import ixnozo.worknestbarista.data.dto.Task

/**
 * Maps the backend's tasks to the Room rows and the screen items, with the field choices of
 * BaseSyncManager's checklist sync. submissionDao is taken to match the DI's call; no member
 * needs it.
 */
class TaskMapper(private val gson: Gson, submissionDao: SubmissionSyncStatusConverter) {

    /**
     * A task has no layer of its own here, so its definition's layerId keys the layer row; the
     * layer's name and progress are not in the task and are stored empty.
     */
    fun toLocalEntities(tasks: List<*>, branchId: Long): LocalTaskEntities {
        val dtos = tasks as List<Task>
        val layers = dtos.map { ChecklistLayerEntity(it.definition.layerId, "", 0.0) }.distinctBy { it.layerId }
        val taskEntities = dtos.map {
            TaskEntity(it.taskInstanceId, it.instanceId, it.taskDefinitionId, it.scheduledTime, it.status, it.isLocked,
                it.definition.layerId, branchId.toInt(), it.completedBy?.firstName ?: "")
        }
        val definitions = dtos.map { it.definition }.distinctBy { it.taskId }.map { definition ->
            val recurrence = definition.recurrence
            val details = recurrence?.recurrenceDetails
            TaskDefinitionEntity(
                definition.taskId, definition.layerId, definition.taskName ?: "Untitled Task",
                definition.category?.name ?: "Uncategorized", definition.inputType, definition.requiresApproval,
                definition.lockWhenOverdue, definition.order,
                recurrence?.let {
                    RecurrenceEmbeddable(it.isRecurring, it.rruleString, it.startDateTime, it.durationMinutes, details?.let { d ->
                        // List fields are stored as JSON strings, and a null list as "[]", as in the sync.
                        RecurrenceDetailsEmbeddable(gson.toJson(d.byweekday ?: emptyList<Any>()), d.frequency ?: "",
                            gson.toJson(d.bymonthday ?: emptyList<Any>()), gson.toJson(d.specificTimes ?: emptyList<Any>()),
                            gson.toJson(d.relativeSchedules ?: emptyList<Any>()))
                    })
                },
                definition.guideImages, definition.category?.subCategory ?: definition.subCategory ?: "NONE"
            )
        }
        // LOG_ENTRY submissions belong to the log entry table, not to these rows, as in the sync.
        val submissions = dtos.flatMap { task ->
            task.submissions.filter { it.submissionType != PendingItemType.LOG_ENTRY }.map {
                SubmissionEntity(0, it.submissionId, task.taskInstanceId, it.inputType, it.value, it.submittedAt,
                    it.submittedBy?.firstName, it.submissionData?.let { data -> gson.toJson(data) })
            }
        }
        return LocalTaskEntities(layers, taskEntities, definitions, submissions)
    }

    /**
     * Goes through the stored form, so a task shown straight from the backend looks the same as
     * after it is saved and read back.
     */
    fun toDetailData(task: Task): ChecklistItemDetailData? {
        val entities = toLocalEntities(listOf(task), 0L)
        return toDetailData(TaskWithDetails(entities.taskEntities[0], entities.taskDefinitions[0], entities.submissions), emptyList())
            ?.copy(actionDeadlineDate = task.actionDeadlineDate, responsibleBy = task.responsibleBy)
    }

    /**
     * Stored tasks as screen items: their definitions and stored submissions are read in one pass,
     * as observeChecklist does for a layer; each task then maps with its local images.
     */
    suspend fun toDetailData(dao: ChecklistDao, imageDao: SyncStatusConverter2, tasks: List<TaskEntity>): List<ChecklistItemDetailData> {
        val details = performSuspending(dao.database, true, false) { connection ->
            val definitions = LongSparseArray<TaskDefinitionEntity?>().apply { tasks.forEach { put(it.taskDefinitionId.toLong(), null) } }
            val submissions = ArrayMap<String, MutableList<SubmissionEntity>>().apply { tasks.forEach { put(it.taskInstanceId, mutableListOf()) } }
            dao.loadTaskDefinitions(connection, definitions)
            dao.loadSubmissionsByOwner(connection, submissions)
            tasks.map { TaskWithDetails(it, definitions[it.taskDefinitionId.toLong()], submissions[it.taskInstanceId].orEmpty()) }
        }
        return details.mapNotNull {
            toDetailData(it, performSuspending(imageDao.database, true, false, LocalQueryFunction(it.task.taskInstanceId, 2)) as List<ImageUpload>)
        }
    }

    /**
     * A stored task as a screen item; null without a definition. The newest stored submission with
     * data gives comment, media and answer; local images not yet uploaded are shown with the
     * photos.
     */
    fun toDetailData(task: TaskWithDetails, imageUploads: List<ImageUpload>): ChecklistItemDetailData? {
        val definition = task.definition ?: return null
        val latest = task.submissions.filter { it.submissionData != null }.maxByOrNull { it.submittedAt ?: "" }
        val data = latest?.submissionData?.let { gson.fromJson(it, SubmissionData::class.java) }
        val pending = imageUploads.filter { !it.isUploaded }
        return ChecklistItemDetailData(
            taskInstanceId = task.task.taskInstanceId,
            definitionId = definition.definitionId,
            description = definition.taskName,
            comment = data?.comment,
            photoUrls = data?.images.orEmpty() + pending.map { it.localUri },
            videoUrls = data?.videos.orEmpty(),
            pendingUploadsCount = pending.size,
            imageUploads = imageUploads,
            qrCodeScannedValue = data?.qrValue,
            status = when (task.task.status) {
                "NOT_DONE" -> ChecklistItemStatus.notDone
                "COMPLETED" -> ChecklistItemStatus.completed
                "AWAITING_APPROVAL" -> ChecklistItemStatus.approvalPending
                "PENDING_ACTION" -> ChecklistItemStatus.pendingAction
                else -> ChecklistItemStatus.pending
            },
            category = definition.taskCategory,
            scheduledTime = task.task.scheduledTime,
            durationMinutes = definition.recurrence?.durationMinutes,
            inputTypeDefinition = definition.inputType ?: emptyList(),
            order = definition.orderNum,
            requiresApproval = definition.requiresApproval,
            lockWhenOverdue = definition.lockWhenOverdue,
            submittedAtString = latest?.submittedAt,
            completedBy = task.task.completedBy,
            syncStatus = null,
            yesNoSelection = data?.value,
            subCategory = definition.subCategory,
            guideImages = definition.guideImages
        )
    }
}
