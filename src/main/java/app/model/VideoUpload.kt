/*
 * Holds one Room row per video for a checklist item, tracking upload progress and retries.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.analytics.SyncStatus2

/**
 * Rows go to video_uploads; inserting with an id of 0 lets Room assign the key.
 */
@Entity(tableName = "video_uploads")
data class VideoUpload(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val apiSubmissionId: Int?,
    @JvmField val checklistItemId: String,
    @JvmField val localUri: String,
    @JvmField val s3Url: String?,
    @JvmField val isUploaded: Boolean,
    @JvmField val isAttempting: Boolean,
    @JvmField val syncStatus: SyncStatus2,
    @JvmField val retryCount: Int
)
