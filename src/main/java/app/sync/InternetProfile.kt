/*
 * An immutable snapshot of connectivity state, where the bandwidth and ping values may be unknown.
 */
package app.sync

data class InternetProfile(
    val isConnected: Boolean,
    val connectionType: String,
    val downstreamBandwidthMbps: Double?,
    val upstreamBandwidthMbps: Double?,
    val pingMs: Long?
)
