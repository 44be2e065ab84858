package app.checklist

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.analytics.SyncStatus2
import app.dispatch.DaoActionFunction

/*
 * clearAll of the DAO classes written in Java, for AppDatabase.clearAllTablesSuspend. Each one
 * empties the one table its DAO serves, in its own write transaction: app/dispatch's
 * DaoActionFunction of that table's DELETE kind (12 submissions, 11 log_entry_submissions,
 * 6 local_outgoing_log_entry_submissions, 9 local_outgoing_submissions, 4 image_uploads,
 * 13 video_uploads).
 */

suspend fun TaskLogEntryQueries.clearAll() = deleteAll(database, 12)

suspend fun TaskDefinitionQueries.clearAll() = deleteAll(database, 11)

suspend fun LogEntrySyncStatusConverter.clearAll() = deleteAll(database, 6)

suspend fun SubmissionSyncStatusConverter.clearAll() = deleteAll(database, 9)

suspend fun SyncStatusConverter2.clearAll() = deleteAll(database, 4)

suspend fun SyncStatusConverter.clearAll() = deleteAll(database, 13)

// The login's clearLocalDataIfNeeded checks: any queued submission, any image upload in a status.
suspend fun SubmissionSyncStatusConverter.hasRecords() = exists(database, "SELECT EXISTS(SELECT 1 FROM local_outgoing_submissions)")

suspend fun SyncStatusConverter2.hasItemsWithStatus(status: SyncStatus2) =
    exists(database, "SELECT EXISTS(SELECT 1 FROM image_uploads WHERE syncStatus = ?)", SyncStatusConverter2.statusToDb(status))

private suspend fun exists(database: RoomDatabase, sql: String, vararg args: String): Boolean =
    performSuspending(database, true, false) { connection ->
        connection.prepare(sql).use { st -> args.forEachIndexed { i, a -> st.bindText(i + 1, a) }; st.step() && st.getLong(0) != 0L }
    }

private suspend fun deleteAll(database: RoomDatabase, kind: Int) {
    performSuspending(database, false, true, DaoActionFunction(kind))
}
