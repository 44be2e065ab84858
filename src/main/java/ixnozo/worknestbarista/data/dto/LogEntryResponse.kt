/*
 * Response body that carries only the id of a log entry.
 */
package ixnozo.worknestbarista.data.dto

data class LogEntryResponse(
    val id: Int
)
