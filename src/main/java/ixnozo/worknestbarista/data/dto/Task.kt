/*
 * Describes one scheduled task instance with its definition, the users involved, its submissions
 * and an optional checklist, as an immutable record.
 */
package ixnozo.worknestbarista.data.dto

/**
 * Times and status are kept as raw strings.
 */
data class Task(
    val taskInstanceId: String,
    val instanceId: Int,
    val taskDefinitionId: Int,
    val scheduledTime: String,
    val status: String,
    val isLocked: Boolean,
    val definition: TaskDefinition,
    val completedBy: UserDto?,
    val approvedBy: UserDto?,
    val submissions: List<Submission>,
    val responsibleBy: List<UserGroupDto>?,
    val actionDeadlineDate: String?,
    val checklistInstance: BranchChecklistInstance?
)
