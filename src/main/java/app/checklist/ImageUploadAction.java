/*
 * Wraps one database action on one image upload as a function of an SQLiteConnection, run on
 * whatever connection the caller supplies. Kind 0 inserts through the converter's logEntryUpdater
 * and returns what insertAndReturnId returns; any other kind calls submissionUpdater.handle.
 */
package app.checklist;

import androidx.sqlite.SQLiteConnection;
import app.model.ImageUpload;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageUploadAction implements Function1 {
    // 0 inserts the upload, any other value updates it.
    public final int kind;
    /**
     * Holds both updater objects that invoke delegates to; this class prepares no statements of
     * its own.
     */
    public final SyncStatusConverter2 converter;
    public final ImageUpload upload;

    public ImageUploadAction(SyncStatusConverter2 syncStatusConverter2, ImageUpload imageUpload, int i) {
        this.kind = i;
        this.converter = syncStatusConverter2;
        this.upload = imageUpload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SQLiteConnection sqlConnection = (SQLiteConnection) obj;
                sqlConnection.getClass();
                // This returns the new row id from the insert. The update branch returns
                // Unit.INSTANCE instead.
                return this.converter.logEntryUpdater.insertAndReturnId(sqlConnection, this.upload);
            default:
                SQLiteConnection sqlConnection2 = (SQLiteConnection) obj;
                // Throws NullPointerException on a null connection before the updater is called.
                sqlConnection2.getClass();
                this.converter.submissionUpdater.handle(sqlConnection2, this.upload);
                return Unit.INSTANCE;
        }
    }
}
