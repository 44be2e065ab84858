package app.checklist;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import app.analytics.SyncStatus2;
import app.callback.ValueCallback;
import app.result.Unit;
import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;

/**
 * Runs one action keyed on id. Kinds 0 to 2 run SQL on the passed SqlConnection. Kind 3 and every
 * other value pass id to Compose helpers along with obj.
 */
public final class StatusUpdateAction implements ValueCallback {
    // Selects which statement or callback runs in invoke.
    public final int kind;
    public final long id;

    public StatusUpdateAction(long j, int i) {
        this.kind = i;
        this.id = j;
    }

    /**
     * obj is not kept. Argument order differs from the other constructor: (id, kind) there, (obj,
     * kind, id) here.
     */
    public StatusUpdateAction(Object obj, int i, long j) {
        this.kind = i;
        this.id = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SyncStatus2 syncStatus2 = SyncStatus2.SYNCED;
                long j = this.id;
                SqlConnection sqlConnection = (SqlConnection) obj;
                sqlConnection.getClass();
                // Only syncStatus changes. An id with no matching row updates nothing and raises
                // no error.
                SqlStatement prepare = sqlConnection.prepare("UPDATE image_uploads SET syncStatus = ? WHERE id = ?");
                try {
                    prepare.bindText(1, SyncStatusConverter2.statusToDb(syncStatus2));
                    prepare.bindLong(2, j);
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            case 1:
                long j2 = this.id;
                SqlConnection sqlConnection2 = (SqlConnection) obj;
                sqlConnection2.getClass();
                // Removes the queued submission. A localId already gone matches no rows and is not
                // reported.
                SqlStatement prepare2 = sqlConnection2.prepare("DELETE FROM local_outgoing_submissions WHERE localId = ?");
                try {
                    prepare2.bindLong(1, j2);
                    prepare2.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare2.close();
                }
            case 2:
                SyncStatus2 syncStatus22 = SyncStatus2.SYNCED;
                long j3 = this.id;
                SqlConnection sqlConnection3 = (SqlConnection) obj;
                sqlConnection3.getClass();
                SqlStatement prepare3 = sqlConnection3.prepare("UPDATE video_uploads SET syncStatus = ? WHERE id = ?");
                try {
                    // Video rows use FilterDialogBody's status text, while image rows use
                    // SyncStatusConverter2's.
                    prepare3.bindText(1, FilterDialogBody.statusToDb(syncStatus22));
                    prepare3.bindLong(2, j3);
                    prepare3.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare3.close();
                }
            case 3:
                // obj must be a CacheDrawScope here.
                return AndroidCursorHandle_androidKt.f(this.id, (CacheDrawScope) obj);
            default:
                // Any kind other than 0 to 3 lands here, with obj expected to be a
                // SemanticsPropertyReceiver.
                return CoreTextFieldKt.b(this.id, (SemanticsPropertyReceiver) obj);
        }
    }
}
