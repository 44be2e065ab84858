/*
 * Describes a stored task. Identity, name, category and recurrence are required, while inputType
 * and guideImages may be null.
 */
package ixnozo.worknestbarista.data.dto

/**
 * subCategory becomes the string NONE when a constructor call omits it.
 */
data class TaskDefinition(
    val taskId: Int,
    val layerId: Int,
    val taskName: String,
    val category: TaskCategory,
    val inputType: List<InputTypeEntity>?,
    val requiresApproval: Boolean,
    val lockWhenOverdue: Boolean,
    val order: Int,
    val recurrence: Recurrence,
    val guideImages: List<String>?,
    val subCategory: String = "NONE"
)
