package app.sync

import java.time.LocalTime

/** AppUtils.isTimeWithinSlot as the LocalTime extension the checklist data screen calls. */
fun LocalTime.isTimeWithinSlot(startTime: String, durationMinutes: Int): Boolean =
    AppUtils.isTimeWithinSlot(this, startTime, durationMinutes)
