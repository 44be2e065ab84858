package app.sync

import android.util.Log
import android.content.Context
import app.checklist.ChecklistDao
import app.checklist.TaskDefinitionQueries
import app.model.ChecklistLayerEntity
import app.model.LogEntrySubmissionEntity
import app.analytics.PendingItemType
import app.analytics.SyncStatus2
import app.model.SubmissionEntity
import app.model.TaskDefinitionEntity
import app.model.TaskEntity
import app.model.LocalOutgoingSubmission
import app.repository.BranchDataRepository
import app.repository.TaskRepository
import app.result.ApiError
import app.result.ApiFailure
import app.result.ApiSuccess
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ixnozo.worknestbarista.data.dto.BranchSyncProgress
import ixnozo.worknestbarista.data.dto.BranchSyncStep
import ixnozo.worknestbarista.data.dto.GetChecklistsByBranchesRequest
import ixnozo.worknestbarista.data.dto.RecurrenceDetailsEmbeddable
import ixnozo.worknestbarista.data.dto.RecurrenceEmbeddable
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest
import ixnozo.worknestbarista.data.dto.SubmissionData
import ixnozo.worknestbarista.data.dto.SyncProgress

/**
 * Holds what the sync status view shows for one branch. stats and progress stay null until they
 * are known.
 */
data class BranchSyncStatusUiState(
    val branchId: Int,
    val branchName: String,
    val stats: BranchProgress?,
    val isLoadingStats: Boolean,
    val isSyncing: Boolean,
    val progress: BranchSyncProgress?,
    val syncErrorMessage: String?
)

/**
 * Syncs checklist data for a branch and publishes the running flag and step progress.
 */
open class FranCredViewModel (

    private val authRepository: BranchDataRepository,
    private val branchRepository: TaskDefinitionQueries,
    private val checklistRepository: ChecklistDao,
    private val dataSyncRepository: app.repository.DataSyncRepository,
    private val gson: Gson
) {


    private val _selectedTerminalForSync = MutableStateFlow<BranchSyncStatusUiState?>(null)

    private val branchSyncRunning = MutableStateFlow(false)

    /**
     * The zeroed starting value means that no branch sync has begun yet.
     */
    private val branchSyncProgress = MutableStateFlow(
        BranchSyncProgress(
            overallCompleted = 0,
            overallTotal = 0,
            currentBranchId = 0,
            currentBranchName = "",
            currentStep = BranchSyncStep.FETCHING_DATA,
            progressInStep = 0f
        )
    )

    private val completedSteps = MutableStateFlow(0)

    private val attemptCounter = MutableStateFlow(0)
    private val progressState = MutableStateFlow<SyncProgress?>(null)

    val syncProgress: StateFlow<SyncProgress?> = progressState.asStateFlow()

    // Fetches the checklist instances of one branch, stores their layers, definitions, tasks and
    // submissions, and reports the progress of each step.
    suspend fun initiateBranchSync(branchId: Int, branchName: String) {
        // These lists collect data from every instance, so that storage is written in one batch
        // after the loop.
        val pendingLayerEntityList = mutableListOf<ChecklistLayerEntity>()
        val pendingDefinitionEntityList = mutableListOf<TaskDefinitionEntity>()
        val pendingTaskEntityList = mutableListOf<TaskEntity>()
        val pendingSubmissionEntityList = mutableListOf<SubmissionEntity>()

        val pendingLogEntryEntityList = mutableListOf<LogEntrySubmissionEntity>()

        // Marks a sync as in progress before the request is sent.
        branchSyncRunning.value = true
        // Initialize a detailed progress state
        val initialProgress = BranchSyncProgress(
            overallCompleted = 1,
            overallTotal = 1,
            currentBranchId = branchId,
            currentBranchName = "Syncing Outlet...", // Generic message
            currentStep = BranchSyncStep.FETCHING_DATA, // Set the first step
            progressInStep = 0.1f
        )
        // Only one branch is synced, so overall progress is fixed at 1 of 1.
        branchSyncProgress.value = initialProgress

        val requestBody = GetChecklistsByBranchesRequest(
            branchIds = listOf(branchId),
            timezone = branchName,
            completeOutput = true
        )

        Log.d(
            getLogTag(),
            "Targeted sync: Requesting checklists for branch: $branchId"
        )

        when (val result = authRepository.fetchChecklists(requestBody)) {
            is ApiSuccess -> {
                val apiResponse = result.data
                // A success with no response wrapper is treated as an error, not as empty data.
                if (apiResponse == null) {
                    Log.e(
                        getLogTag(),
                        "Targeted sync Error: Received null API response wrapper from Resource.Success."
                    )
                    throw Exception("Received null API response wrapper from Resource.Success.")
                }

                val responseBody = apiResponse.data
                // A null data list skips all storing. Nothing local is replaced, yet the run still
                // ends at COMPLETED.
                if (responseBody != null) {
                    Log.d(
                        getLogTag(),
                        "Targeted sync: Successfully fetched ${responseBody.size} checklist instances for branch $branchId."
                    )

                    // --- STEP 2: SYNC CHECKLISTS ---
                    branchSyncProgress.value = branchSyncProgress.value.copy(
                        currentStep = BranchSyncStep.SYNCING_CHECKLISTS,
                        progressInStep = 0.3f
                    )

                    // Each instance contributes one layer row, which may repeat across instances.
                    responseBody.forEach { instance ->
                        // Queue data for batch processing
                        pendingLayerEntityList.add(
                            ChecklistLayerEntity(
                                layerId = instance.layerId,
                                layerName = instance.layerName,
                                percentageCompleted = instance.percentageCompleted,
                                0
                            )
                        )
                        // Progress is published on every task, so observers see many updates for a
                        // large checklist.
                        instance.tasks.forEachIndexed { index, task ->
                            // Tasks fill the progress range from 0.3 to 0.9
                            val taskProgress = index.toFloat() / maxOf(instance.tasks.size, 1) * 0.6f + 0.3f
                            branchSyncProgress.value = branchSyncProgress.value.copy(
                                currentStep = BranchSyncStep.SYNCING_TASKS,
                                progressInStep = taskProgress
                            )

                            // taskInstanceId is stored as a String, matching the key used for the
                            // submission and log rows below.
                            pendingTaskEntityList.add(
                                TaskEntity(
                                    taskInstanceId = task.taskInstanceId.toString(),
                                    checklistInstanceId = task.instanceId,
                                    taskDefinitionId = task.taskDefinitionId,
                                    scheduledTime = task.scheduledTime,
                                    taskInstanceStatus = task.status,
                                    isLocked = task.isLocked,
                                    layerId = instance.layerId,
                                    branchId,
                                    completedBy = task.completedBy?.firstName ?: ""
                                )
                            )

                            // --- CHECK DEFINITION AND QUEUE IT ---
                            task.definition?.let { taskDefinition ->
                                if (!pendingDefinitionEntityList.any { it.definitionId == taskDefinition.taskId }) {
                                    // Duplicate definitions are dropped by linear search on
                                    // taskId, and the first one seen wins. Many tasks can share a
                                    // definition.
                                    pendingDefinitionEntityList.add(
                                        TaskDefinitionEntity(
                                            definitionId = taskDefinition.taskId,
                                            layerId = taskDefinition.layerId,
                                            taskName = taskDefinition.taskName ?: "Untitled Task",
                                            category = taskDefinition.category?.name ?: "Uncategorized",
                                            inputType = taskDefinition.inputType,
                                            requiresApproval = taskDefinition.requiresApproval,
                                            lockWhenOverdue = taskDefinition.lockWhenOverdue,
                                            order = taskDefinition.order,
                                            recurrence = taskDefinition.recurrence?.let { recurrence ->
                                                RecurrenceEmbeddable(
                                                    recurrence.isRecurring,
                                                    recurrence.rruleString,
                                                    recurrence.startDateTime,
                                                    recurrence.durationMinutes,
                                                    recurrence.recurrenceDetails?.let { details ->
                                                        RecurrenceDetailsEmbeddable(
                                                            gson.toJson(details.byweekday ?: emptyList()),
                                                            details.frequency ?: "",
                                                            gson.toJson(details.bymonthday ?: emptyList()),
                                                            gson.toJson(details.specificTimes ?: emptyList()),
                                                            gson.toJson(details.relativeSchedules ?: emptyList())
                                                        )
                                                    }
                                                )
                                            },
                                            guideImages = taskDefinition.guideImages,
                                            categorySetting = taskDefinition.category.subCategory ?:  taskDefinition.subCategory ?: "NONE"
                                        )
                                    )
                                }
                            }

                            // This reads the local log entries once per task, before the server
                            // submissions are queued.
                            val localLogEntries = branchRepository.getLogEntriesForTask(task.taskInstanceId)

                            // --- STEP 3: QUEUE SUBMISSIONS ---
                            task.submissions.forEach { submission ->
                                if (submission.submissionType == PendingItemType.LOG_ENTRY) {
                                    // Server log entries are kept apart from the snapshot and
                                    // written through branchRepository.
                                    pendingLogEntryEntityList.add(
                                        LogEntrySubmissionEntity(
                                            submissionId = submission.submissionId,
                                            taskInstanceId = task.taskInstanceId.toString(),
                                            inputType = submission.inputType,
                                            value = submission.value,
                                            submittedAt = submission.submittedAt,
                                            submittedBy = submission.submittedBy?.firstName,
                                            submissionData = submission.submissionData?.let { gson.toJson(it) }
                                        )
                                    )
                                } else {
                                    // Submissions that are not log entries belong to the snapshot,
                                    // so the snapshot replaces them together with their tasks.
                                    pendingSubmissionEntityList.add(
                                        SubmissionEntity(
                                            submissionId = submission.submissionId,
                                            taskInstanceId = task.taskInstanceId.toString(),
                                            inputType = submission.inputType,
                                            value = submission.value,
                                            submittedAt = submission.submittedAt,
                                            submittedBy = submission.submittedBy?.firstName,
                                            submissionData = submission.submissionData?.let { gson.toJson(it) }
                                        )
                                    )
                                }
                            }

                            // Keep local log entries that have no server submission id yet
                            localLogEntries.forEach { entry ->
                                if (entry.submissionId == null &&
                                    task.submissions.none {
                                        // A local entry is dropped only if the server also sent a
                                        // LOG_ENTRY whose submission id is null. Local entries
                                        // that already have an id are never re-queued here.
                                        it.submissionType == PendingItemType.LOG_ENTRY &&
                                            it.submissionId == entry.submissionId
                                    }
                                ) {
                                    // Local entries are added to the same list as the server log
                                    // entries, so both are written in one insertLogEntries call.
                                    pendingLogEntryEntityList.add(entry)
                                }
                            }
                        }
                    }

                    // The layers, definitions, tasks and non-log submissions go through
                    // replaceLayerSnapshot as one call. Log entries are written afterwards in a
                    // separate call, so the snapshot is already stored if that second call throws.
                    try {
                        // We ensure atomicity here: all checklist/submission data is updated together.
                        checklistRepository.replaceLayerSnapshot(
                            branchId = branchId,
                            layers = pendingLayerEntityList.distinctBy { it.layerId },
                            definitions = pendingDefinitionEntityList.distinctBy { it.definitionId },
                            tasks = pendingTaskEntityList,
                            submissions = pendingSubmissionEntityList
                        )

                        // Skips the insert call when there are no log entries.
                        if (pendingLogEntryEntityList.isNotEmpty()) {
                            branchRepository.insertLogEntries(pendingLogEntryEntityList)
                        }

                        Log.i(
                            getLogTag(),
                            "Targeted sync: Data for branch $branchId saved successfully."
                        )
                    } catch (e: Exception) {
                        Log.e(
                            getLogTag(),
                            "Targeted sync: Failed to save data for branch $branchId.",
                            e
                        )

                        // Rethrown after logging so the caller still sees the save failure.
                        throw e
                    }
                }
            }
            is ApiError -> {
                val message = result.message ?: "An unknown error occurred."
                Log.e(getLogTag(), "Targeted sync Error: $message")
                // The server message, or a fallback message, becomes the exception text for the
                // caller.
                throw Exception(message)
            }
            is ApiFailure -> {}
        }

        // FINALIZE
        branchSyncProgress.value = branchSyncProgress.value.copy(
            currentStep = BranchSyncStep.COMPLETED,
            progressInStep = 1.0f
        )
        // Cleared only after COMPLETED has been published.
        branchSyncRunning.value = false
    }

    /**
     * A suspend function to process pending task completion submissions.
     *
     * The coroutine works through the pending task completions, sends each one to the backend and
     * records the outcome.
     */
    suspend fun processPendingCompletions2() {
        val tasksToProcess = dataSyncRepository.getAll()

        // An empty queue returns before any attempt is counted or progress is updated.
        if(tasksToProcess.isEmpty()){
            Log.i(logTag, "No pending task completions to process.")
            return
        }

        Log.i(logTag, "Found ${tasksToProcess.size} COMPLETION submissions to process.")

        // Entries are sent one after another. Each completeTask call suspends before the next
        // entry starts.
        tasksToProcess.forEach { queueEntry ->
            val taskId = queueEntry.taskInstanceOwnerId
            val submissionJson = queueEntry.submissionData
            Log.d(logTag, "Processing LOG_ENTRY submission for task: $taskId")

            if (submissionJson == null) {
                // Mark as failed if submission data is missing
                dataSyncRepository.scheduleSync(queueEntry.localId, SyncStatus2.SYNC_FAILED, queueEntry.retryCount + 1)
                // This return leaves before the try, so entries with no submission data are not
                // added to the attempt counter and do not trigger updateProgress.
                return@forEach
            }

            try {
                // Parsing into a plain Map is only to inspect keys. Malformed JSON throws here and
                // is handled by the catch below as a retryable failure.
                val jsonMap = gson.fromJson(submissionJson, Map::class.java)
                Log.d(logTag,jsonMap.toString())

                when (jsonMap) {
                    // Check if it's a LOG_ENTRY submission
                    else -> {
                        // Entries with a "target_employee" key get no status change and no retry
                        // increment here, but the finally block still counts them as an attempt.
                        if (!jsonMap.containsKey("target_employee")) {
                            val completionRequest = gson.fromJson(submissionJson, TaskCompletionRequest::class.java)
                            val apiResponse = dataSyncRepository.completeTask(taskId, completionRequest)

                            when (apiResponse) {
                                is ApiSuccess -> {
                                    // A success with a null body records nothing, so the entry
                                    // keeps its current status and retry count.
                                    apiResponse.value?.let { responseBody ->
                                        Log.i(logTag, "Task $taskId (local ID: ${queueEntry.localId}) completed successfully on backend. API ID: ${responseBody.id}")
                                        // Store the API ID returned by the backend
                                        dataSyncRepository.updateStatus(queueEntry.localId, queueEntry.retryCount, responseBody.id)
                                    }
                                }
                                is ApiError -> {
                                    Log.e(logTag, "Failed to complete task $taskId (local ID: ${queueEntry.localId}) on backend: ${apiResponse.message}")
                                    // Increment retry count and set status back to PENDING_SYNC to be retried later
                                    dataSyncRepository.scheduleSync(queueEntry.localId, SyncStatus2.PENDING_SYNC, queueEntry.retryCount + 1)
                                }
                                else -> {}
                            }
                        }else{
                            Log.d(logTag,"Found LOG_ENTRY submission, forwarding to log entry processor")
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(logTag, "Exception while processing completeTask for task $taskId: ${e.message}", e)
                // Leave the entry pending so it is retried later
                dataSyncRepository.scheduleSync(queueEntry.localId, SyncStatus2.PENDING_SYNC, queueEntry.retryCount + 1)
            } finally {
                // Count the attempt whatever the outcome
                attemptCounter.value++
                updateProgress()
            }
        }
    }

    /**
     * Performs the final sync of an OutgoingSubmission, sending all images
     * that were part of the latest submission update, and deletes the local copy on success.
     */
    private suspend fun syncSubmissionImages(
        apiId: Int,
        paths: List<String>,
        localCopy: LocalOutgoingSubmission
    ) {
        try {
            val submissionData = localCopy.submissionData
                ?.let { gson.fromJson(it, SubmissionData::class.java) }

            // This is reached both when the stored JSON is null and when Gson yields null for it.
            // Returning here leaves the local copy in place.
            if (submissionData == null) {
                Log.e(logTag, "Failed to parse submission data for task $apiId.")
                return
            }

            // Stored images come first and the new paths are appended after them, with no
            // de-duplication. For example, stored [a, b] plus new [c] gives [a, b, c].
            val allImagePaths = (submissionData.images ?: emptyList()).toMutableList()
            allImagePaths.addAll(paths)

            val completionRequest = TaskCompletionRequest(
                completed = submissionData.completed,
                comment = submissionData.comment,
                images = allImagePaths.toList(),
                videos = submissionData.videos ?: emptyList(),
                responsibleGroupIds = submissionData.responsibleGroupIds,
                qrValue = submissionData.qrValue,
                actionDeadlineDate = submissionData.actionDeadlineDate,
                value = submissionData.value
            )
            Log.d(logTag, "TaskCompletionRequest: $completionRequest")

            val updateResult = dataSyncRepository.updateSubmission(
                apiId.toString(),
                completionRequest
            )

            when (updateResult) {
                is Resource.Success -> {
                    // A success with null data counts as a failure, so the local copy is not
                    // deleted.
                    val apiResponse = updateResult.data ?: run {
                        Log.e(logTag, "Failed to update submission (API ID: $apiId) on backend: Received null API response wrapper from Resource.Success.")
                        return
                    }
                    Log.d(logTag, "Successfully updated submission (API ID: $apiId) on backend with all new images.")
                    // The local copy is removed only once the backend has accepted the full
                    // request. Every failure path keeps it.
                    dataSyncRepository.outgoingSubmissionDao.deleteById(
                        id = localCopy.localId
                    )
                    Log.i(logTag, "Local outgoing submission (local ID: ${localCopy.localId}) deleted as final sync is complete.")
                }
                is Resource.Error -> {
                    // The local copy is kept here.
                    val errorMessage = updateResult.message ?: "An unknown error occurred."
                    Log.e(logTag, "Failed to update submission (API ID: $apiId) on backend: $errorMessage")
                }
                is Resource.Loading -> {
                    // Nothing to do for a loading state.
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so callers see no failure. A throw from
            // deleteById also lands here.
            Log.e(logTag, "Error syncing final submission to backend for API ID $apiId: ${e.message}", e)
        }

    }

    /**
     * Performs the final sync of an OutgoingSubmission, sending all videos
     * that were part of the latest submission update, and deletes the local copy on success.
     */
    private suspend fun syncSubmissionVideos(
        apiId: Int,
        paths: List<String>,
        localCopy: LocalOutgoingSubmission
    ) {
        try {
            val submissionData = localCopy.submissionData
                ?.let { gson.fromJson(it, SubmissionData::class.java) }

            if (submissionData == null) {
                Log.e(logTag, "Failed to parse submission data for task $apiId.")
                return
            }

            // Stored videos come first and the new paths are appended after them, with no
            // de-duplication. For example, stored [v1] plus new [v2] gives [v1, v2].
            val allVideoPaths = (submissionData.videos ?: emptyList()).toMutableList()
            allVideoPaths.addAll(paths)

            val completionRequest = TaskCompletionRequest(
                completed = submissionData.completed,
                comment = submissionData.comment,
                images = submissionData.images ?: emptyList(),
                videos = allVideoPaths.toList(),
                responsibleGroupIds = submissionData.responsibleGroupIds,
                qrValue = submissionData.qrValue,
                actionDeadlineDate = submissionData.actionDeadlineDate,
                value = submissionData.value
            )
            Log.d(logTag, "TaskCompletionRequest: $completionRequest")

            val updateResult = dataSyncRepository.updateSubmission(
                apiId.toString(),
                completionRequest
            )

            when (updateResult) {
                is Resource.Success -> {
                    val apiResponse = updateResult.data ?: run {
                        Log.e(logTag, "Failed to update submission (API ID: $apiId) on backend: Received null API response wrapper from Resource.Success.")
                        return
                    }
                    Log.d(logTag, "Successfully updated submission (API ID: $apiId) on backend with all new videos.")
                    
                    // Deletion happens only on this success branch.
                    dataSyncRepository.outgoingSubmissionDao.deleteById(localCopy.localId)
                    Log.i(logTag, "Local outgoing submission (local ID: ${localCopy.localId}) deleted as final sync is complete.")
                }
                is Resource.Error -> {
                    val errorMessage = updateResult.message ?: "An unknown error occurred."
                    Log.e(logTag, "Failed to update submission (API ID: $apiId) on backend: $errorMessage")
                }
                is Resource.Loading -> {
                    // Nothing to do for a loading state.
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "Error syncing final video submission to backend for API ID $apiId: ${e.message}", e)
        }
    }

    /**
     * totalSteps is filled from completedSteps. Activity is true only while attempts stay below
     * completed and completed is positive. For example, 2 attempts with 5 completed is active, 5
     * with 5 is not, and 0 completed is never active.
     */
    private fun updateProgress() {
        val attempts = attemptCounter.value
        val completed = completedSteps.value
        val progress = SyncProgress(
            currentAttempt = attempts,
            totalSteps = completed,
            isActive = attempts < completed && completed > 0
        )
        progressState.value = progress
    }
}
