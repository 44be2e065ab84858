package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.analytics.SyncStatus2

/**
 * An id of 0 lets Room assign the key; new rows start PENDING_SYNC with zero retries.
 */
@Entity(tableName = "local_image_uploads")
data class ImageUpload(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val apiSubmissionId: Int? = null,
    val checklistItemId: String,
    val localUri: String,
    val s3Url: String? = null,
    val isUploaded: Boolean = false,
    val isAttempting: Boolean = false,
    val syncStatus: SyncStatus2 = SyncStatus2.PENDING_SYNC,
    val retryCount: Int = 0
)
