package app.sync

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Date and time-slot helpers shared by the sync engine and the checklist screens.
 */
object AppUtils {

    /**
     * The given date is passed through; a null or blank date becomes today's date in the app's
     * zone, as yyyy-MM-dd.
     */
    @JvmStatic
    fun todayOrDate(date: String?): String =
        if (date.isNullOrBlank()) LocalDate.now(AppTimeConfig.zone).toString() else date

    /**
     * True when time falls in the slot that starts at startTime (a time, or a date-time whose time
     * part is used) and lasts durationMinutes; a slot running past midnight wraps. An unparseable
     * start is never current.
     */
    @JvmStatic
    fun isTimeWithinSlot(time: LocalTime, startTime: String, durationMinutes: Int): Boolean {
        val start = runCatching { LocalDateTime.parse(startTime).toLocalTime() }
            .recoverCatching { LocalTime.parse(startTime) }
            .getOrNull() ?: return false
        val end = start.plusMinutes(durationMinutes.toLong())
        return if (start <= end) time >= start && time < end else time >= start || time < end
    }
}
