package app.sync

import java.time.ZoneId

/**
 * The zone the app reads the clock in (Sri Lanka time), whatever the device zone is.
 */
object AppTimeConfig {
    @JvmField
    val zone: ZoneId = ZoneId.of("Asia/Colombo")

    /**
     * A bill's date and time as the bill screens show them: the order date and time, each taken
     * from the ISO dateTime where the bill lacks it ("2025-06-15 08:12:44").
     */
    fun formatOrderDateTime(date: String?, time: String?, dateTime: String?): String {
        val day = date ?: dateTime?.substringBefore("T")
        val clock = time ?: dateTime?.substringAfter("T", "")
        return listOfNotNull(day, clock?.takeIf { it.isNotBlank() }).joinToString(" ")
    }

    /** A duration in minutes ("25 min"); none shows as empty text. */
    fun formatTimeValue(minutes: Int?): String = minutes?.let { "$it min" } ?: ""

    /** The zone the user form's slot handler reads the clock in (userdetails.FieldUpdateLambda). */
    val updateTime: ZoneId get() = zone

    /** A slot time given as HH:mm:ss or HH:mm, or null. */
    fun parseTime(time: String?) = lantalio.ChecklistViewModel.parseTime(time)
}
