// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// members the app calls, each chart a plain View that keeps its data and draws it (README, "Stand-ins").
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.PieData

/** A View that keeps the data it is given and draws it on the next draw. */
abstract class Chart<T : ChartData<*>>(context: Context) : View(context) {
    val description = Description()
    val legend = Legend()
    var data: T? = null
    var touchEnabled = true
        private set
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setTouchEnabled(enabled: Boolean) { touchEnabled = enabled }
}

/** A chart over an x axis and two y axes; values are drawn from 0 (or the left axis minimum) to the largest. */
abstract class BarLineChartBase<T : ChartData<*>>(context: Context) : Chart<T>(context) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var dragEnabled = true
        private set
    var scaleEnabled = true
        private set
    var pinchZoom = false
        private set
    var drawGridBackground = false
        private set

    fun setDragEnabled(enabled: Boolean) { dragEnabled = enabled }
    fun setScaleEnabled(enabled: Boolean) { scaleEnabled = enabled }
    fun setPinchZoom(enabled: Boolean) { pinchZoom = enabled }
    fun setDrawGridBackground(enabled: Boolean) { drawGridBackground = enabled }

    /** The screen y of [value] between the axis minimum and the largest entry. */
    protected fun yOf(value: Float): Float {
        val all = data?.dataSets.orEmpty().flatMap { it.entries }.map { it.y }
        val low = axisLeft.axisMinimum ?: minOf(0f, all.minOrNull() ?: 0f)
        val high = maxOf(all.maxOrNull() ?: 1f, low + 1f)
        return height - (value - low) / (high - low) * height
    }

    /** The screen x of entry [index] of [count], spread over the width. */
    protected fun xOf(index: Float, count: Int): Float = (index + 0.5f) * width / maxOf(count, 1)
}

class LineChart(context: Context) : BarLineChartBase<LineData>(context) {
    override fun onDraw(canvas: Canvas) {
        for (set in data?.dataSets.orEmpty()) {
            paint.color = set.color
            paint.strokeWidth = set.lineWidth
            val points = set.entries.map { xOf(it.x, set.entries.size) to yOf(it.y) }
            points.zipWithNext { a, b -> canvas.drawLine(a.first, a.second, b.first, b.second, paint) }
            paint.color = set.circleColor
            points.forEach { canvas.drawCircle(it.first, it.second, set.circleRadius, paint) }
        }
    }
}

class BarChart(context: Context) : BarLineChartBase<BarData>(context) {
    var drawBarShadow = false
        private set

    fun setDrawBarShadow(enabled: Boolean) { drawBarShadow = enabled }

    override fun onDraw(canvas: Canvas) {
        val data = data ?: return
        for (set in data.dataSets) {
            val slot = width.toFloat() / maxOf(set.entries.size, 1)
            set.entries.forEachIndexed { i, entry ->
                paint.color = set.colorAt(i)
                val centre = xOf(entry.x, set.entries.size)
                canvas.drawRect(centre - slot * data.barWidth / 2, yOf(entry.y), centre + slot * data.barWidth / 2, yOf(0f), paint)
            }
        }
    }
}

class PieChart(context: Context) : Chart<PieData>(context) {
    override fun onDraw(canvas: Canvas) {
        val set = data?.dataSets?.firstOrNull() ?: return
        val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        val side = minOf(width, height).toFloat()
        val oval = RectF((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
        var start = -90f
        set.entries.forEachIndexed { i, entry ->
            paint.color = set.colorAt(i)
            val sweep = entry.value / total * 360f
            canvas.drawArc(oval, start, sweep, true, paint)
            start += sweep
        }
    }
}
