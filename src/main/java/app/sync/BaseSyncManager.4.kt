package app.sync

import android.util.Log
import app.checklist.ChecklistDao
import app.checklist.LogEntryDao
import app.enums.SubmissionType
import app.model.ChecklistLayerEntity
import app.model.LogEntrySubmissionEntity
import app.model.SubmissionEntity
import app.model.TaskDefinitionEntity
import app.model.TaskEntity
import app.repository.UserPreferencesRepository
import app.repository.BranchDataRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import ixnozo.worknestbarista.data.dto.BranchSyncProgress
import ixnozo.worknestbarista.data.dto.BranchSyncStep
import ixnozo.worknestbarista.data.dto.GetChecklistsByBranchesRequest
import ixnozo.worknestbarista.data.dto.RecurrenceDetailsEmbeddable
import ixnozo.worknestbarista.data.dto.RecurrenceEmbeddable

/**
 * Core checklist synchronization functionality
 */
open class BaseSyncManager(
    protected val syncTasks: BranchDataRepository,
    protected val appPreferences: UserPreferencesRepository,
    protected val logEntryDao: LogEntryDao,
    protected val checklistRepository: ChecklistDao
) {
    /**
     * Set true once at least one branch is assigned and reset after the write step; it is never
     * raised when the user has no branches.
     */
    val _branchSyncRunning = MutableStateFlow(false)

    /**
     * Placeholder progress until the first branch starts; the zero counts and blank name mean no
     * branch has been processed yet.
     */
    val _branchSyncProgress = MutableStateFlow(
        BranchSyncProgress(0, 0, 0, "", BranchSyncStep.FETCHING_DATA, progress = 0f)
    )

    /**
     * Perform full checklist sync for all user's branches
     */
    suspend fun syncChecklists(userJson: String) {
        val user = appPreferences.userFlow.first()
        val userBranchIds = user?.branches?.mapNotNull { it.branchId } ?: emptyList()
        // Returns before the running flag or progress are touched, so observers see no sync start
        // at all.
        if (userBranchIds.isEmpty()) {
            Log.e(getLogTag(), "User has no assigned branches. Sync cannot proceed.")
            return
        }

        // Results from every branch are collected here and written to Room in a single pass at the
        // end, so a failure in any one branch leaves the stored data untouched.
        val allLayers = mutableListOf<ChecklistLayerEntity>()
        val allDefinitions = mutableListOf<TaskDefinitionEntity>()
        val allTasks = mutableListOf<TaskEntity>()
        val allSubmissions = mutableListOf<SubmissionEntity>()
        val allLogEntries = mutableListOf<LogEntrySubmissionEntity>()
        // Becomes false on an API error, a null wrapper, a null data list or a Loading result; any
        // of these cancels the Room write for all branches.
        var overallSyncSuccessful = true
        _branchSyncRunning.value = true

        val totalBranches = userBranchIds.size
        var branchIndex = 0
        for (branchId in userBranchIds) {
            // One-based so progress reads as "1 of N"; with three branches the index runs 1, 2, 3.
            branchIndex++
            _branchSyncProgress.value = BranchSyncProgress(
                branchIndex, totalBranches, branchId, "Outlet $branchId",
                BranchSyncStep.FETCHING_DATA, progress = 0.1f
            )
            // One branch per request, which lets progress and failures be tracked branch by
            // branch.
            val request = GetChecklistsByBranchesRequest(listOf(branchId), userJson, true)
            Log.d(getLogTag(), "Requesting checklists for branch: $branchId")

            val resource = syncTasks.getChecklistsByBranches(request)
            // Set true only on the full success path, so a Loading result counts as a failed
            // branch just like an error.
            var branchDataSaved = false
            when (resource) {
                is Resource.Success -> {
                    val apiResponse = resource.data
                    if (apiResponse != null) {
                        val checklistBranchInstances = apiResponse.data
                        if (checklistBranchInstances != null) {
                            Log.d(
                                getLogTag(),
                                "Successfully fetched ${checklistBranchInstances.size} checklist instances for branch $branchId from API."
                            )
                            _branchSyncProgress.value = _branchSyncProgress.value.copy(
                                step = BranchSyncStep.SYNCING_CHECKLISTS,
                                progress = 0.3f
                            )

                            // --- Populate Data Structures for Room Save ---
                            for (instance in checklistBranchInstances) {
                                // The same layer can arrive from several branches; duplicates are
                                // removed by layerId just before the write.
                                allLayers.add(
                                    ChecklistLayerEntity(instance.percentageCompleted, instance.layerId, instance.layerName)
                                )
                                // With 4 tasks, index 2 gives 2 / 4 * 0.6 + 0.3 = 0.6; the last
                                // task reaches 0.75, so 0.9 itself is never shown. An empty task
                                // list skips the loop, and coerceAtLeast keeps the divisor from
                                // being zero.
                                instance.tasks.forEachIndexed { taskIndex, task ->
                                    // Task progress fills the range between 0.3 and 0.9
                                    val taskProgress =
                                        taskIndex.toFloat() / instance.tasks.size.coerceAtLeast(1) * 0.6f + 0.3f
                                    _branchSyncProgress.value = _branchSyncProgress.value.copy(
                                        step = BranchSyncStep.SYNCING_TASKS,
                                        progress = taskProgress
                                    )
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
                                    // Definitions are shared across tasks and branches; only the
                                    // first one seen for each taskId is kept.
                                    if (definition != null && allDefinitions.none { it.taskId == definition.taskId }) {
                                        val recurrence = definition.recurrence
                                        val recurrenceEmbeddable = if (recurrence != null) {
                                            val details = recurrence.recurrenceDetails
                                            RecurrenceEmbeddable(
                                                recurrence.isRecurring,
                                                recurrence.rruleString,
                                                recurrence.startDateTime,
                                                recurrence.durationMinutes,
                                                if (details != null) {
                                                    // List fields are stored as JSON strings, and a null
                                                    // list is stored as "[]" rather than null.
                                                    RecurrenceDetailsEmbeddable(
                                                        getGson().toJson(details.byweekday ?: emptyList()),
                                                        details.frequency ?: "",
                                                        getGson().toJson(details.bymonthday ?: emptyList()),
                                                        getGson().toJson(details.specificTimes ?: emptyList()),
                                                        getGson().toJson(details.relativeSchedules ?: emptyList())
                                                    )
                                                } else {
                                                    null
                                                }
                                            )
                                        } else {
                                            null
                                        }
                                        // Null name and category fall back to fixed labels. The
                                        // category's subCategory takes priority over the
                                        // definition's own, and "NONE" is used when both are
                                        // missing.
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
                                    val distinctDefinitions = allDefinitions.distinctBy { it.taskId }

                                    // Local LOG_ENTRY rows for this task are read before the API
                                    // submissions so that they can be merged with those
                                    // submissions, not overwritten by them.
                                    val existingLogEntries = localLogEntryDao().getLogEntriesForTask(task.taskInstanceId)
                                    Log.d(
                                        getLogTag(),
                                        "Task ${task.taskInstanceId}: Found ${existingLogEntries.size} existing LOG_ENTRY submissions"
                                    )

                                    // LOG_ENTRY submissions go to the log entry table, with a
                                    // merge; every other type goes to the submissions table
                                    // unchanged.
                                    for (submission in task.submissions) {
                                        val submissionType = submission.submissionType
                                        when (submissionType) {
                                            SubmissionType.LOG_ENTRY -> {
                                                try {
                                                    // Accepts data that is already a Map. Any other
                                                    // object is converted to a Map through a Gson JSON
                                                    // round trip, and a failed conversion yields null.
                                                    val submissionDataMap: Map<*, *>? =
                                                        if (submission.submissionData is Map<*, *>) {
                                                            val map = submission.submissionData as Map<*, *>
                                                            Log.d(getLogTag(), "SubmissionData is Map with keys: ${map.keys}")
                                                            map
                                                        } else if (submission.submissionData != null) {
                                                            try {
                                                                val json = getGson().toJson(submission.submissionData)
                                                                Log.d(getLogTag(), "Converted submissionData to JSON: $json")
                                                                getGson().fromJson(json, Map::class.java) as? Map<*, *>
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

                                                    if (submissionDataMap == null) {
                                                        Log.w(getLogTag(), "submissionData is null or could not be parsed as Map")
                                                        // Moves on to the next submission, so a LOG_ENTRY
                                                        // whose data can't be read as a Map is left out of
                                                        // the save.
                                                        continue
                                                    }

                                                    // A LinkedHashMap keeps the API's key order.
                                                    // Defaults are added only for keys the API left out,
                                                    // except "completed", which is always forced to
                                                    // true.
                                                    val mergedData = LinkedHashMap<Any?, Any?>()
                                                    mergedData.putAll(submissionDataMap)
                                                    if (!mergedData.containsKey("value")) {
                                                        mergedData["value"] = submission.value ?: ""
                                                    }
                                                    if (!mergedData.containsKey("images")) {
                                                        mergedData["images"] = emptyList<Any>()
                                                    }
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

                                                    // Matching is a plain text search of the stored
                                                    // JSON, so it only finds entries written in compact
                                                    // form with no space after the colon. A missing
                                                    // employee becomes the text "null" in the pattern.
                                                    val targetEmployee = mergedData["target_employee"] as? String
                                                    val existingEntry = existingLogEntries.firstOrNull {
                                                        it.submissionData?.contains("\"target_employee\":\"$targetEmployee\"") == true
                                                    }
                                                    // When the API entry has no dynamicFields, or an
                                                    // empty map, the locally stored dynamicFields are
                                                    // carried over. A parse failure only skips this
                                                    // carry-over.
                                                    if (existingEntry != null) {
                                                        // Keep locally captured dynamic fields when the API entry has none
                                                        try {
                                                            val existingData =
                                                                getGson().fromJson(existingEntry.submissionData, Map::class.java) as? Map<*, *>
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

                                                    val mergedJson = getGson().toJson(mergedData)
                                                    if (existingEntry != null) {
                                                        Log.d(
                                                            getLogTag(),
                                                            "Found existing local LOG_ENTRY for employee $targetEmployee (localId=${existingEntry.localId}). Updating with merged data."
                                                        )
                                                        // The local row is updated in place through copy, so
                                                        // localId and the other local fields are kept while
                                                        // the server id, time, submitter and data are taken
                                                        // from the API.
                                                        allLogEntries.add(
                                                            existingEntry.copy(
                                                                submissionId = submission.submissionId,
                                                                submittedAt = submission.submittedAt,
                                                                submittedBy = submission.submittedBy?.firstName,
                                                                submissionData = mergedJson
                                                            )
                                                        )
                                                    } else {
                                                        Log.d(
                                                            getLogTag(),
                                                            "No local LOG_ENTRY found for employee $targetEmployee. Adding new entry from API."
                                                        )
                                                        allLogEntries.add(
                                                            LogEntrySubmissionEntity(
                                                                submission.submissionId,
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
                                                    // An error here drops only this submission; the rest
                                                    // of the task and branch still sync.
                                                    Log.e(getLogTag(), "Error processing LOG_ENTRY submission: ${e.message}", e)
                                                }
                                            }
                                            else -> {
                                                // Null submissionData stays null rather than
                                                // becoming the JSON text "null".
                                                val submissionJson = submission.submissionData?.let { getGson().toJson(it) }
                                                Log.d(
                                                    getLogTag(),
                                                    "$submissionType submission data: ${submissionJson?.take(100)}..."
                                                )
                                                allSubmissions.add(
                                                    SubmissionEntity(
                                                        submission.submissionId,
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
                                        // Entries with a server id were handled above through the
                                        // API submissions; only local-only entries are checked
                                        // here.
                                        if (localEntry.submissionId == null) {
                                            // Reads the employee from the stored JSON text; no
                                            // match gives null.
                                            val targetEmployee = Regex("\"target_employee\":\"([^\"]+)\"")
                                                .find(localEntry.submissionData ?: "")
                                                ?.groupValues
                                                ?.get(1)
                                            // Compares against the API's typed targetEmployee
                                            // field. A local-only entry is kept only when no API
                                            // LOG_ENTRY names the same employee, which avoids
                                            // saving duplicates.
                                            val existsInApi = task.submissions.any {
                                                it.submissionType == SubmissionType.LOG_ENTRY &&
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
                is Resource.Error -> {
                    Log.e(
                        getLogTag(),
                        "Error from repository for branch $branchId: ${resource.message ?: "An unknown error occurred."}"
                    )
                    overallSyncSuccessful = false
                }
                is Resource.Loading -> {
                    Log.d(getLogTag(), "Loading checklists for branch $branchId")
                }
            }
            // Marks the overall sync as failed for any path that did not reach the full success
            // branch above.
            if (!branchDataSaved) {
                overallSyncSuccessful = false
            }
        }

        // Skipped when any branch failed, or when every branch returned no instances; in both
        // cases the existing local data is left in place.
        if (overallSyncSuccessful && (allLayers.isNotEmpty() || allDefinitions.isNotEmpty())) {
            try {
                // Duplicate layers and definitions from different branches are removed here. Tasks
                // and submissions are passed as collected.
                checklistRepository.replaceChecklistData(
                    allLayers.distinctBy { it.layerId },
                    allTasks,
                    allDefinitions.distinctBy { it.taskId },
                    allSubmissions
                )
                // Log entries are written only after the checklist data call returns without
                // throwing.
                if (allLogEntries.isNotEmpty()) {
                    logEntryDao.insertLogEntries(allLogEntries)
                }
                Log.d(getLogTag(), "Data for all branches saved successfully to Room via transaction.")
            } catch (e: Exception) {
                Log.e(getLogTag(), "Failed to execute Room transaction for checklist update.", e)
                // Rethrown to the caller, so COMPLETED is never reported and the running flag
                // reset below is not reached.
                throw e
            }
        } else {
            Log.w(getLogTag(), "Skipping Room database update due to data fetch failures or no new data received.")
        }

        // COMPLETED is reported only when every branch succeeded, including the case where there
        // was no data to write.
        if (overallSyncSuccessful) {
            _branchSyncProgress.value = _branchSyncProgress.value.copy(
                step = BranchSyncStep.COMPLETED,
                progress = 1.0f
            )
        }
        _branchSyncRunning.value = false
    }
}
