/*
 * Reports whether task creation succeeded, with an optional message that may be null.
 */
package ixnozo.worknestbarista.data.dto

data class TaskCreationResponse(
    val success: Boolean,
    val message: String?
)
