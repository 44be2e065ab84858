package app.sales.charts

import android.graphics.Color
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

// The look and data of the sales charts, as ChartFactory (kinds 0 and 1) builds the same charts:
// labels under the x axis by index, money in thousands on the left axis, no right axis.

private fun BarLineChartBase<*>.styleAxes(labels: List<String>?, showAxisLabels: Boolean, isPopup: Boolean, kind: Int) {
    description.isEnabled = false
    setDragEnabled(true)
    setScaleEnabled(false)
    setPinchZoom(false)
    setDrawGridBackground(false)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setDrawGridLines(false)
    xAxis.setDrawLabels(showAxisLabels)
    xAxis.textSize = if (isPopup) 12f else 10f
    if (!labels.isNullOrEmpty()) xAxis.valueFormatter = LabelAxisFormatter(labels, kind)
    axisLeft.setDrawLabels(showAxisLabels)
    axisLeft.valueFormatter = MoneyAxisFormatter(kind)
    axisRight.isEnabled = false
    legend.textSize = if (isPopup) 16f else 12f
}

fun LineChart.styleSalesLineChart(labels: List<String>?, mostrarEjeXyLabels: Boolean, isPopup: Boolean) {
    styleAxes(labels, mostrarEjeXyLabels, isPopup, 0)
    setTouchEnabled(true)
}

fun BarChart.styleSalesChart(labels: List<String>?, mostrarEjeXyLabels: Boolean, isPopup: Boolean) {
    styleAxes(labels, mostrarEjeXyLabels, isPopup, 2)
    setTouchEnabled(false)
    setDrawBarShadow(false)
    legend.isEnabled = false
    axisLeft.axisMinimum = 0f
}

/** One line titled [titulo], in its colour from [barColorMap] (the chart line colour otherwise). */
fun LineChart.setChart(data: List<Entry>, labels: List<String>?, titulo: String, barColorMap: Map<String, Int>, isLandscape: Boolean, isPopup: Boolean) {
    if (!labels.isNullOrEmpty()) xAxis.valueFormatter = LabelAxisFormatter(labels, 0)
    this.data = LineData(LineDataSet(data, titulo).apply {
        color = barColorMap[titulo] ?: app.theme.AppColors.chartLineColor
        setCircleColor(color)
        lineWidth = if (isPopup || isLandscape) 2.5f else 2f
        setDrawValues(false)
    })
    invalidate()
}

/** One bar a label, each in its label's colour from [barColorMap]. */
fun BarChart.updateSalesBarChart(data: List<BarEntry>, labels: List<String>?, titulo: String, barColorMap: Map<String, Int>, isPopup: Boolean) {
    if (!labels.isNullOrEmpty()) xAxis.valueFormatter = LabelAxisFormatter(labels, 2)
    this.data = BarData(BarDataSet(data, titulo).apply {
        if (barColorMap.isNotEmpty()) colors = data.indices.map { barColorMap[labels?.getOrNull(it)] ?: app.theme.AppColors.chartLineColor }
        valueTextSize = if (isPopup) 12f else 9f
    })
    invalidate()
}

/** The slices in the category colours, their values in white. */
fun PieChart.updateSalesPieChart(entries: List<PieEntry>, labels: List<String>) {
    data = PieData(PieDataSet(entries, "").apply {
        colors = listOf(Color.parseColor("#F06341"), Color.parseColor("#2196F3"), Color.parseColor("#4CAF50"), Color.parseColor("#FFC107"))
        valueTextSize = 14f
        setValueTextColor(Color.WHITE)
    })
    invalidate()
}
