/*
 * Describes a recurring task with prefilled defaults: an ISO-8601 UTC start, a duration in
 * minutes, an iCalendar DTSTART/RRULE text and nested SpecificRecurrence details.
 */
package ixnozo.worknestbarista.data.dto

data class RecurrenceDetailsForTask(
    val isRecurring: Boolean = true,
    val startDateTime: String = "2025-08-14T18:30:00.000Z",
    val durationMinutes: Int = 240,
    val rruleString: String = "DTSTART:20250814T183000Z\nRRULE:FREQ=DAILY;INTERVAL=1;BYHOUR=13;BYMINUTE=0;BYSECOND=0",
    val recurrenceDetails: SpecificRecurrence = SpecificRecurrence()
)
