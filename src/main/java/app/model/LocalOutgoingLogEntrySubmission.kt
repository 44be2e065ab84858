package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.analytics.SelectionMode
import app.analytics.SyncStatus2

/**
 * Unlike LocalOutgoingSubmission, every field must be passed explicitly; a localId of 0 lets Room
 * generate the key.
 */
@Entity(tableName = "local_outgoing_log_entry_submissions")
data class LocalOutgoingLogEntrySubmission(
    @PrimaryKey(autoGenerate = true) val localId: Long,
    val apiSubmissionId: Int?,
    val taskInstanceOwnerId: String,
    val submissionData: String?,
    val syncStatus: SyncStatus2,
    val retryCount: Int,
    val createdAt: Long,
    val targetEmployeeNic: String?,
    val dynamicFields: String?,
    val taskType: SelectionMode
)
