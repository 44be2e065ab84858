/*
 * Renders a sales bar chart in Compose by hosting an Android BarChart view, with an optional
 * fullscreen button above it. The view is built once in the factory, where styleSalesChart
 * receives the labels, the axis-label flag and the popup flag. After that, each update hands the
 * current data, labels, title and colour map to updateSalesBarChart. Pressing the button passes
 * the title to onExpandClick, so the caller knows which chart to enlarge. In a popup the button is
 * hidden and the chart height grows from 200dp to 400dp.
 */
package app.sales.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry

@Composable
fun MonthlyTotalSaleChart(
    data: List<BarEntry>,
    labels: List<String>?,
    titulo: String,
    onExpandClick: (String) -> Unit,
    isPopup: Boolean = false,
    showButton: Boolean,
    showAxisLabels: Boolean = true,
    barColorMap: Map<String, Int> = emptyMap()
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The expand button is only offered outside the popup
        if (!isPopup && showButton) {
            // The child's CenterEnd alignment overrides the box's TopStart default, so the 32dp
            // button sits at the trailing edge of this full-width row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                IconButton(
                    onClick = { onExpandClick(titulo) },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(32.dp)
                        .background(Color.White.copy(alpha = 0.9f), CircleShape)
                ) {
                    Icon(imageVector = Icons.Filled.Fullscreen, contentDescription = null)
                }
            }
        }
        // Height is set before padding, so the 8dp padding on every side cuts into it: inline, the
        // chart's own area is 200 - 16 = 184dp tall, and in the popup it is 384dp.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isPopup) 400.dp else 200.dp)
                .padding(8.dp),
            factory = { ctx ->
                BarChart(ctx).apply {
                    // This runs only when the view is created, so labels, showAxisLabels and
                    // isPopup take effect here with their first-composition values; showAxisLabels
                    // is not passed again in the update block.
                    styleSalesChart(
                        labels = labels,
                        mostrarEjeXyLabels = showAxisLabels,
                        isPopup = isPopup
                    )
                }
            },
            update = { chart: BarChart ->
                chart.updateSalesBarChart(
                    data = data,
                    labels = labels,
                    titulo = titulo,
                    barColorMap = barColorMap,
                    isPopup = isPopup
                )
            }
        )
    }
}
