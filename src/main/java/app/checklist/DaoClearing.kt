package app.checklist

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/*
 * clearAll of the DAO classes written in Java, for AppDatabase.clearAllTablesSuspend. Each one
 * empties the one table its DAO serves, in its own write transaction.
 */

suspend fun TaskLogEntryQueries.clearAll() = deleteAll(database, "DELETE FROM submissions")

suspend fun TaskDefinitionQueries.clearAll() = deleteAll(database, "DELETE FROM log_entry_submissions")

suspend fun LogEntrySyncStatusConverter.clearAll() = deleteAll(database, "DELETE FROM local_outgoing_log_entry_submissions")

suspend fun SubmissionSyncStatusConverter.clearAll() = deleteAll(database, "DELETE FROM local_outgoing_submissions")

suspend fun SyncStatusConverter2.clearAll() = deleteAll(database, "DELETE FROM image_uploads")

suspend fun SyncStatusConverter.clearAll() = deleteAll(database, "DELETE FROM video_uploads")

private suspend fun deleteAll(database: RoomDatabase, sql: String) {
    performSuspending(database, false, true) { connection ->
        connection.prepare(sql).use { it.step() }
    }
}
