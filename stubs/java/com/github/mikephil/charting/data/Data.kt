// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// members the app calls, each chart a plain View that keeps its data and draws it (README, "Stand-ins").
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

open class Entry(val x: Float, val y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

/** A slice: its value (as y) and its label. */
class PieEntry(value: Float, val label: String) : Entry(0f, value) {
    val value: Float get() = y
}

class LineDataSet(entries: List<Entry>, label: String) : DataSet<Entry>(entries, label) {
    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var mode = Mode.LINEAR
    var lineWidth = 1f
    var circleRadius = 4f
    var circleColor = Color.rgb(140, 234, 255)
        private set

    fun setCircleColor(color: Int) { circleColor = color }
}

class BarDataSet(entries: List<BarEntry>, label: String) : DataSet<BarEntry>(entries, label)

class PieDataSet(entries: List<PieEntry>, label: String) : DataSet<PieEntry>(entries, label)

/** The series a chart draws, and the formatter of their value texts. */
open class ChartData<T : DataSet<*>>(val dataSets: List<T>) {
    var valueFormatter: ValueFormatter? = null
        private set

    fun setValueFormatter(formatter: ValueFormatter) { valueFormatter = formatter }
}

class LineData(vararg sets: LineDataSet) : ChartData<LineDataSet>(sets.toList())

class BarData(vararg sets: BarDataSet) : ChartData<BarDataSet>(sets.toList()) {
    var barWidth = 0.85f
}

class PieData(set: PieDataSet) : ChartData<PieDataSet>(listOf(set))
