/*
 * Wraps a single integer id as a response record.
 */
package ixnozo.worknestbarista.data.dto

data class TaskCompleteResponse(
    val id: Int
)
