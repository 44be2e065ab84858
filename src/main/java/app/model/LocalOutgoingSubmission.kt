package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.analytics.SyncStatus2

/**
 * createdAt defaults to construction time in epoch milliseconds, not insert time; localId 0 lets
 * Room assign it.
 */
@Entity(tableName = "local_outgoing_submissions")
data class LocalOutgoingSubmission(
    @PrimaryKey(autoGenerate = true) val localId: Long = 0,
    val apiSubmissionId: Int? = null,
    val taskInstanceOwnerId: String,
    val submissionData: String?,
    val syncStatus: SyncStatus2 = SyncStatus2.PENDING_SYNC,
    val retryCount: Int = 0,
    val createdAt: Long = System.currentTimeMillis()
)
