package app.sync

import java.time.ZoneId

/**
 * The zone the app reads the clock in (Sri Lanka time), whatever the device zone is.
 */
object AppTimeConfig {
    @JvmField
    val zone: ZoneId = ZoneId.of("Asia/Colombo")
}
