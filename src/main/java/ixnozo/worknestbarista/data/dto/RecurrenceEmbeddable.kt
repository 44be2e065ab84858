/*
 * Holds a recurrence record where only isRecurring and durationMinutes are non-nullable;
 * everything else may be absent.
 */
package ixnozo.worknestbarista.data.dto

data class RecurrenceEmbeddable(
    val isRecurring: Boolean,
    val rruleString: String?,
    val startDateTime: String?,
    val durationMinutes: Int,
    val recurrenceDetails: RecurrenceDetailsEmbeddable?
)
