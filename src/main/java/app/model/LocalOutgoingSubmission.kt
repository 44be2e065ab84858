/*
 * Room row queuing a task submission for sending, with its sync state and retry count.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.analytics.SyncStatus2

/**
 * Defaults build a fresh row: key 0 for Room to assign, null apiSubmissionId, PENDING_SYNC, zero
 * retries, and createdAt read from the clock when the object is constructed.
 */
@Entity(tableName = "local_outgoing_submissions")
data class LocalOutgoingSubmission(
    @PrimaryKey(autoGenerate = true) @JvmField val localId: Long = 0,
    @JvmField val apiSubmissionId: Int? = null,
    @JvmField val taskInstanceOwnerId: String,
    @JvmField val submissionData: String?,
    @JvmField val syncStatus: SyncStatus2 = SyncStatus2.PENDING_SYNC,
    @JvmField val retryCount: Int = 0,
    @JvmField val createdAt: Long = System.currentTimeMillis()
)
