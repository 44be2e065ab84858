/*
 * Room query result pairing a task with its definition, null when none matches, and every
 * submission whose taskInstanceOwnerId equals its taskInstanceId.
 */
package app.model

import androidx.room.Embedded
import androidx.room.Relation

data class TaskWithDetails(
    @Embedded val task: TaskEntity,

    @Relation(
        parentColumn = "taskDefinitionId",
        entityColumn = "definitionId"
    )
    val definition: TaskDefinitionEntity?,
    @Relation(
        parentColumn = "taskInstanceId",
        entityColumn = "taskInstanceOwnerId"
    )
    val submissions: List<SubmissionEntity>
)
