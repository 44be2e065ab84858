package util

import app.sync.AppUtils

/** Date and time texts of the audit item views. */
object DateTimeUtils {
    /** A backend time stamp as the app zone's date and time, by AppUtils.formatColomboTime; "N/A" when absent. */
    fun formatDateTime(isoTime: String?): String = AppUtils.formatColomboTime(isoTime)
}
