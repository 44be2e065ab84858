package app.sync

import android.content.Context
import android.content.pm.PackageManager
import ixnozo.worknestbarista.data.dto.BranchDto
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Date and time-slot helpers shared by the sync engine and the checklist screens.
 */
object AppUtils {

    /** yyyy-MM-dd, the date format of the backend's requests and answers. */
    @JvmField
    val ISO_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    @JvmField
    val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * A NIC as the backend expects it: 12 digits, or 9 digits with a V or X (a bare 9-digit NIC
     * gets the V); spaces are dropped and letters upper-cased. Anything else gives null.
     */
    @JvmStatic
    fun normalizeNic(nic: String): String? {
        val value = nic.replace(" ", "").uppercase()
        return when {
            value.matches(Regex("\\d{12}")) || value.matches(Regex("\\d{9}[VX]")) -> value
            value.matches(Regex("\\d{9}")) -> value + "V"
            else -> null
        }
    }

    /**
     * The given date is passed through; a null or blank date becomes today's date in the app's
     * zone, as yyyy-MM-dd.
     */
    @JvmStatic
    fun todayOrDate(date: String?): String =
        if (date.isNullOrBlank()) LocalDate.now(AppTimeConfig.zone).toString() else date

    /**
     * True when requestTimeLocal falls in the slot that starts at slotStartTimeHHmmStr (a time, or
     * a date-time whose time part is used) and lasts durationMinutes; a slot running past midnight
     * wraps. An unparseable start is never current.
     */
    @JvmStatic
    fun isTimeWithinSlot(requestTimeLocal: LocalTime, slotStartTimeHHmmStr: String, durationMinutes: Int): Boolean {
        val start = runCatching { LocalDateTime.parse(slotStartTimeHHmmStr).toLocalTime() }
            .recoverCatching { LocalTime.parse(slotStartTimeHHmmStr) }
            .getOrNull() ?: return false
        val end = start.plusMinutes(durationMinutes.toLong())
        return if (start <= end) requestTimeLocal >= start && requestTimeLocal < end else requestTimeLocal >= start || requestTimeLocal < end
    }

    /** The installed app's version code; null when the package info cannot be read. */
    @JvmStatic
    fun getVersionCode(context: Context): Int? =
        try { context.packageManager.getPackageInfo(context.packageName, 0).versionCode } catch (e: PackageManager.NameNotFoundException) { null }

    /** The day of the month with its English ordinal ending: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st... */
    @JvmStatic
    fun ordinalSuffix(day: Int): String = "%02d".format(day) + when {
        day % 100 in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }

    /**
     * A backend time stamp (ISO-8601 with an offset or Z, or a local date-time) as the app zone's
     * date and time ("dd MMM yyyy, hh:mm a"); a null or unreadable value gives "N/A".
     */
    @JvmStatic
    fun formatColomboTime(isoTime: String?): String {
        if (isoTime.isNullOrBlank()) return "N/A"
        val local = try {
            java.time.OffsetDateTime.parse(isoTime).atZoneSameInstant(AppTimeConfig.zone).toLocalDateTime()
        } catch (e: Exception) {
            try { LocalDateTime.parse(isoTime) } catch (e2: Exception) { return "N/A" }
        }
        return local.format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", java.util.Locale.ENGLISH))
    }

    /** isTimeWithinSlot under the name the user form's slot handler calls (userdetails.FieldUpdateLambda). */
    fun isWithinTimeSlot(now: LocalTime, startTime: String, durationMinutes: Int): Boolean = isTimeWithinSlot(now, startTime, durationMinutes)

    /** The branches of a district (null: all) that list the area manager of this NIC (null: any). */
    fun filterBranches(district: String?, managerNic: String?, branches: List<BranchDto>): List<BranchDto> =
        branches.filter { branch ->
            (district == null || branch.district == district) &&
                (managerNic == null || branch.users.orEmpty().any { it.nic == managerNic })
        }
}

val ISO_DATE_FORMAT: DateTimeFormatter get() = AppUtils.ISO_DATE_FORMAT
