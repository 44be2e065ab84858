/*
 * Carries recurrence parts as nullable strings: a frequency and four fields named as JSON
 * payloads.
 */
package ixnozo.worknestbarista.data.dto

data class RecurrenceDetailsEmbeddable(
    val byWeekdayJson: String?,
    val frequency: String?,
    val byMonthdayJson: String?,
    val specificTimesJson: String?,
    val relativeSchedulesJson: String?
)
