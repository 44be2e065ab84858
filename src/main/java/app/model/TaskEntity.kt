package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by the string taskInstanceId, not the integer instanceId; submissions reference it as
 * their owner.
 */
@Entity(tableName = "task_instances")
data class TaskEntity(
    @PrimaryKey val taskInstanceId: String,
    val instanceId: Int,
    val taskDefinitionId: Int,
    val scheduledTime: String?,
    val status: String,
    val isLocked: Boolean,
    val ownerLayerId: Int,
    val branchId: Int,
    val completedBy: String
    )
