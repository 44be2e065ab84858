/*
 * Room row queuing a log-entry submission for sending, with sync status, retry count, creation
 * time, an optional target employee, dynamic field text and a SelectionMode task type.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.analytics.SelectionMode
import app.analytics.SyncStatus2

/**
 * No field has a default, so every value is passed explicitly; a localId of 0 lets Room generate
 * the key on insert.
 */
@Entity(tableName = "local_outgoing_log_entry_submissions")
data class LocalOutgoingLogEntrySubmission(
    @PrimaryKey(autoGenerate = true) @JvmField val localId: Long,
    @JvmField val apiSubmissionId: Int?,
    @JvmField val taskInstanceOwnerId: String,
    @JvmField val submissionData: String?,
    @JvmField val syncStatus: SyncStatus2,
    @JvmField val retryCount: Int,
    @JvmField val createdAt: Long,
    @JvmField val targetEmployeeNic: String?,
    @JvmField val dynamicFields: String?,
    @JvmField val taskType: SelectionMode
)
