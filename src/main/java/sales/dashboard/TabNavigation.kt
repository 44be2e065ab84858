/*
 * Draws a two-tab row for choosing a dashboard report, where SalesReportType is imported under the
 * alias DashboardTab. A tab shows as selected when the passed tab equals its enum value, and each
 * click goes to its own callback, so the caller owns the selected tab and changes it.
 */
package sales.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.R
import sales.dashboard.SalesReportType as DashboardTab

@Composable
fun TabNavigation(
    tab: DashboardTab,
    onSalesTrendsClick: () -> Unit,
    onSalesCategoryClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both items use weight(1f), so each takes half of the width left after the 8dp gap. The
        // "Sales Target" label maps to the SALES_TRENDS value.
        DashboardTabItem(
            label = "Sales Target",
            iconRes = R.mipmap.sales_trends_icon,
            selected = tab == DashboardTab.SALES_TRENDS,
            onClick = onSalesTrendsClick,
            modifier = Modifier.weight(1f)
        )

        DashboardTabItem(
            label = "Sales Category",
            iconRes = R.mipmap.sales_category_icon,
            selected = tab == DashboardTab.SALES_CATEGORY,
            onClick = onSalesCategoryClick,
            modifier = Modifier.weight(1f)
        )
    }
}
