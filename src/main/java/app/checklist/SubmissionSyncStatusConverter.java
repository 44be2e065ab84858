/*
 * Handles rows of local_outgoing_submissions: a suspending lookup by submission key, an update of
 * syncStatus and retryCount, and a full read of the table into LocalOutgoingSubmission objects.
 * The syncStatus column holds the names produced by toStatusString, and reads turn them back with
 * fromStatusString, so the two methods must keep the same seven names. The connection-taking
 * methods expect the caller to hold a connection already; findBySubmissionKey gets its own through
 * DBUtil.performSuspending.
 */
package app.checklist;

import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.analytics.SyncStatus2;
import app.model.LocalOutgoingSubmission;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import androidx.room.util.DBUtil;

public final class SubmissionSyncStatusConverter {
    public final EntityInsertAdapter adapter;
    public final RoomDatabase database;

    public SubmissionSyncStatusConverter(RoomDatabase database) {
        this.database = database;
        this.adapter = new EntityInsertAdapter(this, 5);
    }

    /**
     * Runs the lookup on this database through DBUtil.performSuspending; the row arrives
     * through the continuation.
     */
    public final Object findBySubmissionKey(String str, Continuation continuation) {
        // true and false ask performSuspending for a read-only connection outside a transaction;
        // the query is LocalQueryFunction opcode 3, built with the key and this converter.
        return DBUtil.performSuspending(this.database, true, false, new LocalQueryFunction(str, 3, this), continuation);
    }

    /**
     * Sets syncStatus and retryCount of the local_outgoing_submissions row with this localId, on a
     * connection the caller already holds; the body is SubmissionStatusUpdate mode 1.
     */
    public final void updateSyncStatusAndRetryCount(SQLiteConnection connection, SyncStatus2 status, int retryCount, long localId) {
        new SubmissionStatusUpdate(this, status, retryCount, localId, 1).invoke(connection);
    }

    /**
     * Every row of local_outgoing_submissions, whatever its status, read on a connection the caller
     * already holds. Columns are looked up by name, as in LocalQueryFunction opcode 3.
     */
    public final List<LocalOutgoingSubmission> getAllSubmissions(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM local_outgoing_submissions");
        try {
            // Each index is resolved by name once, before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if any of the seven columns is absent, so a schema change
            // fails here rather than reading the wrong column.
            int idxId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "localId");
            int idxApi = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "apiSubmissionId");
            int idxOwner = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "taskInstanceOwnerId");
            int idxData = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "submissionData");
            int idxStat = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "syncStatus");
            int idxRetry = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "retryCount");
            int idxCreat = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
            List<LocalOutgoingSubmission> result = new ArrayList<>();
            // Each step yields one row; an empty table returns an empty list, never null.
            while (statement.step()) {
                // apiSubmissionId and submissionData may be NULL and come back as null.
                // apiSubmissionId is narrowed from long to int, so a stored 2147483648 reads as
                // -2147483648. syncStatus text outside the seven names throws from
                // fromStatusString and ends the whole read.
                result.add(new LocalOutgoingSubmission(
                        statement.getLong(idxId),
                        statement.isNull(idxApi) ? null : Integer.valueOf((int) statement.getLong(idxApi)),
                        statement.getText(idxOwner),
                        statement.isNull(idxData) ? null : statement.getText(idxData),
                        fromStatusString(statement.getText(idxStat)),
                        (int) statement.getLong(idxRetry),
                        statement.getLong(idxCreat)));
            }
            return result;
        } finally {
            // finally closes the statement on return and on any exception, including one thrown by
            // fromStatusString partway through the rows.
            statement.close();
        }
    }

    /**
     * Same ordinal-to-text mapping as LogEntrySyncStatusConverter.toStatusString; SyncStatusUpdate
     * uses this copy when it writes to this table.
     */
    public static final String toStatusString(SyncStatus2 syncStatus2) {
        switch (syncStatus2.ordinal()) {
            case 0:
                return "PENDING_SYNC";
            case 1:
                return "SYNCED";
            case 2:
                return "SYNC_FAILED";
            case 3:
                return "PENDING_COMPLETION_API_CALL";
            case 4:
                return "COMPLETION_API_CALLED_PENDING_DATA_REFRESH";
            case 5:
                return "COMPLETION_API_FAILED";
            case 6:
                return "SUPERSEDED_BY_SERVER";
            // An ordinal beyond 6 throws NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A null str throws NullPointerException from the string switch, so the default branch is
     * reached only for non-null unknown text.
     */
    public static final SyncStatus2 fromStatusString(String str) {
        switch (str) {
            case "SYNCED":
                return SyncStatus2.SYNCED;
            case "PENDING_SYNC":
                return SyncStatus2.PENDING_SYNC;
            case "SYNC_FAILED":
                return SyncStatus2.SYNC_FAILED;
            case "PENDING_COMPLETION_API_CALL":
                return SyncStatus2.PENDING_COMPLETION_API_CALL;
            case "COMPLETION_API_CALLED_PENDING_DATA_REFRESH":
                return SyncStatus2.COMPLETION_API_CALLED_PENDING_DATA_REFRESH;
            case "COMPLETION_API_FAILED":
                return SyncStatus2.COMPLETION_API_FAILED;
            case "SUPERSEDED_BY_SERVER":
                return SyncStatus2.SUPERSEDED_BY_SERVER;
            // Unknown text throws IllegalArgumentException, so a read never yields a null status.
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
        }
    }
}
