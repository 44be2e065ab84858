/*
 * Renders a sales line chart by hosting an Android LineChart view in Compose, with the same
 * optional fullscreen button as the bar chart wrapper. styleSalesLineChart sets up the view once
 * at creation, always with axis labels turned on. On every update, setChart receives the data,
 * labels, title, colour map, and the landscape and popup flags. In landscape both the column and
 * the chart fill all available space, so the fixed heights apply only in portrait.
 */
package app.sales.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry

@Composable
fun SalesOverviewChart(
    data: List<Entry>,
    labels: List<String>?,
    titulo: String,
    onExpandClick: (String) -> Unit,
    isPopup: Boolean = false,
    showButton: Boolean,
    isLandscape: Boolean = false,
    barColorMap: Map<String, Int> = emptyMap(),
) {
    Column(
        modifier = if (isLandscape) Modifier.fillMaxSize() else Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The expand button is only offered outside the popup
        if (!isPopup && showButton) {
            // The button's CenterEnd alignment overrides the box's TopStart, placing it at the
            // trailing edge of the row.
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
        // The if covers only the first modifier. Landscape gives a bare fillMaxSize and ignores
        // isPopup. Otherwise the whole fillMaxWidth().height() chain applies, giving 400dp in a
        // popup and 200dp inline, with no padding.
        AndroidView(
            modifier = if (isLandscape) Modifier.fillMaxSize() else Modifier
                .fillMaxWidth()
                .height(if (isPopup) 400.dp else 200.dp),
            factory = { ctx ->
                LineChart(ctx).apply {
                    // At creation only the popup flag changes the styling. The labels used here
                    // are those of the first composition, and later label changes arrive through
                    // setChart.
                    styleSalesLineChart(
                        labels = labels,
                        mostrarEjeXyLabels = true,
                        isPopup = isPopup
                    )
                }
            },
            update = { chart ->
                chart.setChart(
                    data = data,
                    labels = labels,
                    titulo = titulo,
                    barColorMap = barColorMap,
                    isLandscape = isLandscape,
                    isPopup = isPopup
                )
            }
        )
    }
}
