/*
 * Repeats a call to one of two chart composables with arguments fixed at construction: the line
 * chart for kind 0 and the category percentage chart for any other kind. invoke takes the composer
 * as its first argument and ignores the second. Because every argument is stored, the call can be
 * run again with the same inputs.
 */
package app.sales.charts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.result.v_2;

import java.util.List;

public final class ChartSectionUpdater implements sa.e_2 {
    public final int kind;

    public ChartSectionUpdater(List values, List labels, String title, sa.c_2 onClick, boolean showAxis, boolean showLegend, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.values = values;
        this.labels = labels;
        this.title = title;
        this.onClick = onClick;
        this.showAxis = showAxis;
        this.showLegend = showLegend;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * changedFlags | 1 sets the lowest bit before updateChangedFlags, so stored flags of 6 are
     * passed as updateChangedFlags(7). defaultFlags goes through unchanged.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                LineChartComponentKt.LineChartComponent(this.values, this.labels, this.title, this.onClick, this.showAxis, this.showLegend, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                break;
            default:
                CategoryPercentageChartKt.CategoryPercentageChart(this.values, this.labels, this.title, this.onClick, this.showAxis, this.showLegend, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                break;
        }
        return v_2.a;
    }

    /**
     * values and labels are passed straight to the chart; nothing here checks that their sizes
     * match.
     */
    public final List values;
    public final List labels;
    public final String title;
    public final sa.c_2 onClick;
    public final boolean showAxis;
    public final boolean showLegend;
    public final int changedFlags;
    public final int defaultFlags;
}
