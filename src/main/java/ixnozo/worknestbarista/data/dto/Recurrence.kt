/*
 * Plain holder for a recurring schedule: a rule string, start time, duration in minutes and nested
 * details.
 */
package ixnozo.worknestbarista.data.dto

data class Recurrence(
    val isRecurring: Boolean,
    val rruleString: String,
    val startDateTime: String,
    val durationMinutes: Int,
    val recurrenceDetails: RecurrenceDetails
)
