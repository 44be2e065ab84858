/*
 * Room table of task templates keyed by definitionId; task instances point at one through
 * taskDefinitionId, and deleting a definition deletes those tasks.
 */
package app.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import ixnozo.worknestbarista.data.dto.InputTypeEntity
import ixnozo.worknestbarista.data.dto.RecurrenceEmbeddable

/**
 * List columns need Room type converters to be stored; recurrence fields are flattened into this
 * table under a recurrence_ prefix, and if all of them are null, recurrence reads back as null.
 */
@Entity(tableName = "task_definitions")
data class TaskDefinitionEntity(
    @PrimaryKey @JvmField val definitionId: Int,
    @JvmField val originalLayerId: Int,
    @JvmField val taskName: String,
    @JvmField val taskCategory: String?,
    @JvmField val inputType: List<InputTypeEntity>?,
    @JvmField val requiresApproval: Boolean,
    @JvmField val lockWhenOverdue: Boolean,
    @JvmField val orderNum: Int,
    @Embedded(prefix = "recurrence_") @JvmField val recurrence: RecurrenceEmbeddable?,
    @JvmField val guideImages: List<String>?,
    @JvmField val subCategory: String
    )
