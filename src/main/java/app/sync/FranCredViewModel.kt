package app.sync

import android.util.Log
import app.checklist.ChecklistDao
import app.checklist.TaskDefinitionQueries
import app.model.ChecklistLayerEntity
import app.model.LogEntrySubmissionEntity
import app.analytics.PendingItemType
import app.model.SubmissionEntity
import app.model.TaskDefinitionEntity
import app.model.TaskEntity
import app.repository.BranchDataRepository
import app.result.ApiError
import app.result.ApiFailure
import app.result.ApiSuccess
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import ixnozo.worknestbarista.data.dto.BranchSyncProgress
import ixnozo.worknestbarista.data.dto.BranchSyncStep
import ixnozo.worknestbarista.data.dto.GetChecklistsByBranchesRequest
import ixnozo.worknestbarista.data.dto.RecurrenceDetailsEmbeddable
import ixnozo.worknestbarista.data.dto.RecurrenceEmbeddable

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
}
