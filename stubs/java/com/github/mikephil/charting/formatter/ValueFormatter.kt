// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// members the app calls, each chart a plain View that keeps its data and draws it (README, "Stand-ins").
package com.github.mikephil.charting.formatter

/** Turns an axis or entry value into the text drawn for it. */
abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}

/** Axis labels by index: the value 2 shows values[2], an index outside the list shows "". */
class IndexAxisValueFormatter(private val values: Collection<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = values.elementAtOrNull(value.toInt()) ?: ""
}
