/*
 * With no arguments this describes frequency daily, a single time of 13:00, and empty weekday and
 * month-day lists.
 */
package ixnozo.worknestbarista.data.dto

data class SpecificRecurrence(
    val frequency: String = "daily",
    val byweekday: List<String> = emptyList(),
    val bymonthday: List<String> = emptyList(),
    val specificTimes: List<String> = listOf("13:00")
)
