package app.model

import app.analytics.SyncStatus2

/**
 * Video for one checklist item; submission id and s3Url may be null.
 */
data class VideoUpload(
    val id: Long,
    val apiSubmissionId: Int?,
    val checklistItemId: String,
    val localUri: String,
    val s3Url: String?,
    val isUploaded: Boolean,
    val isAttempting: Boolean,
    val syncStatus: SyncStatus2,
    val retryCount: Int
)
