/*
 * Room row tracking one image queued for upload for a checklist item, keeping the local URI
 * alongside an S3 URL that starts null.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.analytics.SyncStatus2

/**
 * A new row starts not uploaded, not attempting, PENDING_SYNC and with zero retries; id 0 lets
 * Room assign the key.
 */
@Entity(tableName = "image_uploads")
data class ImageUpload(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long = 0,
    @JvmField val apiSubmissionId: Int? = null,
    @JvmField val checklistItemId: String,
    @JvmField val localUri: String,
    @JvmField val s3Url: String? = null,
    @JvmField val isUploaded: Boolean = false,
    @JvmField val isAttempting: Boolean = false,
    @JvmField val syncStatus: SyncStatus2 = SyncStatus2.PENDING_SYNC,
    @JvmField val retryCount: Int = 0
)
