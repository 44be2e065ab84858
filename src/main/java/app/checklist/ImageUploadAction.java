package app.checklist;

import app.callback.ValueCallback;
import app.model.ImageUpload;
import app.result.Unit;
import app.sqlite.SqlConnection;

public final class ImageUploadAction implements ValueCallback {
    // 0 inserts the upload, any other value updates it.
    public final int kind;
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
                SqlConnection sqlConnection = (SqlConnection) obj;
                sqlConnection.getClass();
                // This returns whatever the insert returns. The update branch returns
                // Unit.INSTANCE instead.
                return this.converter.logEntryUpdater.insert(sqlConnection, this.upload);
            default:
                SqlConnection sqlConnection2 = (SqlConnection) obj;
                sqlConnection2.getClass();
                this.converter.submissionUpdater.update(sqlConnection2, this.upload);
                return Unit.INSTANCE;
        }
    }
}
