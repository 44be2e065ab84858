package app.sync

import android.content.Context
import android.util.Log
import app.analytics.SyncStatus2
import app.checklist.ChecklistDao
import app.repository.BranchDataRepository
import app.repository.LogRepository
import app.model.LocalOutgoingLogEntrySubmission
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Base for sync managers that push locally completed task submissions to the backend and expose
 * how many were attempted.
 */
open class BaseSyncManager(
    val context: Context,
    val branchRepository: BranchDataRepository,
    val logRepository: LogRepository,
    val checklistDao: ChecklistDao,
    val gson: Gson
) {

    /**
     * Mutable source for attemptCount; incremented once per submission that gets past the
     * null-data check, and never reset here.
     */
    val attemptCounter = MutableStateFlow(0)

    val attemptCount: StateFlow<Int> = attemptCounter.asStateFlow()

    /**
     * Process tasks that are completed locally but pending backend sync
     */
    suspend fun processPendingCompletions() {
        val tag = getLogTag()
        // Read the pending submissions straight from the local database
        val pendingSubmissions: List<LocalOutgoingLogEntrySubmission> =
            logRepository.outgoingLogDao.getPendingCompletionSubmissions()

        // An empty queue returns before any progress update, so attemptCount keeps its value.
        if (pendingSubmissions.isEmpty()) {
            Log.i(tag, "No pending task completions to process.")
            return
        }

        Log.i(tag, "Found ${pendingSubmissions.size} tasks pending completion processing.")

        for (submission in pendingSubmissions) {
            val formData = submission.submissionData
            val taskId = submission.taskType

            // Unlike the failures below, missing data is marked SYNC_FAILED rather than left
            // pending, and it skips the finally block, so it is not counted as an attempt.
            if (formData == null) {
                Log.w(tag, "Submission ID ${submission.localId} for task $taskId has no submissionData. Skipping.")
                logRepository.runTransaction(submission.localId, SyncStatus2.SYNC_FAILED, submission.retryCount + 1)
                continue // Continue to the next submission
            }

            try {
                // Step 1: Parse the stored form data and drop the "completed" field
                val cleanedMap = gson.fromJson(formData, MutableMap::class.java) as MutableMap<String, Any?>
                cleanedMap.remove("completed")
                
                // The removal runs first so nested values are merged; dynamic keys overwrite root
                // keys with the same name, and a non-map value is dropped.
                val dynamicFieldsMap = cleanedMap.remove("dynamicFields")
                if (dynamicFieldsMap is Map<*, *>) {
                    // Flatten dynamic fields by merging them into the root map.
                    cleanedMap.putAll(dynamicFieldsMap as Map<String, Any?>)
                    Log.d(tag, "Flattened ${dynamicFieldsMap.size} dynamic fields to root level")
                }

                val cleanedFormData: Map<String, Any?> = cleanedMap
                
                Log.d(tag, "Submitting log entry for task $taskId: ${gson.toJson(cleanedFormData)}")

                // Step 2: Call the repository.
                when (val response = logRepository.sendLogEntry(taskId, cleanedFormData)) {
                    is ApiSuccess -> {
                        // Marking as synced needs the returned API ID.
                        response.value?.let { logResponse ->
                            Log.i(tag, "Task $taskId (local ID: ${submission.localId}) completed successfully on backend. API ID: ${logResponse.id}")
                            // Step 3: Record the successful sync locally together with the API ID
                            logRepository.outgoingLogDao.markSubmissionSynced(submission.localId, submission.retryCount, logResponse.id)
                        }
                    }
                    is ApiError -> {
                        Log.e(tag, "Failed to complete task $taskId (local ID: ${submission.localId}) on backend: ${response.body}")
                        // Status remains PENDING_SYNC, but the retry count goes up
                        logRepository.runTransaction(submission.localId, SyncStatus2.PENDING_SYNC, submission.retryCount + 1)
                    }
                    is ApiFailure -> {}
                }
            } catch (e: Exception) {
                Log.e(tag, "Exception while processing log entry for task $taskId: ${e.message}", e)
                // Status remains PENDING_SYNC, but the retry count goes up
                logRepository.runTransaction(submission.localId, SyncStatus2.PENDING_SYNC, submission.retryCount + 1)
            } finally {
                // Count every submission that reached the backend step, whatever the outcome
                attemptCounter.value++
                updateProgress()
            }
        }
    }
}
