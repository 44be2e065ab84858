/*
 * Wraps task-related API calls and the local submission reads and writes, returning remote results
 * as TaggedValue. The remote methods share one pattern: a call through ApiService, then checks on
 * HTTP status, body presence and the body's success flag, ending in TaggedValueThird on success or
 * TaggedValueFirst with a message. Cancellation is rethrown. The local methods run Room queries on
 * syncHelper's database: reads run without a transaction, and status updates run inside a writable
 * one.
 */
package app.repository

import kotlin.coroutines.cancellation.CancellationException
import androidx.room.util.performSuspending
import app.analytics.SyncStatus2
import app.checklist.SubmissionSyncStatusConverter
import app.checklist.SyncStatusConverter2
import app.checklist.TaskLogEntryQueries
import app.model.LocalOutgoingSubmission
import app.sync.TaggedValue
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.GetTaskInstancesByBranchRequest
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest
import ixnozo.worknestbarista.data.local.AppDatabase
import ixnozo.worknestbarista.data.network.ApiService

/**
 * api serves every remote call, and syncHelper both supplies the Room database and runs the
 * submission queries.
 */
class TaskRepository constructor(
    val api: ApiService,
    val database: AppDatabase,
    val syncHelper: SubmissionSyncStatusConverter,
    val branchCache: TaskLogEntryQueries,
    val offlineQueue: SyncStatusConverter2
) {
    /**
     * A non-2xx status, a null body and a success flag that is not true each give
     * TaggedValueFirst. Only the last case keeps the body, so callers can still read it, and the
     * body's own message is preferred over the fixed text.
     */
    suspend fun generateAdhocTasks(ownerId: Long, count: Int): TaggedValue {
        return try {
            val response = api.generateAdhocTasks(ownerId, count)
            if (response.isSuccessful) {
                val apiResBody = response.body()
                if (apiResBody != null) {
                    if (apiResBody.success == true) {
                        TaggedValueThird(apiResBody, null)
                    } else {
                        TaggedValueFirst(apiResBody, apiResBody.message ?: "Failed to generate adhoc tasks")
                    }
                } else {
                    TaggedValueFirst(null, "Empty response body")
                }
            } else {
                TaggedValueFirst(null, "API call failed: ${response.code()} ${response.message()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }

    /**
     * Success needs success == true and a non-null data field, and only data is returned. A
     * failure message is taken from error first, then from message, then from a fixed text.
     */
    suspend fun completeTask(taskId: String, request: TaskCompletionRequest): TaggedValue {
        return try {
            val response = api.completeTask(taskId, request)
            val apiResBody = response.body()
            if (apiResBody != null) {
                if (apiResBody.success == true && apiResBody.data != null) {
                    TaggedValueThird(apiResBody.data, null)
                } else {
                    TaggedValueFirst(null, apiResBody.error ?: apiResBody.message ?: "API indicated failure but no specific error message.")
                }
            } else {
                TaggedValueFirst(null, "Empty success response body.")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }

    /**
     * Loads every stored submission, then drops those whose raw submissionData text contains the
     * quoted key target_employee; entries with null data are kept. For example,
     * {"target_employee":5} is removed, and {"note":"target_employee"} is removed too, because the
     * match is on text and not on parsed JSON.
     */
    suspend fun getVisibleTasks(): List<LocalOutgoingSubmission> {
        // Read-only query, no transaction
        return performSuspending(syncHelper.database, true, false) { connection ->
            syncHelper.getAllSubmissions(connection)
        }
            // Exclude submissions whose submissionData contains target_employee
            .filterNot { it.submissionData?.contains("\"target_employee\"") ?: false }
    }

    // Retrieves task instances by branch
    suspend fun getTaskInstancesByBranch(request: GetTaskInstancesByBranchRequest): TaggedValue {
        return try {
            // Uses the same checks as generateAdhocTasks: when the success flag is false, the body
            // is still returned along with its message.
            val response = api.getInstancesByBranch(request)
            if (response.isSuccessful) {
                val apiResBody = response.body()
                if (apiResBody != null) {
                    if (apiResBody.success == true) {
                        TaggedValueThird(apiResBody, null)
                    } else {
                        TaggedValueFirst(apiResBody, apiResBody.message ?: "Operation failed as per API response")
                    }
                } else {
                    TaggedValueFirst(null, "Empty response body")
                }
            } else {
                TaggedValueFirst(null, "API call failed: ${response.code()} ${response.message()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }

    // Updates submission details for a task
    suspend fun updateSubmission(taskId: String, request: TaskCompletionRequest): TaggedValue {
        return try {
            // Follows the same status, body and success-flag checks, keeping the body on an
            // API-reported failure.
            val response = api.updateSubmission(taskId, request)
            if (response.isSuccessful) {
                val apiResBody = response.body()
                if (apiResBody != null) {
                    if (apiResBody.success == true) {
                        TaggedValueThird(apiResBody, null)
                    } else {
                        TaggedValueFirst(apiResBody, apiResBody.message ?: "Operation failed as per API response")
                    }
                } else {
                    TaggedValueFirst(null, "Empty response body")
                }
            } else {
                TaggedValueFirst(null, "API call failed: ${response.code()} ${response.message()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }

    // Updates the sync status and retry count of a local submission
    suspend fun scheduleSync(localId: Long, status: SyncStatus2, retryCount: Int) {
        // Writable, inside a transaction
        performSuspending(syncHelper.database, false, true) { connection ->
            syncHelper.updateSyncStatusAndRetryCount(connection, status, retryCount, localId)
        }
    }
}
