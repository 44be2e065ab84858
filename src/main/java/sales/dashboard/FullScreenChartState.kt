package sales.dashboard

/**
 * Represents the state of a full-screen chart view
 */
data class FullScreenChartState(
    val isVisible: Boolean,
    val chartId: String?
) {
    /** The chart the screen opens full size: its key, as the chart pagers report it. */
    val chartType: String? get() = chartId
}
