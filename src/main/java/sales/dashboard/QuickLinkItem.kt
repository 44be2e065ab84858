package sales.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A quick link of the dashboard: the tab card with its icon and label, never shown selected. */
@Composable
fun QuickLinkItem(label: String, iconRes: Int, onClick: () -> Unit, modifier: Modifier) {
    DashboardTabItem(label, iconRes, false, onClick, modifier)
}
