package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import ixnozo.worknestbarista.data.dto.InputTypeEntity
import ixnozo.worknestbarista.data.dto.RecurrenceEmbeddable

@Entity(tableName = "task_definitions")
data class TaskDefinitionEntity(
    @PrimaryKey val definitionId: Int,
    val originalLayerId: Int,
    val taskName: String,
    val taskCategory: String?,
    val inputType: List<InputTypeEntity>?,
    val requiresApproval: Boolean,
    val lockWhenOverdue: Boolean,
    val orderNum: Int,
    val recurrence: RecurrenceEmbeddable?,
    val guideImages: List<String>?,
    val subCategory: String
    )
