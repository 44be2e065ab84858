/*
 * Room table of log-entry submissions, each stored against one task instance through
 * taskInstanceOwnerId.
 */
package app.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The foreign key deletes these rows when their tasks row is deleted, and an insert fails unless a
 * tasks row with that taskInstanceId exists; the index covers that column.
 */
@Entity(
    tableName = "log_entry_submissions",
    foreignKeys = [ForeignKey(entity = TaskEntity::class, parentColumns = ["taskInstanceId"], childColumns = ["taskInstanceOwnerId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("taskInstanceOwnerId")]
)
/**
 * Only localSubmissionId has a default, so the other fields must all be supplied.
 */
data class LogEntrySubmissionEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val localSubmissionId: Long = 0,
    @JvmField val apiSubmissionId: Int?,
    @JvmField val taskInstanceOwnerId: String,
    @JvmField val inputType: String?,
    @JvmField val value: String?,
    @JvmField val submittedAt: String?,
    @JvmField val submittedUserFirstName: String?,
    @JvmField val submissionData: String?
)
