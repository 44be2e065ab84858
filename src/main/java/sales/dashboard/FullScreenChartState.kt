package sales.dashboard

/**
 * Represents the state of a full-screen chart view
 */
data class FullScreenChartState(
    val isVisible: Boolean,
    val chartId: String?
)
