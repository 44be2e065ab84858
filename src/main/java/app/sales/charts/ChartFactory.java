/*
 * Builds one of three things per call to invoke, chosen by kind: a configured chart object from an
 * Android Context for kinds 0 and 1, or lazy-list rows in a LazyListScope from a Map for any other
 * kind. data is cast at invoke to the type the kind expects: a List of x-axis labels for the
 * charts, a Map for the list. A kind paired with data of another type fails with a
 * ClassCastException. The charts get their axis text from LabelAxisFormatter and
 * MoneyAxisFormatter. largeLegend either picks the legend text size or is handed to each list row.
 */
package app.sales.charts;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.UserItemContent;
import app.ui.lambdas.SelectorLambda;
import cylerix.ui.ItemAccessor;
import app.ui.screens.CallbackDispatcher;

import app.result.v_2;

import fa.e0;

import g7.a_2;
import g7.d_2;

import h7.b_2;
import h7.g_2;
import h7.h_2;

import java.util.List;
import java.util.Map;

public final class ChartFactory implements sa.c_2 {
    // 0 builds a line chart, 1 a bar chart, anything else fills a lazy list from a map
    public final int kind;

    /**
     * The caller picks kind, and nothing here checks that data has the type that kind will cast it
     * to.
     */
    public ChartFactory(Object data, boolean largeLegend, int kind) {
        this.kind = kind;
        this.data = data;
        this.largeLegend = largeLegend;
    }

    /**
     * Shortcut for the list-backed bar variant that fixes kind at 1.
     */
    public ChartFactory(List data, boolean largeLegend) {
        this.kind = 1;
        this.largeLegend = largeLegend;
        this.data = data;
    }

    /**
     * input must be a Context for kinds 0 and 1 and a LazyListScope otherwise. The chart kinds
     * return the new chart, while the list kind returns v_2.a after registering its rows.
     */
    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                List list = (List) this.data;
                Context context = (Context) input;
                d_2 lineChart = new d_2(context);
                lineChart.getDescription().a = false;
                lineChart.setTouchEnabled(true);
                lineChart.setDragEnabled(true);
                lineChart.setScaleEnabled(false);
                lineChart.setPinchZoom(false);
                lineChart.setDrawGridBackground(false);
                g_2 xAxis = lineChart.getXAxis();
                xAxis.C = 2;
                xAxis.q = false;
                xAxis.o = 1.0f;
                xAxis.p = true;
                xAxis.e = -16777216;
                xAxis.a(10.0f);
                // With an empty label list the x-axis keeps its existing formatter; a
                // LabelAxisFormatter over an empty list would turn every index into an empty
                // string.
                if (!list.isEmpty()) {
                    xAxis.f = new LabelAxisFormatter(list, 0);
                }
                h_2 axisLeft = lineChart.getAxisLeft();
                axisLeft.q = true;
                axisLeft.g = -3355444;
                axisLeft.e = -16777216;
                axisLeft.a(10.0f);
                axisLeft.p = true;
                // Left-axis values of 1000 or more are shortened, so 2400 shows as 2k and 999 as
                // 999.
                axisLeft.f = new MoneyAxisFormatter(0);
                lineChart.getAxisRight().a = false;
                b_2 legend = lineChart.getLegend();
                legend.a = true;
                // Legend text is 16 with largeLegend and 12 without.
                legend.a(this.largeLegend ? 16.0f : 12.0f);
                legend.e = -16777216;
                return lineChart;
            case 1:
                List list2 = (List) this.data;
                Context context2 = (Context) input;
                a_2 barChart = new a_2(context2);
                barChart.getDescription().a = false;
                // Touch is off here, while the kind 0 chart turns it on; the other settings mirror
                // that chart.
                barChart.setTouchEnabled(false);
                barChart.setDragEnabled(true);
                barChart.setScaleEnabled(false);
                barChart.setPinchZoom(false);
                barChart.setDrawGridBackground(false);
                barChart.setDrawBarShadow(false);
                g_2 xAxis2 = barChart.getXAxis();
                xAxis2.C = 2;
                xAxis2.q = false;
                xAxis2.o = 1.0f;
                xAxis2.p = true;
                xAxis2.e = -16777216;
                xAxis2.a(10.0f);
                if (!list2.isEmpty()) {
                    // Label kind 2 here and 0 for the line chart; LabelAxisFormatter looks labels
                    // up the same way for both.
                    xAxis2.f = new LabelAxisFormatter(list2, 2);
                }
                h_2 axisLeft2 = barChart.getAxisLeft();
                axisLeft2.q = true;
                axisLeft2.g = -3355444;
                axisLeft2.e = -16777216;
                axisLeft2.a(10.0f);
                // These three writes belong together: z is fixed at 0 and A is recomputed as the
                // distance from y to that 0, so A stays consistent with z; a y of 500 gives A =
                // 500.
                axisLeft2.x = true;
                axisLeft2.z = 0.0f;
                axisLeft2.A = Math.abs(axisLeft2.y - 0.0f);
                // Kind 2 of MoneyAxisFormatter applies the same thousands rule as kind 0.
                axisLeft2.f = new MoneyAxisFormatter(2);
                barChart.getAxisRight().a = false;
                b_2 legend2 = barChart.getLegend();
                legend2.a = false;
                legend2.a(this.largeLegend ? 16.0f : 12.0f);
                legend2.e = -16777216;
                return barChart;
            default:
                Map map = (Map) this.data;
                LazyListScope scope = (LazyListScope) input;
                // Rows come from the list that e0.I derives from the map, and its size is the item
                // count given to items.
                List entries = e0.I(map);
                SelectorLambda keySelector = new SelectorLambda(17);
                // Compose's items takes the count, a key function, a content-type function and the
                // row content. The row content gets the same entries list and largeLegend.
                scope.items(entries.size(), new CallbackDispatcher(24, keySelector, entries), new ItemAccessor(entries, 6), ComposableLambdaKt.composableLambdaInstance(2039820996, true, new UserItemContent(entries, this.largeLegend)));
                return v_2.a;
        }
    }

    /**
     * Holds a List for the chart kinds or a Map for the list kind, typed Object so one class can
     * carry either.
     */
    public final Object data;
    public final boolean largeLegend;
}
