/*
 * One ad hoc task instance's status, optional schedule and deadline strings, and lock flag.
 */
package ixnozo.worknestbarista.data.dto

data class AdhocTaskInstance(
    val instanceId: Int,
    val taskDefinitionId: Int,
    val status: String,
    val scheduledTime: String?,
    val actionDeadlineDate: String?,
    val taskInstanceId: String,
    val isLocked: Boolean

)
