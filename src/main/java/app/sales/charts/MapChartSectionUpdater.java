/*
 * Repeats a call to one of two chart composables that also take a percent switch and a color map,
 * using arguments stored at construction. Kind 0 calls MonthlyTotalSaleChart.draw, and any other
 * kind calls SalesOverviewChart.draw. Apart from those two extra arguments it works like
 * ChartSectionUpdater.
 */
package app.sales.charts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.result.v_2;

import java.util.List;
import java.util.Map;

public final class MapChartSectionUpdater implements sa.e_2 {
    public final int kind;

    public MapChartSectionUpdater(List values, List labels, String title, sa.c_2 onClick, boolean showAxis, boolean showLegend, boolean showPercent, Map colorMap, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.values = values;
        this.labels = labels;
        this.title = title;
        this.onClick = onClick;
        this.showAxis = showAxis;
        this.showLegend = showLegend;
        this.showPercent = showPercent;
        this.colorMap = colorMap;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The composer is the first argument, and the second is unused. changedFlags | 1 sets bit 0
     * before updateChangedFlags, so stored flags of 144 are passed as updateChangedFlags(145).
     * defaultFlags is passed unchanged.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                MonthlyTotalSaleChart.draw(this.values, this.labels, this.title, this.onClick, this.showAxis, this.showLegend, this.showPercent, this.colorMap, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                break;
            default:
                SalesOverviewChart.draw(this.values, this.labels, this.title, this.onClick, this.showAxis, this.showLegend, this.showPercent, this.colorMap, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                break;
        }
        return v_2.a;
    }

    public final List values;
    public final List labels;
    public final String title;
    public final sa.c_2 onClick;
    public final boolean showAxis;
    public final boolean showLegend;
    public final boolean showPercent;
    /**
     * May be null; the pager's direct draw calls pass null on pages without category colors.
     */
    public final Map colorMap;
    public final int changedFlags;
    public final int defaultFlags;
}
