/*
 * Shows sales as a pie chart by hosting an Android PieChart view, 200dp tall inline or 400dp in a
 * popup. The view is created bare in the factory, so every setting reaches it through
 * updateSalesPieChart, which receives the current entries and labels on each update.
 */
package app.sales.charts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry

@Composable
fun PieChartPlaceholder(
    data: List<PieEntry>,
    labels: List<String>,
    titulo: String,
    onExpandClick: (String) -> Unit,
    isPopup: Boolean = false,
    showButton: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Unlike the bar and line wrappers, this adds no padding and no expand button; the view
        // fills the width at the chosen height.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isPopup) 400.dp else 200.dp),
            factory = { ctx ->
                PieChart(ctx)
            },
            update = { chart ->
                chart.updateSalesPieChart(
                    entries = data,
                    labels = labels
                )
            }
        )
    }
}
