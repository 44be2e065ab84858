/*
 * Runs one SQL UPDATE on a given connection, as a one-argument function that returns Unit. The
 * update sets a row's sync status and retry count, found by its local id. The constructor fixes
 * the status, count, id and a mode. invoke then casts its argument to SQLiteConnection and uses
 * mode to pick the table and the status converter. It binds the three values and steps the
 * statement once.
 */
package app.checklist;

import app.analytics.SyncStatus2;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubmissionStatusUpdate implements Function1 {
    /**
     * 0 targets the log-entry submissions table, and every other value targets the submissions
     * table.
     */
    public final int mode;
    public final SyncStatus2 status;

    public final int retryCount;

    public final long localId;

    public SubmissionStatusUpdate(Object _this, SyncStatus2 status, int retryCount, long localId, int i) {
        this.mode = i;
        this.status = status;
        this.retryCount = retryCount;
        this.localId = localId;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            case 0:
                SyncStatus2 status = this.status;
                int retryCount = this.retryCount;
                long localId = this.localId;
                SQLiteConnection connection = (SQLiteConnection) object;
                // Placeholders are bound by 1-based index in the order they appear: status, then
                // retry count, then local id.
                SQLiteStatement stmt = connection.prepare("UPDATE local_outgoing_log_entry_submissions SET syncStatus = ?, retryCount = ? WHERE localId = ?");
                try {
                    stmt.bindText(1, LogEntrySyncStatusConverter.toStatusString(status));
                    stmt.bindLong(2, retryCount);
                    stmt.bindLong(3, localId);
                    // A localId that matches no row updates nothing and raises nothing here.
                    stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    // Closing in finally releases the statement even when a bind or step throws.
                    stmt.close();
                }
            default:
                SyncStatus2 status2 = this.status;
                int retryCount2 = this.retryCount;
                long localId2 = this.localId;
                SQLiteConnection connection2 = (SQLiteConnection) object;
                SQLiteStatement stmt2 = connection2.prepare("UPDATE local_outgoing_submissions SET syncStatus = ?, retryCount = ? WHERE localId = ?");
                try {
                    stmt2.bindText(1, SubmissionSyncStatusConverter.toStatusString(status2));
                    stmt2.bindLong(2, retryCount2);
                    stmt2.bindLong(3, localId2);
                    stmt2.step();
                    return Unit.INSTANCE;
                } finally {
                    stmt2.close();
                }
        }
    }
}
