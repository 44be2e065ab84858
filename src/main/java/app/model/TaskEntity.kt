/*
 * Room table of scheduled task instances, each keyed by a String taskInstanceId and tied to one
 * definition and one checklist layer.
 */
package app.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting either parent removes the task and, through the submission tables' own cascades, its
 * submissions; inserts need both parent keys to exist, and both foreign key columns are indexed.
 */
@Entity(
    tableName = "tasks",
    foreignKeys = [
        ForeignKey(entity = TaskDefinitionEntity::class, parentColumns = ["definitionId"], childColumns = ["taskDefinitionId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = ChecklistLayerEntity::class, parentColumns = ["layerId"], childColumns = ["ownerLayerId"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index("ownerLayerId"), Index("taskDefinitionId")]
)
/**
 * The submission tables and TaskWithDetails reference taskInstanceId, not the Int instanceId.
 */
data class TaskEntity(
    @PrimaryKey @JvmField val taskInstanceId: String,
    @JvmField val instanceId: Int,
    @JvmField val taskDefinitionId: Int,
    @JvmField val scheduledTime: String?,
    @JvmField val status: String,
    @JvmField val isLocked: Boolean,
    @JvmField val ownerLayerId: Int,
    @JvmField val branchId: Int,
    @JvmField val completedBy: String
    )
