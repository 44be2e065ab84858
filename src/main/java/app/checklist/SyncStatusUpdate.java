/*
 * Marks one outgoing row as SYNCED and stores its retry count and server apiSubmissionId, in one
 * of two tables chosen by kind. The connection comes as the argument and the UPDATE runs at once.
 * Each branch returns Unit and closes its statement whatever happens.
 */
package app.checklist;

import app.analytics.SyncStatus2;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SyncStatusUpdate implements Function1 {
    // 0 updates the log entry submissions table, anything else the plain submissions table
    public final int kind;
    public final int $retryCount;
    public final int $apiSubmissionId;
    public final long $localId;

    /**
     * Arguments arrive as localId, retryCount, apiSubmissionId and kind, then an Object that the
     * constructor does not keep.
     */
    public SyncStatusUpdate(long j, int i, int i2, int i3, Object obj) {
        this.kind = i3;
        this.$retryCount = i;
        this.$localId = j;
        this.$apiSubmissionId = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The status is fixed at SYNCED in both branches; only the retry count and
                // apiSubmissionId differ per instance.
                SyncStatus2 syncStatus2 = SyncStatus2.SYNCED;
                int i = this.$retryCount;
                int i2 = this.$apiSubmissionId;
                long j = this.$localId;
                ((SQLiteConnection) obj).getClass();
                SQLiteStatement prepare = ((SQLiteConnection) obj).prepare("UPDATE local_outgoing_log_entry_submissions SET syncStatus = ?, retryCount = ?, apiSubmissionId = ? WHERE localId = ?");
                try {
                    prepare.bindText(1, LogEntrySyncStatusConverter.toStatusString(syncStatus2));
                    prepare.bindLong(2, i);
                    prepare.bindLong(3, i2);
                    prepare.bindLong(4, j);
                    // step() runs the UPDATE; a localId that matches no row changes nothing and
                    // raises no error.
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            default:
                SyncStatus2 syncStatus22 = SyncStatus2.SYNCED;
                int i3 = this.$retryCount;
                int i4 = this.$apiSubmissionId;
                long j2 = this.$localId;
                ((SQLiteConnection) obj).getClass();
                SQLiteStatement prepare2 = ((SQLiteConnection) obj).prepare("UPDATE local_outgoing_submissions SET syncStatus = ?, retryCount = ?, apiSubmissionId = ? WHERE localId = ?");
                try {
                    // This branch takes its text from SubmissionSyncStatusConverter and the other
                    // from LogEntrySyncStatusConverter, so each table is written by the converter
                    // that reads it back.
                    prepare2.bindText(1, SubmissionSyncStatusConverter.toStatusString(syncStatus22));
                    prepare2.bindLong(2, i3);
                    prepare2.bindLong(3, i4);
                    prepare2.bindLong(4, j2);
                    prepare2.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare2.close();
                }
        }
    }
}
