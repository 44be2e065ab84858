// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// members the app calls, each chart a plain View that keeps its data and draws it (README, "Stand-ins").
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

/** What every part of a chart has: shown or not, text size and colour. */
open class ComponentBase {
    var isEnabled = true
    var textSize = 10f
    var textColor = Color.BLACK
}

class Description : ComponentBase()

class Legend : ComponentBase()

/** An axis: its labels, their formatter and the lowest value it shows. */
open class AxisBase : ComponentBase() {
    var drawLabels = true
        private set
    var drawGridLines = true
        private set
    var valueFormatter: ValueFormatter? = null
    var axisMinimum: Float? = null

    fun setDrawLabels(enabled: Boolean) { drawLabels = enabled }
    fun setDrawGridLines(enabled: Boolean) { drawGridLines = enabled }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase()
