/*
 * Holds a list and a mode and acts as a one-argument function whose work depends on the mode. In
 * mode 0 the argument is a chart: the numbers in the list become points, a styled data set is
 * built from them and set on the chart, and a horizontal reveal animation starts before the chart
 * is redrawn. Mode 1 returns the taskInstanceId of the list item at the index passed as the
 * argument. Every other mode returns a copy of the ChecklistItemDetailData argument with its items
 * replaced by the list. All casts are unchecked, so a wrong argument or list type throws
 * ClassCastException.
 */
package app.sales.charts

import android.animation.ObjectAnimator
import android.graphics.Color
import com.github.mikephil.charting.data.Entry
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

@Suppress("UNCHECKED_CAST")
class ChartLambda(

    @JvmField val data: List<*>,
    @JvmField val mode:Int,
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {

        when(mode){
            0 -> {


                val chart = p1 as g7.d_2

                // Each number becomes a point whose x is its position in the list, so [3, 5.5]
                // gives points (0, 3) and (1, 5.5); a non-numeric element throws when it is read.
                val values = (data as List<Number>).mapIndexed { index, value ->
                    Entry(index.toFloat(), value.toFloat())
                }

                val dataSet = i7.h_2("Average", values).apply {

                    n = true
                    o = true
                    p = 0.5f
                    p = p7.f_2.c(0.5f)
                    Color.rgb(140, 234, 255)
                    q = 2.5f
                    r = 1
                    s = null
                    t = -1
                    u = 8.0f
                    v = 4.0f
                    w = 0.2f
                    x = true
                    y = true
                    s = ArrayList()
                    s.clear()
                    s.add(Color.rgb(140, 234, 255))

                    val color1 = Color.parseColor("#2196F3")
                    // The list is created only when absent and then cleared, so it ends up holding
                    // exactly one color.
                    if (a == null) {
                        a = ArrayList()
                    }
                    a.clear()
                    a.add(color1)
                    q = p7.f_2.c(2.5f)

                    val color2 = Color.parseColor("#2196F3")
                    if (s == null) {
                        s = ArrayList()
                    }
                    s.clear()
                    s.add(color2)
                    u = p7.f_2.c(4.0f)
                    y = true

                    f = p7.f_2.c(9f)
                    j(Color.BLACK)
                    r = 3
                }

                // Apply the updated dataset
                chart.setData(i7.g_2(dataSet))

                // Animate the chart along the x axis
                val chartAnimator = chart.k0
                // The ObjectAnimator sets the phaseX property of chartAnimator from 0 to 1 over
                // 800 ms, and the update listener added next is called on each frame.
                val animator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0.0f, 1.0f)
                animator.interpolator = e7.c_2.a
                animator.duration = 800
                animator.addUpdateListener(chartAnimator.a)
                animator.start()

                chart.invalidate() // Refresh the chart
            }
            1 -> {
                // p1 must be an Int within the list's bounds, or the cast or the lookup throws.
                return (data as List<ChecklistItemDetailData>)[p1 as Int].taskInstanceId

            }

            2 -> {
                // Modes 2, 3, 4 and any other value all act the same way: they return a copy of
                // the argument whose items are replaced by the list.
                return (p1 as ChecklistItemDetailData).copy(items = data as List<Nothing>)

            }

            3 -> {
                return (p1 as ChecklistItemDetailData).copy(items = data as List<Nothing>)


            }

            4 -> {
                return (p1 as ChecklistItemDetailData).copy(items = data as List<Nothing>)


            }

            else -> {
                return (p1 as ChecklistItemDetailData).copy(items = data as List<Nothing>)
            }
        }

        // Only mode 0 reaches this point, so the chart branch returns Unit.
        return Unit

    }

}
