/*
 * Runs a single prepared statement for one row id on the connection passed to invoke and returns
 * Unit.INSTANCE. Each branch prepares its SQL, binds any status text and the id, steps once, and
 * closes the statement in finally even when binding or stepping throws.
 */
package app.checklist;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.analytics.SyncStatus2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one action keyed on id on the passed SQLiteConnection. Kind 0 marks an image upload synced,
 * 1 deletes a queued submission, and 2 and every other value mark a video upload synced.
 */
public final class StatusUpdateAction implements Function1 {
    // Selects which statement or callback runs in invoke.
    public final int kind;
    /**
     * Row key for the WHERE clause: an image or video upload id, or the localId of a queued
     * submission.
     */
    public final long id;

    public StatusUpdateAction(long j, int i) {
        this.kind = i;
        this.id = j;
    }

    public StatusUpdateAction(Object obj, int i, long j) {
        this.kind = i;
        this.id = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The new status is always SYNCED here; id is the only input that varies.
                SyncStatus2 syncStatus2 = SyncStatus2.SYNCED;
                long j = this.id;
                SQLiteConnection sqlConnection = (SQLiteConnection) obj;
                sqlConnection.getClass();
                SQLiteStatement prepare = sqlConnection.prepare("UPDATE image_uploads SET syncStatus = ? WHERE id = ?");
                try {
                    // statusToDb gives the same text that EntityInsertAdapter and
                    // UploadUpdateAdapter write for image rows.
                    prepare.bindText(1, SyncStatusConverter2.statusToDb(syncStatus2));
                    prepare.bindLong(2, j);
                    // A single step runs the statement; if no row has this id, nothing changes and
                    // no error is raised.
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    // Closing in finally releases the statement on both a normal return and an
                    // exception.
                    prepare.close();
                }
            case 1:
                long j2 = this.id;
                SQLiteConnection sqlConnection2 = (SQLiteConnection) obj;
                sqlConnection2.getClass();
                // Removes the queued row outright rather than marking it; deleting an absent
                // localId is a no-op.
                SQLiteStatement prepare2 = sqlConnection2.prepare("DELETE FROM local_outgoing_submissions WHERE localId = ?");
                try {
                    prepare2.bindLong(1, j2);
                    prepare2.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare2.close();
                }
            default:
                SyncStatus2 syncStatus22 = SyncStatus2.SYNCED;
                long j3 = this.id;
                SQLiteConnection sqlConnection3 = (SQLiteConnection) obj;
                sqlConnection3.getClass();
                SQLiteStatement prepare3 = sqlConnection3.prepare("UPDATE video_uploads SET syncStatus = ? WHERE id = ?");
                try {
                    // Video rows use SyncStatusConverter's status text, while image rows use
                    // SyncStatusConverter2's.
                    prepare3.bindText(1, SyncStatusConverter.toDbString(syncStatus22));
                    prepare3.bindLong(2, j3);
                    // Like the image branch, an id with no matching row leaves video_uploads
                    // unchanged.
                    prepare3.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare3.close();
                }
        }
    }
}
