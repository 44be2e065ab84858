/*
 * Maps an integer kind to one action on its argument. Kinds 5, 7, 10 and 14 read matching rows of
 * one table into a list of model objects. Kind 8 tests whether any outgoing submission lacks an
 * API id, and kinds 1–4, 6, 9 and 11–13 each empty one table. Every statement is prepared on the
 * SQLiteConnection passed as p1 and closed in a finally block, so it is released even when a
 * lookup or conversion throws. Kind 0 returns whether p1 is null, and every other kind only casts
 * p1 to String. Results come back as Any?, so callers must cast them to the list, Boolean or Unit
 * they expect.
 */
package app.dispatch

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.checklist.LogEntrySyncStatusConverter
import app.checklist.SubmissionSyncStatusConverter
import app.checklist.SyncStatusConverter
import app.checklist.SyncStatusConverter2
import app.model.ImageUpload
import app.model.LocalOutgoingLogEntrySubmission
import app.model.LocalOutgoingSubmission
import app.model.VideoUpload
import app.analytics.SelectionMode
import app.analytics.SyncStatus2

/**
 * Runs one of several single-argument bodies chosen by [kind]: Room table
 * queries on a connection, a null test and a String check.
 */
class DaoActionFunction(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Discards its first argument and keeps only kind, so both constructors build the same object.
     */
    constructor(ignored: Any?, kind: Int) : this(kind)

    /**
     * Every database kind casts p1 to SQLiteConnection first, so any other argument throws
     * ClassCastException before a statement is prepared.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> p1 == null
        // The four list queries share one prepare, bind and close path, and both the SQL text and
        // the row mapping are chosen again by kind inside it.
        5, 7, 10, 14 -> {
            val st = (p1 as SQLiteConnection).prepare(when (kind) {
                5 -> "SELECT * FROM image_uploads WHERE isUploaded = 0"
                7 -> "SELECT * FROM local_outgoing_log_entry_submissions WHERE syncStatus = ? ORDER BY createdAt ASC"
                10 -> "SELECT * FROM local_outgoing_submissions WHERE syncStatus = ? ORDER BY createdAt ASC"
                else -> "SELECT * FROM video_uploads WHERE isUploaded = 0"
            })
            // The try starts right after prepare so that close runs whatever happens while
            // binding, looking up columns or stepping.
            try {
                // Only the two queries with a syncStatus = ? placeholder get a binding, at index
                // 1, and each table encodes PENDING_SYNC through its own converter. The image and
                // video queries filter on isUploaded = 0 instead and bind nothing.
                if (kind == 7 || kind == 10) st.bindText(1, if (kind == 7)
                    LogEntrySyncStatusConverter.toStatusString(SyncStatus2.PENDING_SYNC)
                else
                    SubmissionSyncStatusConverter.toStatusString(SyncStatus2.PENDING_SYNC)
                )
                // The value of this when is the value of the try block and so the result of
                // invoke.
                when (kind) {
                    5 -> {
                        // Column indices are looked up once by name before stepping, so a missing
                        // column throws before any row is read.
                        val iId = getColumnIndexOrThrow(st, "id"); val iApi = getColumnIndexOrThrow(st, "apiSubmissionId")
                        val iCl = getColumnIndexOrThrow(st, "checklistItemId"); val iLo = getColumnIndexOrThrow(st, "localUri")
                        val iS3 = getColumnIndexOrThrow(st, "s3Url"); val iUp = getColumnIndexOrThrow(st, "isUploaded")
                        val iAt = getColumnIndexOrThrow(st, "isAttempting"); val iSt = getColumnIndexOrThrow(st, "syncStatus")
                        val iRc = getColumnIndexOrThrow(st, "retryCount")
                        val r = arrayListOf<ImageUpload>()
                        // Each step() advances one row and returns false after the last, so an
                        // empty result gives an empty list, not null. Flags are true for any
                        // non-zero value, but the WHERE clause means isUploaded is read back as
                        // false on every row here.
                        while (st.step()) r += ImageUpload(
                            id = st.getLong(iId),
                            apiSubmissionId = if (st.isNull(iApi)) null else st.getLong(iApi).toInt(),
                            checklistItemId = st.getText(iCl),
                            localUri = st.getText(iLo),
                            s3Url = if (st.isNull(iS3)) null else st.getText(iS3),
                            isUploaded = st.getLong(iUp).toInt() != 0,
                            isAttempting = st.getLong(iAt).toInt() != 0,
                            syncStatus = SyncStatusConverter2.statusFromDb(st.getText(iSt)),
                            retryCount = st.getLong(iRc).toInt()
                        )
                        r
                    }
                    7 -> {
                        // Log-entry rows are keyed by localId rather than id and carry three more
                        // columns than the plain submissions of kind 10, plus taskType.
                        val iId = getColumnIndexOrThrow(st, "localId"); val iApi = getColumnIndexOrThrow(st, "apiSubmissionId")
                        val iOwn = getColumnIndexOrThrow(st, "taskInstanceOwnerId"); val iData = getColumnIndexOrThrow(st, "submissionData")
                        val iSt = getColumnIndexOrThrow(st, "syncStatus"); val iRc = getColumnIndexOrThrow(st, "retryCount")
                        val iCa = getColumnIndexOrThrow(st, "createdAt"); val iNi = getColumnIndexOrThrow(st, "targetEmployeeNic")
                        val iFi = getColumnIndexOrThrow(st, "dynamicFields"); val iTt = getColumnIndexOrThrow(st, "taskType")
                        val r = arrayListOf<LocalOutgoingLogEntrySubmission>()
                        // Rows arrive oldest first by createdAt. The taskType text must be exactly
                        // NORMAL or USER_SELECT; any other value, such as normal, throws
                        // IllegalArgumentException, which aborts the whole read while finally
                        // still closes the statement.
                        while (st.step()) r += LocalOutgoingLogEntrySubmission(
                            localId = st.getLong(iId),
                            apiSubmissionId = if (st.isNull(iApi)) null else st.getLong(iApi).toInt(),
                            taskInstanceOwnerId = st.getText(iOwn),
                            submissionData = if (st.isNull(iData)) null else st.getText(iData),
                            syncStatus = LogEntrySyncStatusConverter.fromStatusString(st.getText(iSt)),
                            retryCount = st.getLong(iRc).toInt(),
                            createdAt = st.getLong(iCa),
                            targetEmployeeNic = if (st.isNull(iNi)) null else st.getText(iNi),
                            dynamicFields = if (st.isNull(iFi)) null else st.getText(iFi),
                            taskType = when (val n = st.getText(iTt)) {
                                "NORMAL" -> SelectionMode.NORMAL
                                "USER_SELECT" -> SelectionMode.USER_SELECT
                                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $n")
                            }
                        )
                        r
                    }
                    10 -> {
                        val iId = getColumnIndexOrThrow(st, "localId"); val iApi = getColumnIndexOrThrow(st, "apiSubmissionId")
                        val iOwn = getColumnIndexOrThrow(st, "taskInstanceOwnerId"); val iData = getColumnIndexOrThrow(st, "submissionData")
                        val iSt = getColumnIndexOrThrow(st, "syncStatus"); val iRc = getColumnIndexOrThrow(st, "retryCount")
                        val iCa = getColumnIndexOrThrow(st, "createdAt")
                        val r = arrayListOf<LocalOutgoingSubmission>()
                        // Same shape as kind 7 without the employee, dynamic-field and task-type
                        // columns, with syncStatus decoded by SubmissionSyncStatusConverter.
                        while (st.step()) r += LocalOutgoingSubmission(
                            localId = st.getLong(iId),
                            apiSubmissionId = if (st.isNull(iApi)) null else st.getLong(iApi).toInt(),
                            taskInstanceOwnerId = st.getText(iOwn),
                            submissionData = if (st.isNull(iData)) null else st.getText(iData),
                            syncStatus = SubmissionSyncStatusConverter.fromStatusString(st.getText(iSt)),
                            retryCount = st.getLong(iRc).toInt(),
                            createdAt = st.getLong(iCa)
                        )
                        r
                    }
                    else -> {
                        // Kind 14 mirrors the image mapping of kind 5 column for column. Only the
                        // row type and the status decoder, SyncStatusConverter.fromDbString
                        // instead of SyncStatusConverter2.statusFromDb, differ.
                        val iId = getColumnIndexOrThrow(st, "id")
                        val iApi = getColumnIndexOrThrow(st, "apiSubmissionId")
                        val iCl = getColumnIndexOrThrow(st, "checklistItemId")
                        val iLo = getColumnIndexOrThrow(st, "localUri")
                        val iS3 = getColumnIndexOrThrow(st, "s3Url")
                        val iUp = getColumnIndexOrThrow(st, "isUploaded")
                        val iAt = getColumnIndexOrThrow(st, "isAttempting")
                        val iSt = getColumnIndexOrThrow(st, "syncStatus")
                        val iRc = getColumnIndexOrThrow(st, "retryCount")
                        val r = arrayListOf<VideoUpload>()
                        while (st.step()) {
                            r += VideoUpload(
                                id = st.getLong(iId),
                                apiSubmissionId = if (st.isNull(iApi)) null else st.getLong(iApi).toInt(),
                                checklistItemId = st.getText(iCl),
                                localUri = st.getText(iLo),
                                s3Url = if (st.isNull(iS3)) null else st.getText(iS3),
                                isUploaded = st.getLong(iUp).toInt() != 0,
                                isAttempting = st.getLong(iAt).toInt() != 0,
                                syncStatus = SyncStatusConverter.fromDbString(st.getText(iSt)),
                                retryCount = st.getLong(iRc).toInt()
                            )
                        }
                        r
                    }
                }
            } finally {
                st.close()
            }
        }
        8 -> {
            val st = (p1 as SQLiteConnection).prepare(
                "SELECT EXISTS(SELECT 1 FROM local_outgoing_submissions WHERE apiSubmissionId IS NULL LIMIT 1)"
            )
            try {
                // EXISTS yields a single row holding 0 or 1, so the result is that value as a
                // Boolean. The && gives false if no row comes back at all, and LIMIT 1 stops the
                // inner scan at the first row with a null apiSubmissionId.
                st.step() && st.getLong(0).toInt() != 0
            } finally {
                st.close()
            }
        }
        // Each of these kinds deletes every row of one table, since there is no WHERE clause.
        1, 2, 3, 4, 6, 9, 11, 12, 13 -> {
            val st = (p1 as SQLiteConnection).prepare(when (kind) {
                1 -> "DELETE FROM checklist_layers"
                2 -> "DELETE FROM task_definitions"
                3 -> "DELETE FROM tasks"
                4 -> "DELETE FROM image_uploads"
                6 -> "DELETE FROM local_outgoing_log_entry_submissions"
                9 -> "DELETE FROM local_outgoing_submissions"
                11 -> "DELETE FROM log_entry_submissions"
                12 -> "DELETE FROM submissions"
                else -> "DELETE FROM video_uploads"
            })
            try {
                // A single step() runs the DELETE, and its Boolean result is dropped so the branch
                // returns Unit.
                st.step()
            } finally {
                st.close()
            }
            Unit
        }
        else -> {
            // Any unlisted kind, including negatives, only checks that p1 is a non-null String.
            // The cast throws otherwise, and on success nothing else happens.
            p1 as String
            Unit
        }
    }
}
