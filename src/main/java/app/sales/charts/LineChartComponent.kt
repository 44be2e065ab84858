/*
 * Draws a list of numbers as a smooth line chart by embedding a chart view from a charting library
 * inside a Compose column. The view is configured once when it is created, and the data is rebuilt
 * and redrawn whenever the composable recomposes. Each value's position in the list is its x
 * coordinate, and the label at that position is shown under it on the bottom axis. The chart is
 * 400 dp tall when large is set and 200 dp otherwise.
 */
package app.sales.charts

import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import app.theme.AppColors

@Composable
fun LineChartComponent(
    values: List<Float>,
    labels: List<String>,
    title: String,
    onSelect: (String) -> Unit,
    large: Boolean = false,
    showAxis: Boolean
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {



        // The factory block builds and styles the chart once for the life of the view. The update
        // block runs after that and again on each recomposition, so data changes only take effect
        // through update.
        androidx.compose.ui.viewinterop.AndroidView(
            factory = {
                LineChart(it).apply {
                    description.isEnabled = false
                    xAxis.position = XAxis.XAxisPosition.BOTTOM
                    xAxis.setDrawGridLines(false)
                    xAxis.setDrawLabels(true)
                    // The factory keeps whichever labels it saw first, so update installs the
                    // formatter again to pick up new labels.
                    xAxis.valueFormatter = IndexAxisValueFormatter(labels)

                    axisRight.isEnabled = false // hide right axis
                    axisLeft.setDrawGridLines(false)
                    axisLeft.setDrawLabels(true)
                    axisLeft.axisMinimum = 0f // start from 0
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(if (large) 400.dp else 200.dp),
            update = { view ->
                val entries = values.mapIndexed { index, value ->
                    Entry(index.toFloat(), value)
                }

                val dataSet = LineDataSet(entries, "").apply {
                    // The line and its point circles share one colour, so each point reads as part
                    // of the line.
                    color = AppColors.chartLineColor
                    setCircleColor(AppColors.chartLineColor)
                    circleRadius = 3f
                    lineWidth = 2f
                    valueTextColor = Color.BLACK
                    setDrawValues(false) // hides labels on the points
                    mode = LineDataSet.Mode.CUBIC_BEZIER // curvy line
                }

                view.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
                view.data = LineData(dataSet)

                view.invalidate()
            }
        )
    }
}
