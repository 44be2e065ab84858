/*
 * Sends a log entry to a caller-chosen API path and turns the reply into TaggedValueThird (data,
 * no message) or TaggedValueFirst (no data, message). It also writes a queued submission's new
 * sync status and retry count through the store's database inside a writable transaction. The two
 * methods share no state and need no call order.
 */
package app.repository

import kotlin.coroutines.cancellation.CancellationException
import androidx.room.util.performSuspending
import app.analytics.SyncStatus2
import app.checklist.LogEntrySyncStatusConverter
import app.checklist.SyncStatusConverter2
import app.checklist.TaskLogEntryQueries
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.local.AppDatabase
import ixnozo.worknestbarista.data.network.ApiService

class LogRepository(
    private val apiService: ApiService,
    database: AppDatabase,
    private val store: LogEntrySyncStatusConverter,
    logEntryDao: TaskLogEntryQueries,
    taskLogEntryQueries: SyncStatusConverter2
) {
        /**
         * Any exception but a cancellation is caught here, so callers get a TaggedValueFirst with a
         * message instead of a throw.
         */
        suspend fun sendLogEntry(path: String, fields: Map<String, String>) =
            try {
                val response = apiService.logEntryDynamic(path, fields)
                // Only the body is checked, not the HTTP status, so a failed call with no parsed
                // body ends in the "Empty success response body" message.
                val apiResponse = response.body()
    
                if (apiResponse != null) {
                    // The flag must be exactly true, so a null success counts as failure, and
                    // success with null data also falls to the error branch.
                    if (apiResponse.success == true && apiResponse.data != null) {
                        TaggedValueThird(apiResponse.data, null)
                    } else {
                        // The error field wins over message, e.g. error null and message "Bad
                        // path" gives "Bad path".
                        val errorMessage = apiResponse.error ?: apiResponse.message ?: "API indicated failure but no specific error message."
                        TaggedValueFirst(null, errorMessage)
                    }
                } else {
                    TaggedValueFirst(null, "Empty success response body.")
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation still propagates instead of being turned into
                // an error result by the Exception catch below.
                throw e
            } catch (e: Exception) {
                 TaggedValueFirst(null, "Network error or exception: ${e.message}")
            }

            // Stores the new sync status and retry count of a queued submission.
            suspend fun runTransaction(localId: Long, status: SyncStatus2, retryCount: Int) {
                // Writable, inside a transaction
                performSuspending(store.database, false, true) { connection ->
                store.updateSubmissionStatus(
                    connection,
                    status,
                    retryCount,
                    localId
                )
                }
        }
}
