/*
 * Writes every column of an image or video upload back to its table, finding the row by its id.
 * The Room update adapter base class prepares the createQuery text and calls bind for each entity,
 * and kind picks both the table and the entity class. The same id is bound as the new id value and
 * as the WHERE key, so an update never moves a row to another key.
 */
package app.checklist;

import app.model.ImageUpload;
import app.model.VideoUpload;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Binds an upload to the UPDATE returned by createQuery(). Parameters 1 to 9 are the new column values and
 * 10 is the WHERE id.
 */
public final class UploadUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    // 0 binds image uploads, any other value binds video uploads.
    public final int kind;

    public UploadUpdateAdapter(Object obj, int i) {
        this.kind = i;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                ImageUpload entity = (ImageUpload) obj;
                statement.getClass();
                // id is read once and bound both as the new id value and as the WHERE key, so the
                // key stays the same.
                long j = entity.id;
                statement.bindLong(1, j);
                Integer num = entity.apiSubmissionId;
                if (num == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) num.intValue());
                }
                statement.bindText(3, entity.checklistItemId);
                statement.bindText(4, entity.localUri);
                String str = entity.s3Url;
                if (str == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, str);
                }
                statement.bindLong(6, entity.isUploaded ? 1 : 0);
                statement.bindLong(7, entity.isAttempting ? 1 : 0);
                // Uses the same SyncStatusConverter2 text as the image insert and the SYNCED
                // update in StatusUpdateAction.
                statement.bindText(8, SyncStatusConverter2.statusToDb(entity.syncStatus));
                statement.bindLong(9, (long) entity.retryCount);
                // If no row has this id, the UPDATE matches nothing and changes nothing.
                statement.bindLong(10, j);
                return;
            default:
                // Every non-zero kind casts to VideoUpload, so passing an ImageUpload here throws
                // ClassCastException.
                VideoUpload entity2 = (VideoUpload) obj;
                statement.getClass();
                long j2 = entity2.id;
                statement.bindLong(1, j2);
                Integer num2 = entity2.apiSubmissionId;
                if (num2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) num2.intValue());
                }
                statement.bindText(3, entity2.checklistItemId);
                statement.bindText(4, entity2.localUri);
                String str2 = entity2.s3Url;
                if (str2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, str2);
                }
                statement.bindLong(6, entity2.isUploaded ? 1 : 0);
                statement.bindLong(7, entity2.isAttempting ? 1 : 0);
                // The status text must match what the insert wrote for video rows, so it uses the
                // same SyncStatusConverter form.
                statement.bindText(8, SyncStatusConverter.toDbString(entity2.syncStatus));
                statement.bindLong(9, (long) entity2.retryCount);
                // Same id as parameter 1, binding the WHERE clause for video rows.
                statement.bindLong(10, j2);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // OR ABORT makes a constraint violation stop this statement and back out its
                // changes, while an enclosing transaction stays open.
                return "UPDATE OR ABORT `image_uploads` SET `id` = ?,`apiSubmissionId` = ?,`checklistItemId` = ?,`localUri` = ?,`s3Url` = ?,`isUploaded` = ?,`isAttempting` = ?,`syncStatus` = ?,`retryCount` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `video_uploads` SET `id` = ?,`apiSubmissionId` = ?,`checklistItemId` = ?,`localUri` = ?,`s3Url` = ?,`isUploaded` = ?,`isAttempting` = ?,`syncStatus` = ?,`retryCount` = ? WHERE `id` = ?";
        }
    }
}
