/*
 * Nested recurrence options in which every field is nullable and defaults to null, so a caller can
 * build it from any subset.
 */
package ixnozo.worknestbarista.data.dto

data class RecurrenceDetails(
    val type: String? = null,
    val specificTimes: List<String>? = null,
    val relativeSchedules: List<RelativeSchedule>? = null,
    val intervalMinutes: Int? = null,

    val dayOfWeek: List<String>? = null,
    val frequency: String? = null,
    val bymonthday: List<Int>? = null,
    val byweekday: List<String>? = null,
)
