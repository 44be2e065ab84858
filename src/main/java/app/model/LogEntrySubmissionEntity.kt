package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Same columns as SubmissionEntity but kept in its own table, so rows never mix.
 */
@Entity(tableName = "log_entry_submissions")
data class LogEntrySubmissionEntity(
    @PrimaryKey(autoGenerate = true) val localSubmissionId: Long = 0,
    val apiSubmissionId: Int?,
    val taskInstanceOwnerId: String,
    val inputType: String?,
    val value: String?,
    val submittedAt: String?,
    val submittedUserFirstName: String?,
    val submissionData: String?
)
