package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * taskInstanceOwnerId holds a TaskEntity.taskInstanceId; TaskWithDetails gathers submissions by
 * matching it.
 */
@Entity(tableName = "task_submissions")
data class SubmissionEntity(
    @PrimaryKey(autoGenerate = true) val localSubmissionId: Long = 0,
    val apiSubmissionId: Int?,
    val taskInstanceOwnerId: String,
    val inputType: String?,
    val value: String?,
    val submittedAt: String?,
    val submittedUserFirstName: String?,
    val submissionData: String?
)
