/*
 * Maps SyncStatus2 values to and from the text stored in the syncStatus column, and updates the
 * status and retry count of one local_outgoing_log_entry_submissions row. Both directions cover
 * the same seven names, so text written by toStatusString reads back as the same constant through
 * fromStatusString. The instance holds the database and an EntityInsertAdapter built with mode 4
 * and this converter.
 */
package app.checklist;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import app.analytics.SyncStatus2;
import kotlin.NoWhenBranchMatchedException;

public final class LogEntrySyncStatusConverter {
    public final EntityInsertAdapter adapter;
    public final RoomDatabase database;

    public LogEntrySyncStatusConverter(RoomDatabase database) {
        this.database = database;
        this.adapter = new EntityInsertAdapter(this, 4);
    }

    /**
     * Sets syncStatus and retryCount of the local_outgoing_log_entry_submissions row with this
     * localId, on a connection the caller already holds; the body is SubmissionStatusUpdate mode 0.
     */
    public final void updateSubmissionStatus(SQLiteConnection connection, SyncStatus2 status, int retryCount, long localId) {
        new SubmissionStatusUpdate(this, status, retryCount, localId, 0).invoke(connection);
    }

    /**
     * The switch is on ordinal, so the mapping follows the declaration order of SyncStatus2;
     * reordering that enum changes the stored text without any compile error. A null status throws
     * NullPointerException at ordinal().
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
     * Matching is exact and case-sensitive, so "synced" throws. A null str throws
     * NullPointerException from the string switch before the default branch.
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
