/*
 * Stores checklist task submissions, image-upload records and task lists in the local Room
 * database, and forwards submission updates to the server. saveSubmissionLocally is the main path:
 * it turns completion data into a TaskCompletionRequest and serializes it with Gson. It then
 * writes an outgoing-submission row, a submission row and any new image-upload rows in one
 * transaction, starts ChecklistSyncLauncher, and finally updates the task's local status as a best
 * effort. The other methods read or replace local task data, add or delete single image rows, or
 * look up the newest server submission id before a PATCH. Every method reaches its collaborators
 * by casting the Any fields set in the constructor.
 */
package app.sync

import app.repository.UserPreferencesRepository
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import android.util.Log
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import com.google.gson.Gson
import app.checklist.ChecklistDao
import app.checklist.ImageUploadAction
import app.checklist.LocalQueryFunction
import app.checklist.SubmissionSyncStatusConverter
import app.checklist.TaskDefinitionQueries
import app.checklist.TaskStatusAction
import app.model.ImageUpload
import app.model.LocalOutgoingSubmission
import app.model.SubmissionEntity
import app.model.TaskEntity
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import app.repository.DataStoreHolder
import app.repository.TaskRepository
import app.sync2.ChecklistSyncLauncher
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.LocalTaskEntities
import ixnozo.worknestbarista.data.dto.LogEntryUserSubmission
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest

/**
 * The fields are untyped, and each method casts a field to the type it needs, so a method only
 * works when its field holds that type.
 */
class SubmissionUseCase {
    /**
     * Used only to start ChecklistSyncLauncher, on both the success and the failure path of
     * saveSubmissionLocally.
     */
    val context: Context
    /**
     * Cast to TaskRepository: saveSubmissionLocally uses its database and DAO-like members for the
     * transactional inserts, and updateSubmission uses its server call.
     */
    val backendClient: Any
    /**
     * Cast to DataStoreHolder; its dataStore runs the ImageUpload queries and is also handed to
     * the mapper in loadAndMapTasks.
     */
    val database: Any
    /**
     * Serializes completion requests here and parses log-entry JSON in the companion.
     */
    val gson: Any
    /**
     * Cast to ChecklistDao for task queries, bulk replacement, status updates and the
     * submission-id lookup.
     */
    val taskDataSource: Any
    /**
     * Cast to TaskMapper, which converts in both directions: tasks to local entities and local
     * rows to detail data.
     */
    val entityMapper: Any
    /**
     * Cast to UserPreferencesRepository; only its layersFlow is read.
     */
    val taskRepository: Any
    val imageUploadDataSource: Any
    val checklistDataSource: Any

    /**
     * Parameters are typed, but they are stored in Any fields, so each later cast matches the type
     * given here.
     */
    constructor(
        backendClient: TaskRepository,
        database: DataStoreHolder,
        gson: Gson,
        taskDataSource: ChecklistDao,
        entityMapper: TaskMapper,
        context: Context,
        taskRepository: UserPreferencesRepository,
        imageUploadDataSource: SubmissionSyncStatusConverter,
        checklistDataSource: TaskDefinitionQueries
    ) {
        this.backendClient = backendClient
        this.database = database
        this.gson = gson
        this.taskDataSource = taskDataSource
        this.entityMapper = entityMapper
        this.context = context
        this.taskRepository = taskRepository
        this.imageUploadDataSource = imageUploadDataSource
        this.checklistDataSource = checklistDataSource
    }

    suspend fun deleteLocalImageUri(localUri: String): Result<Unit> {
        if (!localUri.startsWith("content://") && !localUri.startsWith("file://")) {
            Log.w("SubmissionUseCase", "URI is not a local file/content URI. Skipping local DB delete.")
            return Result.success(Unit)
        }

        return try {
            val imageUploadDao = (this.database as DataStoreHolder).dataStore
            performSuspending(imageUploadDao.database, false, true, LocalQueryFunction(localUri, 1))
            Log.d("SubmissionUseCase", "Successfully deleted local image URI from ImageUpload table: $localUri")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("SubmissionUseCase", "Failed to delete local image URI from ImageUpload table: $e")
            Result.failure(e)
        }
    }

    /**
     * If selectedDate is null, no query runs and the result is an empty success. A null filters
     * list is queried as an empty list. An empty query result skips the mapper.
     */
    suspend fun loadAndMapTasks(selectedDate: Int?, tlsVersionString: String?, filters: List<Any>?): Result<List<Any>> {
        return try {
            // Suspends until layersFlow emits its first value.
            val layersList = (this.taskRepository as UserPreferencesRepository).layersFlow.first()

            val taskEntities = if (selectedDate == null) {
                null
            } else {
                (this.taskDataSource as ChecklistDao).queryBranchTasks(selectedDate, tlsVersionString, filters.orEmpty() as List<Int>)
            }
            val tasks = taskEntities ?: emptyList()

            if (tasks.isEmpty()) {
                Result.success(emptyList())
            } else {
                Result.success((entityMapper as TaskMapper).toDetailData(this.taskDataSource as ChecklistDao, (this.database as DataStoreHolder).dataStore, tasks))
            }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into a
            // failed Result.
            if (e is CancellationException) throw e
            Log.e("SubmissionUseCase", "Exception in loadAndMapTasks: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Rejects a URI whose string form is blank. Otherwise it inserts one ImageUpload row keyed by
     * taskId in a writable transaction and reports any exception as failure.
     */
    suspend fun saveImageUriMetadata(taskId: String, localUri: Uri): Result<Unit> {
        val localUriString = localUri.toString()

        if (localUriString.isBlank()) {
            return Result.failure(IllegalArgumentException("Local URI cannot be blank."))
        }

        val imageUpload = ImageUpload(
            checklistItemId = taskId,
            localUri = localUriString
        )

        return try {
            val imageUploadDao = (this.database as DataStoreHolder).dataStore
            performSuspending(imageUploadDao.database, false, true, ImageUploadAction(imageUploadDao, imageUpload, 0))

            Log.d("SubmissionUseCase", "Successfully saved new image URI metadata for task $taskId")

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("SubmissionUseCase", "Failed to save new image URI to ImageUpload table: $e")
            Result.failure(e)
        }
    }

    /**
     * The mapper splits tasks into layers, task entities, definitions and submissions, stamped
     * with lastSync. They are replaced inside one transaction, so a throw rolls back the whole
     * replacement.
     */
    suspend fun saveLocalEntities(tasks: List<Any>, lastSync: Long): Result<Unit> {
        return try {
            // Use injected mapper (instance method)
            val entities: LocalTaskEntities = (entityMapper as TaskMapper).toLocalEntities(tasks, lastSync)

            // Save all entities in a single transaction
            val checklistDao = taskDataSource as ChecklistDao
            performInTransactionSuspending(checklistDao.database) {
                checklistDao.replaceChecklistData(
                    entities.layers,
                    entities.taskEntities,
                    entities.taskDefinitions,
                    entities.submissions
                )
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun saveSubmissionLocally(
        isComplete: Boolean,
        completionData: ChecklistItemDetailData,
        newDiffedQuestions: List<Any>?,
        taskId: String?
    ): TaggedValue {
        // Kept only when isComplete is true, the current status is not AWAITING_APPROVAL, and
        // either diffed questions exist or the current status is PENDING_ACTION.
        var newStatus = "AWAITING_APPROVAL"
        val checklistDao = this.taskDataSource as ChecklistDao
        val taskInstanceId = completionData.taskInstanceId
        val imageDao = (this.database as DataStoreHolder).dataStore
        // A read-only query of the ImageUpload rows already stored for this task instance. Their
        // URIs form a set so the same local image is not inserted twice.
        val imageUploads = performSuspending(
            imageDao.database,
            true,
            false,
            LocalQueryFunction(completionData.taskInstanceId, 2, imageDao)
        ) as List<ImageUpload>
        val localUploadUris: Set<String> = imageUploads.map { it.localUri }.toSet()

        // Timestamp in UTC, formatted with an offset, so it ends in "Z".
        val isoOffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val comment = completionData.comment
        val iCompletionRequest = mutableListOf<String>()
        // Only remote photo URLs go into the request; local URIs are tracked as ImageUpload rows
        // instead.
        for (photo in completionData.photoUrls) {
            if (!photo.startsWith("content://") && !photo.startsWith("file://")) {
                iCompletionRequest.add(photo)
            }
        }

        // Built positionally. The video list is always empty, and newDiffedQuestions is cast
        // unchecked to List<Int>?.
        val completionRequest = TaskCompletionRequest(
            isComplete,
            comment,
            iCompletionRequest,
            emptyList(),
            completionData.qrCodeScannedValue,
            newDiffedQuestions as List<Int>?,
            taskId,
            completionData.yesNoSelection
        )
        // The same JSON is stored both in the outgoing submission and in the submission entity.
        val localData = (this.gson as Gson).toJson(completionRequest)

        val pendingSubmissionObj = LocalOutgoingSubmission(
            taskInstanceOwnerId = taskInstanceId,
            submissionData = localData
        )
        // isComplete is stored as the string "true" or "false", with the type fixed to
        // "COMPLETION".
        val status = if (isComplete) "true" else "false"
        val submissionEntity = SubmissionEntity(
            0L,
            null,
            taskInstanceId,
            "COMPLETION",
            status,
            isoOffsetDateTime,
            null,
            localData
        )

        // Local images not yet tracked in the ImageUpload table
        val sortedList: MutableList<String> = ArrayList()
        for (item in completionData.photoUrls) {
            if (!item.isBlank() &&
                (item.startsWith("content://") || item.startsWith("file:///")) &&
                !localUploadUris.contains(item)
            ) {
                sortedList.add(item)
            }
        }

        val finalImageUploads = sortedList.map {
            ImageUpload(
                checklistItemId = completionData.taskInstanceId,
                localUri = it
            )
        }

        // Failures of these three inserts are caught by the outer catch and returned as an error
        // message.
        try {
            val dispatcher2 = this.backendClient as TaskRepository
            // All three inserts share one Room transaction, so a failure in any of them, such as a
            // constraint violation, rolls back the other two.
            dispatcher2.database.withTransaction {
                performSuspending(dispatcher2.syncHelper.database, false, true) { dispatcher2.syncHelper.adapter.insertAndReturnId(it, pendingSubmissionObj) }
                performSuspending(dispatcher2.branchCache.database, false, true) { dispatcher2.branchCache.adapter.insertAndReturnId(it, submissionEntity) }
                performSuspending(dispatcher2.offlineQueue.database, false, true) { dispatcher2.offlineQueue.logEntryUpdater.insertAndReturnIdsList(it, finalImageUploads) }
            }

            Log.d("SubmissionUseCase", "Successfully saved submission data to local DB for task $taskInstanceId.")

            // Started only after the transaction has committed.
            ChecklistSyncLauncher.start(this.context)

            // Kept in its own try, so a failed status update is only logged and the save still
            // counts as successful.
            try {
                val finalTask = performSuspending(
                    checklistDao.database,
                    true,
                    false,
                    LocalQueryFunction(taskInstanceId, 0)
                ) as TaskEntity?

                if (finalTask != null) {
                    // Examples: isComplete false gives PENDING_ACTION. True with current
                    // AWAITING_APPROVAL gives COMPLETED. True with current PENDING_ACTION stays
                    // AWAITING_APPROVAL.
                    val currentStatus = finalTask.status
                    if (!isComplete) {
                        newStatus = "PENDING_ACTION"
                    } else if (currentStatus == "AWAITING_APPROVAL") {
                        newStatus = "COMPLETED"
                    } else if (newDiffedQuestions.isNullOrEmpty() && currentStatus != "PENDING_ACTION") {
                        newStatus = "COMPLETED"
                    }
                    performSuspending(checklistDao.database, false, true, TaskStatusAction(newStatus, taskInstanceId, 0))
                    Log.d("SubmissionUseCase", "Locally updated task $taskInstanceId status to $newStatus")
                }
            } catch (e: Exception) {
                Log.w("SubmissionUseCase", "Failed to perform immediate local status update: " + e.message)
            }

            return TaggedValueThird(Unit, null)
        } catch (e2: Exception) {
            Log.e("SubmissionUseCase", "Failed to save submission locally for task $taskInstanceId", e2)
            // A constraint violation gets the "out of sync" message; every other exception gets
            // the generic retry message.
            val message = if (e2 is SQLiteConstraintException) {
                "Failed to save submission. Data is out of sync. Please try again after syncing."
            } else {
                "Failed to save submission locally. Please try again."
            }
            // The sync launcher runs on this failure path too, matching the message's advice to
            // retry after syncing.
            ChecklistSyncLauncher.start(this.context)
            return TaggedValueFirst(null, message)
        }
    }

    /**
     * Approves (isComplete) or sends back an item's stored submission at the server:
     * PATCH checklists/submissions/{id} for the latest submission that the server gave this task.
     */
    suspend fun updateSubmission(
        isComplete: Boolean,
        item: ChecklistItemDetailData,
        responsibleGroupIds: List<Int>?,
        actionDeadlineDate: String?
    ): TaggedValue {
        // Picks the newest row for this item that has a server id, ordered by localSubmissionId
        // descending. If no such row exists, it returns an error without contacting the server.
        val submissionId = performSuspending((this.taskDataSource as ChecklistDao).database, true, false) { connection ->
            connection.prepare("SELECT apiSubmissionId FROM submissions WHERE taskInstanceOwnerId = ? AND apiSubmissionId IS NOT NULL ORDER BY localSubmissionId DESC LIMIT 1").use {
                it.bindText(1, item.taskInstanceId)
                if (it.step()) it.getLong(0) else null
            }
        } ?: return TaggedValueFirst(null, "No submission found for this item.")
        // Unlike the local save, this request sends photoUrls unfiltered and includes videoUrls.
        val request = TaskCompletionRequest(isComplete, item.comment, item.photoUrls, item.videoUrls, item.qrCodeScannedValue,
            responsibleGroupIds, actionDeadlineDate, item.yesNoSelection)
        return (this.backendClient as TaskRepository).updateSubmission(submissionId.toString(), request)
    }

    companion object {

        @JvmStatic
        fun parseLogEntrySubmission(useCase: SubmissionUseCase, itemJson: String?): LogEntryUserSubmission? {
            if (itemJson == null || itemJson.isBlank()) return null
            try {
                val parsedItem = (useCase.gson as Gson).fromJson(itemJson, Map::class.java)
                if (parsedItem is Map<*, *>) {
                    val tid = parsedItem["target_employee"] as? String
                    if (tid != null) {
                        val dynamicFieldsData = parsedItem["dynamicFields"]
                        val dynamicFields = if (dynamicFieldsData is Map<*, *>) {
                            (dynamicFieldsData as Map<String, Any>).mapValues { it.value.toString().uppercase() }
                        } else {
                            val dfRaw = (parsedItem as Map<String, Any>).filterKeys {
                                it.endsWith("_key") || it == "attendance_id"
                            }
                            dfRaw.mapValues { it.value.toString().uppercase() }
                        }
                        return LogEntryUserSubmission(tid, dynamicFields, parsedItem["comment"] as? String, null)
                    }
                }
            } catch (e: Exception) {
                // Parse errors are only logged, and the method falls through to return null.
                android.util.Log.w("SubmissionUseCase", "Error parsing LOG_ENTRY submission: ${e.message}")
            }
            return null
        }
    }
}
