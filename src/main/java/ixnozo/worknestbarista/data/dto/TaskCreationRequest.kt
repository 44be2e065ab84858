/*
 * Builds the payload for creating a task: only taskName, order and recurrence must be given.
 */
package ixnozo.worknestbarista.data.dto

/**
 * Unset fields fall back to a Handover task on layer 9, without approval or overdue lock, asking
 * for DONE and PHOTO inputs.
 */
data class TaskCreationRequest(
    val taskName: String,
    val taskCategory: String = "Handover",
    val inputType: List<InputTypeDetail> = listOf(
        InputTypeDetail("DONE", true, null),
        InputTypeDetail("PHOTO", true, 1)
    ),
    val order: Int,
    val requiresApproval: Boolean = false,
    val lockWhenOverdue: Boolean = false,
    val recurrence: RecurrenceDetailsForTask,
    val layerId: Int = 9
)
