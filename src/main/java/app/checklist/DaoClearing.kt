package app.checklist

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.analytics.SyncStatus2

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

// The login's clearLocalDataIfNeeded checks: any queued submission, any image upload in a status.
suspend fun SubmissionSyncStatusConverter.hasRecords() = exists(database, "SELECT EXISTS(SELECT 1 FROM local_outgoing_submissions)")

suspend fun SyncStatusConverter2.hasItemsWithStatus(status: SyncStatus2) =
    exists(database, "SELECT EXISTS(SELECT 1 FROM image_uploads WHERE syncStatus = ?)", SyncStatusConverter2.statusToDb(status))

private suspend fun exists(database: RoomDatabase, sql: String, vararg args: String): Boolean =
    performSuspending(database, true, false) { connection ->
        connection.prepare(sql).use { st -> args.forEachIndexed { i, a -> st.bindText(i + 1, a) }; st.step() && st.getLong(0) != 0L }
    }

private suspend fun deleteAll(database: RoomDatabase, sql: String) {
    performSuspending(database, false, true) { connection ->
        connection.prepare(sql).use { it.step() }
    }
}
