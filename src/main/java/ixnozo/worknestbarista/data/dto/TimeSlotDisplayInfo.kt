/*
 * Describes one time slot for display: start text, length in minutes, and a completion flag that
 * defaults to false.
 */
package ixnozo.worknestbarista.data.dto

data class TimeSlotDisplayInfo(
    val startTime: String,
    val durationMinutes: Int,
    val isCompleted: Boolean = false
)
