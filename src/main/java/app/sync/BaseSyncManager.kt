/*
 * Pushes locally stored task completions, log entries, images and videos to the backend and pulls
 * checklist data back into Room, publishing progress through state flows. runFullSync runs the
 * push steps in a fixed order and then downloads checklists for all of the user's branches, while
 * runBranchSync refreshes one branch through syncBranchChecklists. The order matters: completions
 * first store the server submission id that the image and video steps need, and the image step
 * keeps a task's local copy while videos remain so the video step can send both lists. Every step
 * reports through shared MutableStateFlow fields exposed as read-only flows, and the attempt
 * counter feeds both updateProgress and combinedProgress.
 */
package app.sync

import android.content.Context
import android.util.Log
import android.net.Uri
import androidx.core.net.toUri
import com.google.gson.Gson
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import app.checklist.TaskDefinitionQueries
import androidx.room.util.performSuspending
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import app.repository.LogRepository
import app.checklist.SyncStatusUpdate
import app.repository.BranchDataRepository
import app.repository.DataStoreHolder
import app.repository.S3UploadService
import app.repository.TaskRepository
import app.repository.UserPreferencesHolder
import app.repository.UserPreferencesRepository
import app.checklist.ChecklistDao
import app.checklist.LambdaDispatch
import app.checklist.LocalQueryFunction
import app.checklist.ImageUploadAction
import app.checklist.StatusUpdateAction
import app.model.ImageUpload
import app.model.VideoUpload
import app.model.LocalOutgoingSubmission
import app.model.ChecklistLayerEntity
import app.model.LogEntrySubmissionEntity
import app.model.SubmissionEntity
import app.model.TaskDefinitionEntity
import app.model.TaskEntity
import app.model.LocalOutgoingLogEntrySubmission
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.ChecklistInstance
import app.dispatch.DaoActionFunction
import ixnozo.worknestbarista.data.dto.GenerateUploadUrlResponse
import app.analytics.PendingItemType
import app.analytics.FlowType
import app.analytics.SyncStatus2
import ixnozo.worknestbarista.data.dto.BranchSyncProgress
import ixnozo.worknestbarista.data.dto.BranchSyncStep
import ixnozo.worknestbarista.data.dto.SyncProgress
import ixnozo.worknestbarista.data.dto.GetChecklistsByBranchesRequest
import ixnozo.worknestbarista.data.dto.RecurrenceDetailsEmbeddable
import ixnozo.worknestbarista.data.dto.RecurrenceEmbeddable
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.LogEntryResponse
import ixnozo.worknestbarista.data.dto.SubmissionData
import ixnozo.worknestbarista.data.dto.TaskCompleteResponse
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest

/**
 * Handles end-to-end synchronization between local Room storage and the remote API.
 *
 * Central logic for pushing pending submissions/images and pulling branch checklists.
 *
 * Core checklist synchronization functionality
 *
 * Base for sync managers that push locally completed task submissions to the backend and expose
 * how many were attempted.
 */
open class BaseSyncManager(
    val taskRepository: TaskRepository,
    val dataStoreHolder: DataStoreHolder,
    val apiClient: UserPreferencesHolder,
    val s3Uploader: S3UploadService,
    val database: BranchDataRepository,
    val analyticsTracker: UserPreferencesRepository,
    val appPreferences: LogRepository,
    val branchRepository: TaskDefinitionQueries,
    val checklistRepository: ChecklistDao,
    val gson: Gson,
    val context: Context, // Context for file access
) {

    // --- Mutable state for tracking completed steps ---
    val completedSteps = MutableStateFlow(0)
    // --- State for total attempts (successes + failures) ---
    /**
     * Serves as the total in combinedProgress, with completedSteps as the count done: 3 of 4
     * yields 0.75, and while this stays 0 the fraction reads 0 instead of dividing by zero.
     *
     * Mutable source for attemptCount; incremented once per submission that gets past the
     * null-data check, and never reset here.
     */
    val attemptCounter = MutableStateFlow(0)

    /**
     * Read-only view of attemptCounter for collectors outside the sync loops; it changes whenever
     * either completion loop finishes an attempt.
     */
    val attemptCount: StateFlow<Int> = attemptCounter.asStateFlow()
    /**
     * Holds the last SyncProgress built by updateProgress, starting at zero counts with the flag
     * false, and is rebuilt after every counted attempt in both completion loops.
     */
    val progressState = MutableStateFlow(SyncProgress(0, 0, false))
    /**
     * A second read-only view of progressState, the same flow that syncProgress exposes, so both
     * see every update at the same time.
     */
    val config = progressState.asStateFlow()

    // Progress fraction derived from the two counters, shared while collected.
    val combinedProgress: StateFlow<Float> = combine(
        attemptCounter,
        completedSteps,
    ) { total, completed ->
        if (total > 0) completed.toFloat() / total else 0f
    }.stateIn(
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        SharingStarted.WhileSubscribed(5000),
        0f,
    )

    // Sync state
    val isSyncing = MutableStateFlow(false)
    /**
     * True from the start of runFullSync or runBranchSync until that method's finally block, so a
     * run that throws still ends with this cleared.
     */
    val isSyncingFlow = isSyncing.asStateFlow()
    /**
     * Same underlying flow as config; in this class updateProgress is the only place that writes
     * progressState.
     */
    val syncProgress: StateFlow<SyncProgress> = progressState.asStateFlow()
    /**
     * Human-readable label of the current step; after a failure it keeps the exception message
     * behind the "Sync failed" or "Branch sync failed" prefix until the next run overwrites it.
     */
    val statusMessage = MutableStateFlow("")
    val statusMessageFlow = statusMessage.asStateFlow()
    /**
     * Current step number within runFullSync, moving through 1, 2, 3 and 4; it is not reset when
     * the run ends, so it keeps 4 after a finished run or the last step reached after a failure.
     */
    val branchCount = MutableStateFlow(0)
    val branchCountFlow = branchCount.asStateFlow()
    /**
     * runFullSync sets this to 4, the number of steps, before starting, so together with
     * branchCount a screen can show a reading such as step 2 of 4.
     */
    val failedCount = MutableStateFlow(0)
    val failedCountFlow = failedCount.asStateFlow()

    // --- State for branch sync status ---
    val branchSyncRunning = MutableStateFlow(false)
    /**
     * Set by runBranchSync, syncChecklists and syncBranchChecklists; both runners clear it in
     * their finally blocks, so an exception inside a branch download does not leave it true.
     */
    val isBranchSyncingFlow = branchSyncRunning.asStateFlow()
    /**
     * Starts with zero counts, an empty label and the FETCHING_DATA step.
     *
     * Placeholder progress until the first branch starts; the zero counts and blank name mean no
     * branch has been processed yet.
     */
    val branchSyncProgress = MutableStateFlow(BranchSyncProgress(0, 0, 0, "", BranchSyncStep.FETCHING_DATA))
    /**
     * Not reset between runs: after a run it keeps the last branch's index, step and fraction, and
     * it shows COMPLETED with 1.0 only after a download that succeeded.
     */
    val branchSyncProgressFlow = branchSyncProgress.asStateFlow()

    /**
     * Subclasses override this to tag every log call made by the shared methods; each log line in
     * this class reads the tag through this method rather than from a constant.
     */
    open fun getLogTag(): String = "BaseSyncManager"

    /**
     * Main sync operation
     */
    suspend fun runFullSync( token: String) {
        // Read before the sync state is touched; a failure here leaves the state unchanged
        val user: UserDto? = analyticsTracker.branchesFlow.firstOrNull()

        // The try covers every step, so the first step that throws ends the run; later steps are
        // not attempted, and the exception reaches the caller after the status text is set.
        try {
            // When no user is emitted, or the user has no appFlow, the run is treated as USER_FLOW
            // and checklist data is downloaded in the last step.
            val currentFlow = user?.appFlow ?: FlowType.USER_FLOW
            // Set inside the try so that the finally block is the single place that clears it,
            // whichever step fails.
            isSyncing.value = true
            failedCount.value = 4 // Initialize with 4 steps for full sync

            // STEP 1: Process Pending Completions2
            branchCount.value = 1
            // Completions run first because they store the server id on each local submission, and
            // syncPendingImages and syncPendingVideoUploads skip any task whose submission still
            // lacks that id.
            statusMessage.value = "Processing pending completions..."
            processPendingCompletions2()
            branchCount.value = 2

            // STEP 2: Process Pending Completions
            statusMessage.value = "Syncing log entries..."
            // Sends the separate queue of LocalOutgoingLogEntrySubmission rows; its attempts add
            // to the same attemptCounter as the completion step, so the progress fraction spans
            // both queues.
            processPendingCompletions()
            branchCount.value = 3

            // STEP 3: Sync checklist images
            statusMessage.value = "Uploading images..."
            // Images go before videos: syncSubmissionImages keeps a task's local copy while that
            // task still has unsynced videos, so the video step can send the merged image and
            // video lists in one update.
            syncAll()

            // STEP 3.5: Sync pending video uploads
            statusMessage.value = "Uploading videos..."
            // A task's videos are sent only once its local submission holds a server id, so this
            // step also depends on the completion step having run first.
            syncPendingVideoUploads()

            // STEP 4: Sync Checklist Data (Only for USER_FLOW)
            if (currentFlow == FlowType.USER_FLOW) {
                branchCount.value = 4
                statusMessage.value = "Downloading checklist data..."
                // The token is passed as syncChecklists' only argument, and that method sends it
                // as the second field of each branch request.
                syncChecklists( token)
            } else {
                // For non-USER_FLOW, count step 4 as completed
                branchCount.value = 4
                // This text is replaced on the next line by the success message, so non-USER_FLOW
                // runs end with the same status text as USER_FLOW runs.
                statusMessage.value = "Sync completed"
            }
            statusMessage.value = "Sync completed successfully"

        } catch (e: Exception) {
            // The error is logged and turned into the status text, then rethrown so the caller
            // still sees it; the finally block runs after the rethrow.
            Log.e(getLogTag(), "Exception during sync", e)
            statusMessage.value = "Sync failed: ${e.message}"
            throw e
        } finally {
            // Runs on success, failure and cancellation; clearing branchSyncRunning here also
            // covers syncChecklists, which resets it only when it returns normally.
            isSyncing.value = false
            branchSyncRunning.value = false
        }
    }

    /**
     * Branch-specific sync operation
     */
    suspend fun runBranchSync(branchId: Int, token: String) {
        // Both flags are set before the try, and the finally block below clears them whatever
        // happens inside.
        isSyncing.value = true
        branchSyncRunning.value = true

        try {
            // Unlike runFullSync, no pending completions or uploads are pushed first; only this
            // branch's checklist data is downloaded and stored.
            statusMessage.value = "Starting targeted branch sync..."
            Log.i(getLogTag(), "Starting targeted branch sync for branch ID: $branchId")

            // Sync Checklist Data for specific branch
            syncBranchChecklists(branchId, token)
            statusMessage.value = "Branch sync completed successfully"
        } catch (e: Exception) {
            // Any failure from syncBranchChecklists, including the exceptions it throws for API
            // errors, is logged, turned into the status text and rethrown.
            Log.e(getLogTag(), "Exception during targeted branch sync", e)
            statusMessage.value = "Branch sync failed: ${e.message}"
            throw e
        } finally {
            // Clears both flags even when syncBranchChecklists throws before its own reset at the
            // end.
            isSyncing.value = false
            branchSyncRunning.value = false
        }
    }

    /**
     * Open hook for the image step of runFullSync; subclasses can override it to add or replace
     * uploads, while the base version only calls syncPendingImages.
     */
    open suspend fun syncAll(
    ) {
        syncPendingImages()

    }

    /**
     * Process tasks that are completed locally but pending backend sync
     */
    suspend fun processPendingCompletions() {
        val tag = getLogTag()
        // Read the pending submissions straight from the local database
        val pendingSubmissions: List<LocalOutgoingLogEntrySubmission> =
            performSuspending(taskRepository.database, true, false, DaoActionFunction(null, 7)) as List<LocalOutgoingLogEntrySubmission>

        // An empty queue returns before touching the counters, so attemptCounter and progressState
        // stay as they were.
        if (pendingSubmissions.isEmpty()) {
            Log.i(tag, "No pending task completions to process.")
            return
        }

        Log.i(tag, "Found ${pendingSubmissions.size} tasks pending completion processing.")

        // Submissions are sent one at a time in the order the query returned them; each one has
        // its own try, so one failure does not stop the loop.
        for (submission in pendingSubmissions) {
            val formData = submission.submissionData
            val taskId = submission.taskInstanceOwnerId

            if (formData == null) {
                Log.w(tag, "Submission ID ${submission.localId} for task $taskId has no submissionData. Skipping.")
                // A row without form data is marked SYNC_FAILED instead of being left pending,
                // with its retry count raised by one.
                appPreferences.runTransaction(submission.localId, SyncStatus2.SYNC_FAILED, submission.retryCount + 1)
                continue // Continue to the next submission
            }

            try {
                // Step 1: Parse the stored form data and drop the "completed" field
                val cleanedMap = gson.fromJson(formData, MutableMap::class.java) as MutableMap<String, Any?>
                cleanedMap.remove("completed")
                
                // Worked example: {"completed":true,"value":"5","dynamicFields":{"temp":"4"}}
                // becomes {"value":"5","temp":"4"}. A dynamic key that matches a root key
                // overwrites the root value, because putAll runs last.
                val dynamicFieldsMap = cleanedMap.remove("dynamicFields")
                // When dynamicFields is missing or is not an object, it has already been removed
                // above and nothing is merged into the root.
                if (dynamicFieldsMap is Map<*, *>) {
                    // Flatten dynamic fields by merging them into the root map.
                    cleanedMap.putAll(dynamicFieldsMap as Map<String, Any?>)
                    Log.d(tag, "Flattened ${dynamicFieldsMap.size} dynamic fields to root level")
                }

                // The later cast to Map<String, String> is unchecked because of type erasure, so
                // values such as the Doubles Gson produced are passed on unchanged.
                val cleanedFormData: Map<String, Any?> = cleanedMap
                
                // The TaggedValueThird result is handled as success, and the returned
                // LogEntryResponse id is written back through SyncStatusUpdate; if its value is
                // null the row is left as it is, with no status change and no retry increment, and
                // TaggedValueSecond also leaves it unchanged.
                Log.d(tag, "Submitting log entry for task $taskId: ${gson.toJson(cleanedFormData)}")

                // Step 2: Call the repository.
                when (val response = appPreferences.sendLogEntry(taskId, cleanedFormData as Map<String, String>)) {
                    is TaggedValueThird -> {
                        (response.value as LogEntryResponse?)?.let { logResponse ->
                            Log.i(tag, "Task $taskId (local ID: ${submission.localId}) completed successfully on backend. API ID: ${logResponse.id}")
                            // Step 3: Record the successful sync locally together with the API ID
                            performSuspending(taskRepository.database, false, true, SyncStatusUpdate(submission.localId, submission.retryCount, logResponse.id, 0, null))
                        }
                    }
                    is TaggedValueFirst -> {
                        // A backend failure keeps the row pending with one more retry; nothing in
                        // this method caps the count, so the row is offered again on every later
                        // run.
                        Log.e(tag, "Failed to complete task $taskId (local ID: ${submission.localId}) on backend: ${response.message}")
                        // Status remains PENDING_SYNC, but the retry count goes up
                        appPreferences.runTransaction(submission.localId, SyncStatus2.PENDING_SYNC, submission.retryCount + 1)
                    }
                    is TaggedValueSecond -> {}
                }
            } catch (e: Exception) {
                // Parse errors from Gson and exceptions thrown by sendLogEntry end up here and get
                // the same treatment as a backend failure.
                Log.e(tag, "Exception while processing log entry for task $taskId: ${e.message}", e)
                // Status remains PENDING_SYNC, but the retry count goes up
                appPreferences.runTransaction(submission.localId, SyncStatus2.PENDING_SYNC, submission.retryCount + 1)
            } finally {
                // Count every submission that reached the backend step, whatever the outcome
                attemptCounter.value++
                updateProgress()
            }
        }
    }

    /**
     * Perform full checklist sync for all user's branches
     */
    suspend fun syncChecklists(userJson: String) {
        // Reads the user once from userFlow, a different flow from the branchesFlow that
        // runFullSync and the upload steps read. Branches without a branchId are dropped, and a
        // null user or an empty id list ends the method before branchSyncRunning is set.
        val user = analyticsTracker.userFlow.first()
        val userBranchIds = user?.branches?.mapNotNull { it.branchId } ?: emptyList()
        if (userBranchIds.isEmpty()) {
            Log.e(getLogTag(), "User has no assigned branches. Sync cannot proceed.")
            return
        }

        // Results of all branches are collected in memory and written once at the end, so a
        // failure in any branch leaves Room unchanged by this run.
        val allLayers = mutableListOf<ChecklistLayerEntity>()
        val allDefinitions = mutableListOf<TaskDefinitionEntity>()
        val allTasks = mutableListOf<TaskEntity>()
        val allSubmissions = mutableListOf<SubmissionEntity>()
        val allLogEntries = mutableListOf<LogEntrySubmissionEntity>()
        // Cleared by any branch that does not reach branchDataSaved, so one bad branch blocks the
        // write for all of them.
        var overallSyncSuccessful = true
        branchSyncRunning.value = true

        val totalBranches = userBranchIds.size
        var branchIndex = 0
        for (branchId in userBranchIds) {
            // branchIndex is 1-based: for three branches the progress shows 1 of 3, 2 of 3 and 3
            // of 3, each starting at 0.1.
            branchIndex++
            branchSyncProgress.value = BranchSyncProgress(
                branchIndex, totalBranches, branchId, "Outlet $branchId",
                BranchSyncStep.FETCHING_DATA, progress = 0.1f
            )
            // Each branch is requested on its own; userJson fills the request's second field and
            // the third is true.
            val request = GetChecklistsByBranchesRequest(listOf(branchId), userJson, true)
            Log.d(getLogTag(), "Requesting checklists for branch: $branchId")

            val resource = database.fetchChecklists(request)
            // Set only when a TaggedValueThird result carries a non-null data list, so a
            // TaggedValueSecond result also counts as a failed branch.
            var branchDataSaved = false
            when (resource) {
                is TaggedValueThird -> {
                    // The payload is cast unchecked to ApiResponse<List<ChecklistInstance>>; a
                    // null wrapper and a null data list are both treated as a failed branch.
                    val apiResponse = resource.data as ApiResponse<List<ChecklistInstance>>?
                    if (apiResponse != null) {
                        val checklistBranchInstances = apiResponse.data
                        if (checklistBranchInstances != null) {
                            Log.d(
                                getLogTag(),
                                "Successfully fetched ${checklistBranchInstances.size} checklist instances for branch $branchId from API."
                            )
                            branchSyncProgress.value = branchSyncProgress.value.copy(
                                step = BranchSyncStep.SYNCING_CHECKLISTS,
                                progress = 0.3f
                            )

                            // --- Populate Data Structures for Room Save ---
                            for (instance in checklistBranchInstances) {
                                // Layers are added once per instance, so a layer arriving in two
                                // instances is listed twice until distinctBy keeps the first copy
                                // at save time.
                                allLayers.add(
                                    ChecklistLayerEntity(instance.layerId, instance.layerName, instance.percentageCompleted)
                                )
                                instance.tasks.forEachIndexed { taskIndex, task ->
                                    // Task progress fills the range between 0.3 and 0.9
                                    val taskProgress =
                                        taskIndex.toFloat() / instance.tasks.size.coerceAtLeast(1) * 0.6f + 0.3f
                                    // Worked example: with 4 tasks the fraction goes 0.3, 0.45,
                                    // 0.6 and 0.75, so the last task stays below 0.9;
                                    // coerceAtLeast only guards the division.
                                    branchSyncProgress.value = branchSyncProgress.value.copy(
                                        step = BranchSyncStep.SYNCING_TASKS,
                                        progress = taskProgress
                                    )
                                    // The task id is stored as a string, and completedBy falls
                                    // back to an empty string when the API names no completer.
                                    allTasks.add(
                                        TaskEntity(
                                            task.taskInstanceId.toString(),
                                            task.instanceId,
                                            task.taskDefinitionId,
                                            task.scheduledTime,
                                            task.status,
                                            task.isLocked,
                                            instance.layerId,
                                            branchId,
                                            task.completedBy?.firstName ?: ""
                                        )
                                    )

                                    val definition = task.definition
                                    // A definition is added only the first time its taskId appears
                                    // across all branches; none() scans the whole list for every
                                    // task, so the cost grows with the number of definitions
                                    // collected.
                                    if (definition != null && allDefinitions.none { it.definitionId == definition.taskId }) {
                                        val recurrence = definition.recurrence
                                        // Recurrence lists are stored as JSON strings, with a
                                        // missing list written as an empty JSON array and a
                                        // missing frequency as an empty string. Without recurrence
                                        // details the embeddable still carries the top-level
                                        // recurrence fields.
                                        val recurrenceEmbeddable = if (recurrence != null) {
                                            val details = recurrence.recurrenceDetails
                                            RecurrenceEmbeddable(
                                                recurrence.isRecurring,
                                                recurrence.rruleString,
                                                recurrence.startDateTime,
                                                recurrence.durationMinutes,
                                                if (details != null) {
                                                    RecurrenceDetailsEmbeddable(
                                                        gson.toJson(details.byweekday ?: emptyList<Any>()),
                                                        details.frequency ?: "",
                                                        gson.toJson(details.bymonthday ?: emptyList<Any>()),
                                                        gson.toJson(details.specificTimes ?: emptyList<Any>()),
                                                        gson.toJson(details.relativeSchedules ?: emptyList<Any>())
                                                    )
                                                } else {
                                                    null
                                                }
                                            )
                                        } else {
                                            null
                                        }
                                        // Missing names fall back to "Untitled Task" and
                                        // "Uncategorized"; the sub-category prefers the category's
                                        // own, then the definition's, then "NONE".
                                        allDefinitions.add(
                                            TaskDefinitionEntity(
                                                definition.taskId,
                                                definition.layerId,
                                                definition.taskName ?: "Untitled Task",
                                                definition.category?.name ?: "Uncategorized",
                                                definition.inputType,
                                                definition.requiresApproval,
                                                definition.lockWhenOverdue,
                                                definition.order,
                                                recurrenceEmbeddable,
                                                definition.guideImages,
                                                definition.category?.subCategory ?: definition.subCategory ?: "NONE"
                                            )
                                        )
                                    }
                                    val distinctDefinitions = allDefinitions.distinctBy { it.definitionId }

                                    // This task's local log entries are read from Room once,
                                    // before the API submissions are merged, so both the matching
                                    // and the preservation pass below work on the same snapshot.
                                    val existingLogEntries = performSuspending(branchRepository.database, true, false, LocalQueryFunction(task.taskInstanceId, 5)) as List<LogEntrySubmissionEntity>
                                    Log.d(
                                        getLogTag(),
                                        "Task ${task.taskInstanceId}: Found ${existingLogEntries.size} existing LOG_ENTRY submissions"
                                    )

                                    for (submission in task.submissions) {
                                        val submissionType = submission.submissionType
                                        // LOG_ENTRY submissions are merged with local data into
                                        // allLogEntries; every other type goes unchanged into
                                        // allSubmissions for replaceChecklistData.
                                        when (submissionType) {
                                            PendingItemType.LOG_ENTRY -> {
                                                try {
                                                    // submissionData is used directly when it is already
                                                    // a map; otherwise it is round-tripped through Gson
                                                    // JSON into a map, and a conversion failure yields
                                                    // null.
                                                    val submissionDataMap: Map<*, *>? =
                                                        if ((submission.submissionData as Any?) is Map<*, *>) {
                                                            val map = submission.submissionData as Map<*, *>
                                                            Log.d(getLogTag(), "SubmissionData is Map with keys: ${map.keys}")
                                                            map
                                                        } else if (submission.submissionData != null) {
                                                            try {
                                                                val json = gson.toJson(submission.submissionData)
                                                                Log.d(getLogTag(), "Converted submissionData to JSON: $json")
                                                                gson.fromJson(json, Map::class.java) as? Map<*, *>
                                                            } catch (conversionError: Exception) {
                                                                Log.e(
                                                                    getLogTag(),
                                                                    "Error converting submissionData to Map: ${conversionError.message}"
                                                                )
                                                                null
                                                            }
                                                        } else {
                                                            null
                                                        }

                                                    // continue moves on to the next API submission of
                                                    // this task, so an unparseable entry is neither
                                                    // stored nor matched to a local one.
                                                    if (submissionDataMap == null) {
                                                        Log.w(getLogTag(), "submissionData is null or could not be parsed as Map")
                                                        continue
                                                    }

                                                    // A LinkedHashMap keeps the API's key order in the
                                                    // stored JSON. Worked example:
                                                    // {"target_employee":"A"} with value "7" becomes
                                                    // {"target_employee":"A","value":"7","images":[],"completed":true}.
                                                    val mergedData = LinkedHashMap<Any?, Any?>()
                                                    mergedData.putAll(submissionDataMap)
                                                    if (!mergedData.containsKey("value")) {
                                                        mergedData["value"] = submission.value ?: ""
                                                    }
                                                    if (!mergedData.containsKey("images")) {
                                                        mergedData["images"] = emptyList<Any>()
                                                    }
                                                    // Any completed value other than Boolean true,
                                                    // including the string "true", is replaced by true,
                                                    // so every merged entry ends up marked completed.
                                                    if (mergedData.containsKey("completed")) {
                                                        val completed = mergedData["completed"]
                                                        if (completed != true) {
                                                            Log.d(getLogTag(), "Updating completed from $completed to true")
                                                            mergedData["completed"] = true
                                                        }
                                                    } else {
                                                        mergedData["completed"] = true
                                                        Log.d(getLogTag(), "Added completed=true to submission (was missing)")
                                                    }

                                                    // The match is a substring test on the stored JSON
                                                    // and fits only the compact form Gson writes, with
                                                    // no space after the colon. When target_employee is
                                                    // absent, the searched text contains null, so only
                                                    // an entry stored with that literal value matches,
                                                    // and the first match wins.
                                                    val targetEmployee = mergedData["target_employee"] as? String
                                                    val existingEntry = existingLogEntries.firstOrNull {
                                                        it.submissionData?.contains("\"target_employee\":\"$targetEmployee\"") == true
                                                    }
                                                    // API dynamicFields win when they are a non-empty
                                                    // map; otherwise the local ones are copied in, so
                                                    // fields captured on the device survive a server
                                                    // copy that lacks them. A parse failure only logs
                                                    // and keeps the API data.
                                                    if (existingEntry != null) {
                                                        // Keep locally captured dynamic fields when the API entry has none
                                                        try {
                                                            val existingData =
                                                                gson.fromJson(existingEntry.submissionData, Map::class.java) as? Map<*, *>
                                                            val dynamicFields = mergedData["dynamicFields"]
                                                            val hasDynamicFields =
                                                                dynamicFields is Map<*, *> && dynamicFields.isNotEmpty()
                                                            if (!hasDynamicFields && existingData != null) {
                                                                val existingDynamicFields = existingData["dynamicFields"]
                                                                if (existingDynamicFields != null) {
                                                                    Log.d(
                                                                        getLogTag(),
                                                                        "Preserving local dynamicFields for $targetEmployee: $existingDynamicFields"
                                                                    )
                                                                    mergedData["dynamicFields"] = existingDynamicFields
                                                                }
                                                            }
                                                        } catch (parseError: Exception) {
                                                            Log.e(
                                                                getLogTag(),
                                                                "Error parsing existing submission data: ${parseError.message}"
                                                            )
                                                        }
                                                    }

                                                    val mergedJson = gson.toJson(mergedData)
                                                    if (existingEntry != null) {
                                                        Log.d(
                                                            getLogTag(),
                                                            "Found existing local LOG_ENTRY for employee $targetEmployee (localId=${existingEntry.localSubmissionId}). Updating with merged data."
                                                        )
                                                        // The copy keeps the local row's id and other fields
                                                        // and takes the server id, submission time,
                                                        // submitter name and merged JSON from this pass.
                                                        allLogEntries.add(
                                                            existingEntry.copy(
                                                                apiSubmissionId = submission.submissionId,
                                                                submittedAt = submission.submittedAt,
                                                                submittedUserFirstName = submission.submittedBy?.firstName,
                                                                submissionData = mergedJson
                                                            )
                                                        )
                                                    } else {
                                                        Log.d(
                                                            getLogTag(),
                                                            "No local LOG_ENTRY found for employee $targetEmployee. Adding new entry from API."
                                                        )
                                                        // Without a local match, the API entry becomes a new
                                                        // entity that carries the merged JSON instead of the
                                                        // raw submission data.
                                                        allLogEntries.add(
                                                            LogEntrySubmissionEntity(
                                                                0, submission.submissionId,
                                                                task.taskInstanceId.toString(),
                                                                submission.inputType,
                                                                submission.value,
                                                                submission.submittedAt,
                                                                submission.submittedBy?.firstName,
                                                                mergedJson
                                                            )
                                                        )
                                                    }
                                                } catch (e: Exception) {
                                                    // An error in one LOG_ENTRY is only logged; the
                                                    // remaining submissions of the task are still
                                                    // processed.
                                                    Log.e(getLogTag(), "Error processing LOG_ENTRY submission: ${e.message}", e)
                                                }
                                            }
                                            else -> {
                                                // Non-log submissions store their data as JSON, and
                                                // the debug log shows at most the first 100
                                                // characters of it.
                                                val submissionJson = submission.submissionData?.let { gson.toJson(it) }
                                                Log.d(
                                                    getLogTag(),
                                                    "$submissionType submission data: ${submissionJson?.take(100)}..."
                                                )
                                                allSubmissions.add(
                                                    SubmissionEntity(
                                                        0, submission.submissionId,
                                                        task.taskInstanceId.toString(),
                                                        submission.inputType,
                                                        submission.value,
                                                        submission.submittedAt,
                                                        submission.submittedBy?.firstName,
                                                        submissionJson
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    // Local entries without a server id are kept unless the API already has one for the same employee
                                    for (localEntry in existingLogEntries) {
                                        // Only rows never sent to the server are considered here;
                                        // local rows that already have an apiSubmissionId are
                                        // carried into the save list only through the match above.
                                        if (localEntry.apiSubmissionId == null) {
                                            // The employee is pulled from the stored JSON with a
                                            // regex that, like the substring match above, expects
                                            // the compact Gson form; no match yields null.
                                            val targetEmployee = Regex("\"target_employee\":\"([^\"]+)\"")
                                                .find(localEntry.submissionData ?: "")
                                                ?.groupValues
                                                ?.get(1)
                                            // A local entry is kept only when no API LOG_ENTRY
                                            // names the same employee; if the regex found nothing,
                                            // any API entry whose targetEmployee is null counts as
                                            // a match and the local entry is left out.
                                            val existsInApi = task.submissions.any {
                                                it.submissionType == PendingItemType.LOG_ENTRY &&
                                                    it.submissionData?.targetEmployee == targetEmployee
                                            }
                                            if (!existsInApi) {
                                                Log.d(
                                                    getLogTag(),
                                                    "Preserving local-only LOG_ENTRY for employee $targetEmployee (not yet synced to API)"
                                                )
                                                allLogEntries.add(localEntry)
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached after all instances, so a branch counts as saved even when
                            // its instance list was empty.
                            branchDataSaved = true
                        } else {
                            Log.e(getLogTag(), "API success for branch $branchId but data field is null.")
                            overallSyncSuccessful = false
                        }
                    } else {
                        Log.e(
                            getLogTag(),
                            "Error from repository for branch $branchId: Received null API response wrapper from Resource.Success."
                        )
                        overallSyncSuccessful = false
                    }
                }
                is TaggedValueFirst -> {
                    Log.e(
                        getLogTag(),
                        "Error from repository for branch $branchId: ${resource.message ?: "An unknown error occurred."}"
                    )
                    overallSyncSuccessful = false
                }
                is TaggedValueSecond -> {
                    // A loading result ends the when without setting branchDataSaved, so the check
                    // below counts it as a failed branch.
                    Log.d(getLogTag(), "Loading checklists for branch $branchId")
                }
            }
            if (!branchDataSaved) {
                overallSyncSuccessful = false
            }
        }

        // Room is written only if every branch succeeded and at least one layer or definition
        // arrived; tasks or submissions alone do not trigger a write. Layers and definitions are
        // deduplicated here, keeping the first copy, while tasks and submissions are passed as
        // collected.
        if (overallSyncSuccessful && (allLayers.isNotEmpty() || allDefinitions.isNotEmpty())) {
            try {
                checklistRepository.replaceChecklistData(
                    allLayers.distinctBy { it.layerId },
                    allTasks,
                    allDefinitions.distinctBy { it.definitionId },
                    allSubmissions
                )
                // Log entries are inserted after replaceChecklistData in a separate database call,
                // so a failure here leaves the checklist data already replaced.
                if (allLogEntries.isNotEmpty()) {
                    performSuspending(branchRepository.database, false, true) { branchRepository.listAdapter.insert(it, allLogEntries) }
                }
                Log.d(getLogTag(), "Data for all branches saved successfully to Room via transaction.")
            } catch (e: Exception) {
                Log.e(getLogTag(), "Failed to execute Room transaction for checklist update.", e)
                // Save errors are rethrown and end runFullSync through its catch;
                // branchSyncRunning is then cleared by that caller's finally, not by the last line
                // of this method.
                throw e
            }
        } else {
            Log.w(getLogTag(), "Skipping Room database update due to data fetch failures or no new data received.")
        }

        // COMPLETED is shown only after a pass where every branch succeeded, even when nothing was
        // written because no layers or definitions came back.
        if (overallSyncSuccessful) {
            branchSyncProgress.value = branchSyncProgress.value.copy(
                step = BranchSyncStep.COMPLETED,
                progress = 1.0f
            )
        }
        branchSyncRunning.value = false
    }

    /**
     * Uploads any images that have not yet been pushed to S3 and appended to their submission.
     */
    public suspend fun syncPendingImages() {
        Log.i(getLogTag(), "Starting to process all pending image uploads and final submission sync.")
        val currentUser = analyticsTracker.branchesFlow.first()
        val branchName = currentUser?.branches?.firstOrNull()?.branchName ?: "unknown_branch"
        // Spaces become underscores for the S3 key: for branch "Main Street" and item 42 the key
        // is images/<yyyy-MM-dd>/Main_Street/42_<millis>.jpg, and a user without branches uses
        // "unknown_branch".
        val branchSlug = branchName.replace(" ","_")
        // LocalDate.now() uses the device's default time zone, so the date folder follows the
        // device clock.
        val datePart = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        // Fetch ALL pending images

        val pendingImages = performSuspending(dataStoreHolder.dataStore.database, true, false, DaoActionFunction(dataStoreHolder.dataStore, 5)) as List<ImageUpload>

        if (pendingImages.isEmpty()) {
            Log.i(getLogTag(), "No images pending S3 upload.")
            return
        }

        // Group images by their checklist task ID to process one submission at a time
        val imagesByTaskId = pendingImages.groupBy { it.checklistItemId }

        // Each task is handled on its own: a task whose submission has no server id is skipped,
        // and its images are left pending for a later run.
        for ((taskId, images) in imagesByTaskId) {
            // Fetch the local submission holding the API ID
            val localSubmission = performSuspending(taskRepository.syncHelper.database, true, false, LocalQueryFunction(taskId, 4)) as LocalOutgoingSubmission?
            val existingApiId = localSubmission?.apiSubmissionId

            if (localSubmission == null || existingApiId == null) {
                Log.w(
                    getLogTag(),
                    "Skipping image sync for task $taskId. No synced submission with an API ID found."
                )
                continue
            }

            // Holds only the URLs of this run's successful uploads; syncSubmissionImages adds them
            // to the images already listed in the stored submission data.
            val allPublicUrls = mutableListOf<String>()
            // Any failed URL request, failed upload or exception clears this, and then no backend
            // update is sent for the task, even though the successful uploads were already
            // recorded in Room.
            var allUploadsSuccessful = true
            // Process all pending images for this task
            for (imageRecord in images) {
                try {
                    // 1. Construct the filename and get the local URI
                    val filename = "images/$datePart/${branchSlug}/${imageRecord.checklistItemId}_${System.currentTimeMillis()}.jpg"
                    val localUri = imageRecord.localUri.toUri()
                    // 2. Get the S3 pre-signed URLs
                    val urlResult = s3Uploader.requestUploadUrl(filename)

                    // Only a TaggedValueThird result with both URLs leads to an upload; a
                    // TaggedValueSecond result is ignored without clearing allUploadsSuccessful.
                    if (urlResult is TaggedValueThird) {
                        val urlData = urlResult.data as GenerateUploadUrlResponse?
                        // Safely unwrap the URLs
                        val signedUrl = urlData?.signedUrl
                        val publicUrl = urlData?.publicUrl

                        if (signedUrl != null && publicUrl != null) {
                            // 3. Perform the actual S3 upload
                            val s3UploadResult = s3Uploader.uploadFile(context, signedUrl, localUri)

                            // The signed URL is the upload target, while the public URL is what
                            // gets stored on the image row and sent to the backend.
                            if (s3UploadResult is TaggedValueThird) {
                                Log.i(getLogTag(), "Image ID ${imageRecord.id} successfully uploaded to S3: $publicUrl")

                                // Collect the public URL of this uploaded image
                                allPublicUrls.add(publicUrl)

                                // 4. Update the local Room database for this specific image
                                val updatedImageRecord = imageRecord.copy(
                                    apiSubmissionId = existingApiId,
                                    s3Url = publicUrl, // Store the public URL
                                )
                                // The image row is rewritten with the server submission id and
                                // public URL first, and the status action then runs for the same
                                // image id.
                                performSuspending(dataStoreHolder.dataStore.database, false, true, ImageUploadAction(dataStoreHolder.dataStore, updatedImageRecord, 1))
                                performSuspending(dataStoreHolder.dataStore.database, false, true, StatusUpdateAction(imageRecord.id, 0))
                            } else if (s3UploadResult is TaggedValueFirst) {
                                allUploadsSuccessful = false
                                val errorMessage = s3UploadResult.message
                                Log.e(
                                    getLogTag(),
                                    "S3 Upload FAILED for image ID ${imageRecord.id}: $errorMessage"
                                )

                                // A failed upload only raises the retry count; no URL is stored
                                // for the image.
                                val updatedImageRecord =
                                    imageRecord.copy(retryCount = imageRecord.retryCount + 1)
                                performSuspending(dataStoreHolder.dataStore.database, false, true, ImageUploadAction(dataStoreHolder.dataStore, updatedImageRecord, 1))
                            }
                        } else {
                            allUploadsSuccessful = false
                            Log.e(
                                getLogTag(),
                                "Failed to get pre-signed URL for image ID ${imageRecord.id}."
                            )
                        }
                    } else if (urlResult is TaggedValueFirst) {
                        allUploadsSuccessful = false
                        // 5. Handle the failure
                        val errorMessage = urlResult.message
                        Log.e(
                            getLogTag(),
                            "Get Pre-signed URL FAILED for image ID ${imageRecord.id}: $errorMessage"
                        )
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so a cancelled sync stops instead of being counted
                    // as an upload failure.
                    if (e is CancellationException) throw e
                    allUploadsSuccessful = false
                    Log.e(
                        getLogTag(),
                        "Exception during S3 upload for image ID ${imageRecord.id}: ${e.message}",
                        e
                    )
                }
            }
            // --- After processing all images for this task, sync with the backend ---
            if (allUploadsSuccessful) {
                // Uploads are all-or-nothing per task: only when every image succeeded are the
                // collected URLs sent in one update.
                Log.i(
                    getLogTag(),
                    "All S3 uploads for task $taskId completed. Now updating backend submission with all URLs."
                )
                // 6. Send all collected URLs to the backend by performing a final sync
                syncSubmissionImages(existingApiId, allPublicUrls, localSubmission)
            } else {
                Log.w(
                    getLogTag(),
                    "Skipping final submission sync for task $taskId due to S3 upload failures."
                )
            }
        }
    }


    // Uploads pending videos task by task, then sends the collected video URLs with each synced submission.
    open suspend fun syncPendingVideoUploads() {
        Log.i(getLogTag(), "Starting to process all pending video uploads and final submission sync.")
        // The cast throws ClassCastException if analyticsTracker is any other UserPreferencesSource
        // implementation. Only the first emitted value is read, so this is a one-off snapshot.
        val user = (analyticsTracker as UserPreferencesRepository).branchesFlow.first()
        val branchName = user?.branches?.firstOrNull()?.branchName?.replace(" ", "_") ?: "unknown_branch"
        val formattedDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val videoDao = apiClient.dataStore
        // Pending videos come from the same DAO query that syncSubmissionImages uses to decide
        // whether a task still has videos to send.
        val pendingVideos = performSuspending(videoDao.database, true, false, DaoActionFunction(videoDao, 14)) as List<VideoUpload>
        if (pendingVideos.isEmpty()) {
            Log.i(getLogTag(), "No videos pending S3 upload.")
            return
        }
        val videosByTask = pendingVideos.groupBy { it.checklistItemId }
        // Grouped by checklist item so that each task's videos end up in a single backend update.
        for ((taskId, videos) in videosByTask) {
            val taskDao = taskRepository.syncHelper
            // The parent submission must already have a server id, which the completion step
            // stores; tasks without it are skipped and their videos stay pending.
            val parentSub = performSuspending(taskDao.database, true, false, LocalQueryFunction(taskId, 4, taskDao)) as LocalOutgoingSubmission?
            val apiSubmissionId = parentSub?.apiSubmissionId
            if (parentSub == null || apiSubmissionId == null) {
                Log.w(getLogTag(), "Skipping video sync for task $taskId. No synced submission with an API ID found.")
                continue
            }
            val s3Urls = mutableListOf<String>()
            // Cleared by any failed request or exception; the final sync only runs while it stays set.
            var allUploadsSucceeded = true
            for (video in videos) {
                try {
                    // Same folder scheme as images, with the videos prefix and .mp4: for branch
                    // "Main Street" and item 42 the key is
                    // videos/<yyyy-MM-dd>/Main_Street/42_<millis>.mp4.
                    val s3Key = "videos/$formattedDate/$branchName/${video.checklistItemId}_${System.currentTimeMillis()}.mp4"
                    val localUri = Uri.parse(video.localUri)
                    // A TaggedValueSecond result from either request leaves allUploadsSucceeded
                    // set and adds no URL.
                    when (val presignedUrlResult = s3Uploader.requestUploadUrl(s3Key)) {
                        is TaggedValueThird -> {
                            val uploadInfo = presignedUrlResult.data as GenerateUploadUrlResponse?
                            val uploadUrl = uploadInfo?.signedUrl
                            val publicUrl = uploadInfo?.publicUrl
                            if (uploadUrl != null && publicUrl != null) {
                                when (val uploadResult = s3Uploader.uploadFile(context, uploadUrl, localUri)) {
                                    is TaggedValueThird -> {
                                        Log.i(getLogTag(), "Video ID ${video.id} successfully uploaded to S3: $publicUrl")
                                        s3Urls.add(publicUrl)
                                        // The video row gets the server id and public URL through
                                        // writeHelper, and StatusUpdateAction then runs for the
                                        // same video; each call reads apiClient.dataStore again.
                                        val updatedVideo = video.copy(apiSubmissionId = apiSubmissionId, s3Url = publicUrl)
                                        val videoDao2 = apiClient.dataStore
                                        performSuspending(videoDao2.database, false, true) { videoDao2.writeHelper.handle(it, updatedVideo) }
                                        val videoDao3 = apiClient.dataStore
                                        performSuspending(videoDao3.database, false, true, StatusUpdateAction(videoDao3, 2, video.id))
                                    }
                                    is TaggedValueFirst -> {
                                        Log.e(getLogTag(), "S3 Upload FAILED for video ID ${video.id}: ${uploadResult.message}")
                                        val videoDao2 = apiClient.dataStore
                                        // A failed upload only raises the retry count, and
                                        // allUploadsSucceeded is cleared so that the task's
                                        // backend update is skipped.
                                        val failedVideo = video.copy(retryCount = video.retryCount + 1)
                                        allUploadsSucceeded = false
                                        performSuspending(videoDao2.database, false, true) { videoDao2.writeHelper.handle(it, failedVideo) }
                                    }
                                    is TaggedValueSecond -> {}
                                }
                            } else {
                                Log.e(getLogTag(), "Failed to get pre-signed URL for video ID ${video.id}.")
                                allUploadsSucceeded = false
                            }
                        }
                        is TaggedValueFirst -> {
                            Log.e(getLogTag(), "Get Pre-signed URL FAILED for video ID ${video.id}: ${presignedUrlResult.message}")
                            allUploadsSucceeded = false
                        }
                        is TaggedValueSecond -> {}
                    }
                } catch (e: Exception) {
                    // As in the image step, cancellation propagates, while any other exception
                    // counts as a failed upload.
                    if (e is CancellationException) throw e
                    Log.e(getLogTag(), "Exception during S3 upload for video ID ${video.id}: ${e.message}", e)
                    allUploadsSucceeded = false
                }
            }
            // syncSubmissionVideos works on the local copy read above, which already holds the
            // merged image URLs if the image step wrote them back, and it deletes that copy on
            // success.
            if (allUploadsSucceeded) {
                Log.i(getLogTag(), "All S3 uploads for task $taskId completed. Now updating backend submission with all video URLs.")
                syncSubmissionVideos(apiSubmissionId, s3Urls, parentSub)
            } else {
                Log.w(getLogTag(), "Skipping final submission sync for task $taskId due to S3 upload failures.")
            }
        }
    }

    // Fetches the checklist instances of one branch, stores their layers, definitions, tasks and
    // submissions, and reports the progress of each step.
    suspend fun syncBranchChecklists(branchId: Int, branchName: String) {
        // Unlike syncChecklists, this method throws on API errors and on a null response wrapper,
        // and it saves through replaceLayerSnapshot for this one branch only.
        val pendingLayerEntityList = mutableListOf<ChecklistLayerEntity>()
        val pendingDefinitionEntityList = mutableListOf<TaskDefinitionEntity>()
        val pendingTaskEntityList = mutableListOf<TaskEntity>()
        val pendingSubmissionEntityList = mutableListOf<SubmissionEntity>()

        val pendingLogEntryEntityList = mutableListOf<LogEntrySubmissionEntity>()

        branchSyncRunning.value = true
        // Initialize a detailed progress state
        val initialProgress = BranchSyncProgress(
            currentBranchIndex = 1,
            totalBranches = 1,
            branchId = branchId,
            branchName = "Syncing Outlet...", // Generic message
            step = BranchSyncStep.FETCHING_DATA, // Set the first step
            progress = 0.1f
        )
        // The index and total are fixed at 1 of 1, and the label is a generic text instead of the
        // branch name.
        branchSyncProgress.value = initialProgress

        // The branchName parameter fills the request's date field; runBranchSync passes its token
        // here.
        val requestBody = GetChecklistsByBranchesRequest(
            branchIds = listOf(branchId),
            date = branchName,
            showOnlyAssigned = true
        )

        Log.d(
            getLogTag(),
            "Targeted sync: Requesting checklists for branch: $branchId"
        )

        // A null data list inside a non-null wrapper skips both processing and the save, yet the
        // method still reaches the COMPLETED step at the end.
        when (val result = database.fetchChecklists(requestBody)) {
            is TaggedValueThird -> {
                val apiResponse = result.data as ApiResponse<List<ChecklistInstance>>?
                if (apiResponse == null) {
                    Log.e(
                        getLogTag(),
                        "Targeted sync Error: Received null API response wrapper from Resource.Success."
                    )
                    throw Exception("Received null API response wrapper from Resource.Success.")
                }

                val responseBody = apiResponse.data
                if (responseBody != null) {
                    Log.d(
                        getLogTag(),
                        "Targeted sync: Successfully fetched ${responseBody.size} checklist instances for branch $branchId."
                    )

                    // --- STEP 2: SYNC CHECKLISTS ---
                    branchSyncProgress.value = branchSyncProgress.value.copy(
                        step = BranchSyncStep.SYNCING_CHECKLISTS,
                        progress = 0.3f
                    )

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
                        // Same task progress scale as in syncChecklists: with 5 tasks the steps
                        // are 0.3, 0.42, 0.54, 0.66 and 0.78.
                        instance.tasks.forEachIndexed { index, task ->
                            // Tasks fill the progress range from 0.3 to 0.9
                            val taskProgress = index.toFloat() / maxOf(instance.tasks.size, 1) * 0.6f + 0.3f
                            branchSyncProgress.value = branchSyncProgress.value.copy(
                                step = BranchSyncStep.SYNCING_TASKS,
                                progress = taskProgress
                            )

                            pendingTaskEntityList.add(
                                TaskEntity(
                                    taskInstanceId = task.taskInstanceId.toString(),
                                    instanceId = task.instanceId,
                                    taskDefinitionId = task.taskDefinitionId,
                                    scheduledTime = task.scheduledTime,
                                    status = task.status,
                                    isLocked = task.isLocked,
                                    ownerLayerId = instance.layerId,
                                    branchId,
                                    completedBy = task.completedBy?.firstName ?: ""
                                )
                            )

                            // --- CHECK DEFINITION AND QUEUE IT ---
                            task.definition?.let { taskDefinition ->
                                if (!pendingDefinitionEntityList.any { it.definitionId == taskDefinition.taskId }) {
                                    // A definition is queued once per taskId within this branch,
                                    // and recurrence lists are stored as JSON strings with empty
                                    // arrays for missing values, as in syncChecklists.
                                    pendingDefinitionEntityList.add(
                                        TaskDefinitionEntity(
                                            definitionId = taskDefinition.taskId,
                                            originalLayerId = taskDefinition.layerId,
                                            taskName = taskDefinition.taskName ?: "Untitled Task",
                                            taskCategory = taskDefinition.category?.name ?: "Uncategorized",
                                            inputType = taskDefinition.inputType,
                                            requiresApproval = taskDefinition.requiresApproval,
                                            lockWhenOverdue = taskDefinition.lockWhenOverdue,
                                            orderNum = taskDefinition.order,
                                            recurrence = taskDefinition.recurrence?.let { recurrence ->
                                                RecurrenceEmbeddable(
                                                    recurrence.isRecurring,
                                                    recurrence.rruleString,
                                                    recurrence.startDateTime,
                                                    recurrence.durationMinutes,
                                                    recurrence.recurrenceDetails?.let { details ->
                                                        RecurrenceDetailsEmbeddable(
                                                            gson.toJson(details.byweekday ?: emptyList<Any>()),
                                                            details.frequency ?: "",
                                                            gson.toJson(details.bymonthday ?: emptyList<Any>()),
                                                            gson.toJson(details.specificTimes ?: emptyList<Any>()),
                                                            gson.toJson(details.relativeSchedules ?: emptyList<Any>())
                                                        )
                                                    }
                                                )
                                            },
                                            guideImages = taskDefinition.guideImages,
                                            subCategory = taskDefinition.category?.subCategory ?:  taskDefinition.subCategory ?: "NONE"
                                        )
                                    )
                                }
                            }

                            // Local log entries are read before the submissions are queued; here
                            // API LOG_ENTRY rows are stored as they arrive, without the merge of
                            // value, images, completed or dynamicFields that syncChecklists
                            // performs.
                            val localLogEntries = performSuspending(branchRepository.database, true, false, LocalQueryFunction(task.taskInstanceId, 5)) as List<LogEntrySubmissionEntity>

                            // --- STEP 3: QUEUE SUBMISSIONS ---
                            task.submissions.forEach { submission ->
                                if (submission.submissionType == PendingItemType.LOG_ENTRY) {
                                    pendingLogEntryEntityList.add(
                                        LogEntrySubmissionEntity(
                                            apiSubmissionId = submission.submissionId,
                                            taskInstanceOwnerId = task.taskInstanceId.toString(),
                                            inputType = submission.inputType,
                                            value = submission.value,
                                            submittedAt = submission.submittedAt,
                                            submittedUserFirstName = submission.submittedBy?.firstName,
                                            submissionData = submission.submissionData?.let { gson.toJson(it) }
                                        )
                                    )
                                } else {
                                    pendingSubmissionEntityList.add(
                                        SubmissionEntity(
                                            apiSubmissionId = submission.submissionId,
                                            taskInstanceOwnerId = task.taskInstanceId.toString(),
                                            inputType = submission.inputType,
                                            value = submission.value,
                                            submittedAt = submission.submittedAt,
                                            submittedUserFirstName = submission.submittedBy?.firstName,
                                            submissionData = submission.submissionData?.let { gson.toJson(it) }
                                        )
                                    )
                                }
                            }

                            // Keep local log entries that have no server submission id yet
                            localLogEntries.forEach { entry ->
                                if (entry.apiSubmissionId == null &&
                                    task.submissions.none {
                                        // Each API submissionId is compared with the entry's own
                                        // apiSubmissionId, which is null here, so a local entry is
                                        // kept unless some API LOG_ENTRY also has a null
                                        // submissionId.
                                        it.submissionType == PendingItemType.LOG_ENTRY &&
                                            it.submissionId == entry.apiSubmissionId
                                    }
                                ) {
                                    pendingLogEntryEntityList.add(entry)
                                }
                            }
                        }
                    }

                    // The layer snapshot for this branch is replaced first; log entries follow in
                    // a separate call, and only when any were queued.
                    try {
                        // We ensure atomicity here: all checklist/submission data is updated together.
                        checklistRepository.replaceLayerSnapshot(
                            branchId = branchId,
                            layers = pendingLayerEntityList.distinctBy { it.layerId },
                            definitions = pendingDefinitionEntityList.distinctBy { it.definitionId },
                            tasks = pendingTaskEntityList,
                            submissions = pendingSubmissionEntityList
                        )

                        if (pendingLogEntryEntityList.isNotEmpty()) {
                            performSuspending(branchRepository.database, false, true) { branchRepository.listAdapter.insert(it, pendingLogEntryEntityList) }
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

                        // Rethrown so runBranchSync reports the failure; the final progress update
                        // and the flag reset below are skipped.
                        throw e
                    }
                }
            }
            is TaggedValueFirst -> {
                // A failed fetch becomes an exception that carries the repository message, or a
                // generic text when there is none.
                val message = result.message ?: "An unknown error occurred."
                Log.e(getLogTag(), "Targeted sync Error: $message")
                throw Exception(message)
            }
            is TaggedValueSecond -> {}
        }

        // FINALIZE
        branchSyncProgress.value = branchSyncProgress.value.copy(
            step = BranchSyncStep.COMPLETED,
            progress = 1.0f
        )
        branchSyncRunning.value = false
    }

    /**
     * A suspend function to process pending task completion submissions.
     *
     * The coroutine works through the pending task completions, sends each one to the backend and
     * records the outcome.
     */
    suspend fun processPendingCompletions2() {
        // Reads the queue of LocalOutgoingSubmission rows through the sync helper DAO; an empty
        // list returns before any counter changes.
        val tasksToProcess = performSuspending(taskRepository.syncHelper.database, true, false, DaoActionFunction(taskRepository.syncHelper, 10)) as List<LocalOutgoingSubmission>

        if(tasksToProcess.isEmpty()){
            Log.i(getLogTag(), "No pending task completions to process.")
            return
        }

        Log.i(getLogTag(), "Found ${tasksToProcess.size} COMPLETION submissions to process.")

        // return@forEach plays the role of continue; each entry's outcome is stored before the
        // next entry is sent.
        tasksToProcess.forEach { queueEntry ->
            val taskId = queueEntry.taskInstanceOwnerId
            val submissionJson = queueEntry.submissionData
            Log.d(getLogTag(), "Processing LOG_ENTRY submission for task: $taskId")

            // A missing payload marks the entry SYNC_FAILED with one more retry and skips the
            // counted part below.
            if (submissionJson == null) {
                // Mark as failed if submission data is missing
                taskRepository.scheduleSync(queueEntry.localId, SyncStatus2.SYNC_FAILED, queueEntry.retryCount + 1)
                return@forEach
            }

            try {
                // The payload is parsed twice: once as a plain map to look for the target_employee
                // key, then as TaskCompletionRequest for the request body.
                val jsonMap = gson.fromJson(submissionJson, Map::class.java)
                Log.d(getLogTag(),jsonMap.toString())

                // The when has only an else branch, so every parsed map takes the same path.
                when (jsonMap) {
                    // Check if it's a LOG_ENTRY submission
                    else -> {
                        // Only entries without target_employee are sent as task completions;
                        // entries with that key keep their status and retry count here, yet are
                        // still counted as attempts in finally.
                        if (!jsonMap.containsKey("target_employee")) {
                            val completionRequest = gson.fromJson(submissionJson, TaskCompletionRequest::class.java)
                            val apiResponse = taskRepository.completeTask(taskId, completionRequest)

                            // A TaggedValueThird with a null body leaves the entry as it is, and
                            // result types other than TaggedValueThird and TaggedValueFirst are
                            // ignored.
                            when (apiResponse) {
                                is TaggedValueThird -> {
                                    (apiResponse.value as TaskCompleteResponse?)?.let { responseBody ->
                                        Log.i(getLogTag(), "Task $taskId (local ID: ${queueEntry.localId}) completed successfully on backend. API ID: ${responseBody.id}")
                                        // Store the API ID returned by the backend
                                        performSuspending(taskRepository.database, false, true, SyncStatusUpdate(queueEntry.localId, queueEntry.retryCount, responseBody.id, 1, null))
                                    }
                                }
                                is TaggedValueFirst -> {
                                    Log.e(getLogTag(), "Failed to complete task $taskId (local ID: ${queueEntry.localId}) on backend: ${apiResponse.message}")
                                    // Increment retry count and set status back to PENDING_SYNC to be retried later
                                    taskRepository.scheduleSync(queueEntry.localId, SyncStatus2.PENDING_SYNC, queueEntry.retryCount + 1)
                                }
                                else -> {}
                            }
                        }else{
                            Log.d(getLogTag(),"Found LOG_ENTRY submission, forwarding to log entry processor")
                        }
                    }
                }
            } catch (e: Exception) {
                // Covers Gson parse errors and exceptions thrown by completeTask.
                Log.e(getLogTag(), "Exception while processing completeTask for task $taskId: ${e.message}", e)
                // Leave the entry pending so it is retried later
                taskRepository.scheduleSync(queueEntry.localId, SyncStatus2.PENDING_SYNC, queueEntry.retryCount + 1)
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
    suspend fun syncSubmissionImages(
        apiId: Int,
        paths: List<String>,
        localCopy: LocalOutgoingSubmission
    ) {
        // Everything, parsing included, runs inside one try; any exception is logged and not
        // rethrown, so syncPendingImages carries on with the next task.
        try {
            val submissionData = localCopy.submissionData
                ?.let { gson.fromJson(it, SubmissionData::class.java) }

            // A missing or unparseable payload ends the method with nothing sent, and the local
            // copy stays in place.
            if (submissionData == null) {
                Log.e(getLogTag(), "Failed to parse submission data for task $apiId.")
                return
            }

            // Worked example: stored images ["a"] plus new paths ["b", "c"] give ["a", "b", "c"];
            // duplicates are not removed.
            val allImagePaths = (submissionData.images ?: emptyList()).toMutableList()
            allImagePaths.addAll(paths)

            // Every other field is copied from the stored data, and a null videos list is sent as
            // an empty list.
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
            Log.d(getLogTag(), "TaskCompletionRequest: $completionRequest")

            // The update targets the server submission id, turned into a string, not the task id.
            val updateResult = taskRepository.updateSubmission(
                apiId.toString(),
                completionRequest
            )

            when (updateResult) {
                is TaggedValueThird -> {
                    // A success result without data is treated as a failure and returns before the
                    // local copy is touched.
                    val apiResponse = updateResult.data ?: run {
                        Log.e(getLogTag(), "Failed to update submission (API ID: $apiId) on backend: Received null API response wrapper from Resource.Success.")
                        return
                    }
                    Log.d(getLogTag(), "Successfully updated submission (API ID: $apiId) on backend with all new images.")
                    // A task with videos still to upload keeps its local copy, now holding these images, for the
                    // video step's final sync, which sends both and then deletes it.
                    val videos = performSuspending(apiClient.dataStore.database, true, false, DaoActionFunction(apiClient.dataStore, 14)) as List<VideoUpload>
                    // Matching is by checklistItemId against the copy's taskInstanceOwnerId, and
                    // any status other than SYNCED counts as a video still pending.
                    if (videos.any { it.checklistItemId == localCopy.taskInstanceOwnerId && it.syncStatus != SyncStatus2.SYNCED }) {
                        val withImages = localCopy.copy(submissionData = gson.toJson(completionRequest))
                        performSuspending(taskRepository.syncHelper.database, false, true, LambdaDispatch(4, taskRepository.syncHelper, withImages))
                        return
                    }
                    performSuspending(taskRepository.syncHelper.database, false, true, StatusUpdateAction(localCopy.localId, 1))
                    Log.i(getLogTag(), "Local outgoing submission (local ID: ${localCopy.localId}) deleted as final sync is complete.")
                }
                is TaggedValueFirst -> {
                    // On failure the local copy is left unchanged, while the uploaded images keep
                    // the public URLs already stored on their rows.
                    val errorMessage = updateResult.message ?: "An unknown error occurred."
                    Log.e(getLogTag(), "Failed to update submission (API ID: $apiId) on backend: $errorMessage")
                }
                is TaggedValueSecond -> {
                    // Nothing to do for a loading state.
                }
            }
        } catch (e: Exception) {
            Log.e(getLogTag(), "Error syncing final submission to backend for API ID $apiId: ${e.message}", e)
        }

    }

    /**
     * Performs the final sync of an OutgoingSubmission, sending all videos
     * that were part of the latest submission update, and deletes the local copy on success.
     */
    suspend fun syncSubmissionVideos(
        apiId: Int,
        paths: List<String>,
        localCopy: LocalOutgoingSubmission
    ) {
        // Works like syncSubmissionImages but for videos: on success it deletes the local copy
        // without checking for pending images.
        try {
            val submissionData = localCopy.submissionData
                ?.let { gson.fromJson(it, SubmissionData::class.java) }

            if (submissionData == null) {
                Log.e(getLogTag(), "Failed to parse submission data for task $apiId.")
                return
            }

            // Worked example: stored videos ["v1"] plus paths ["v2"] give ["v1", "v2"]; images
            // come from the stored data, which holds any URLs the image step wrote back.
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
            Log.d(getLogTag(), "TaskCompletionRequest: $completionRequest")

            val updateResult = taskRepository.updateSubmission(
                apiId.toString(),
                completionRequest
            )

            when (updateResult) {
                is TaggedValueThird -> {
                    // A success result without data returns early and keeps the local copy.
                    val apiResponse = updateResult.data ?: run {
                        Log.e(getLogTag(), "Failed to update submission (API ID: $apiId) on backend: Received null API response wrapper from Resource.Success.")
                        return
                    }
                    Log.d(getLogTag(), "Successfully updated submission (API ID: $apiId) on backend with all new videos.")
                    
                    performSuspending(taskRepository.syncHelper.database, false, true, StatusUpdateAction(localCopy.localId, 1))
                    Log.i(getLogTag(), "Local outgoing submission (local ID: ${localCopy.localId}) deleted as final sync is complete.")
                }
                is TaggedValueFirst -> {
                    val errorMessage = updateResult.message ?: "An unknown error occurred."
                    Log.e(getLogTag(), "Failed to update submission (API ID: $apiId) on backend: $errorMessage")
                }
                is TaggedValueSecond -> {
                    // Nothing to do for a loading state.
                }
            }
        } catch (e: Exception) {
            // Errors are logged and not rethrown, so syncPendingVideoUploads continues with the
            // next task.
            Log.e(getLogTag(), "Error syncing final video submission to backend for API ID $apiId: ${e.message}", e)
        }
    }

    /**
     * Called after every counted attempt in both completion loops to rebuild progressState from
     * the two counters.
     */
    private fun updateProgress() {
        val attempts = attemptCounter.value
        val completed = completedSteps.value
        // Worked example: with attemptCounter at 2 and completedSteps at 5 the result is current
        // 2, total 5 and a true flag; with completedSteps at 0 the flag is false whatever the
        // number of attempts.
        val progress = SyncProgress(
            current = attempts,
            total = completed,
            isSyncProgress = attempts < completed && completed > 0
        )
        progressState.value = progress
    }
}
