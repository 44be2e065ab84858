/*
 * Reruns the daily sales charts pager for kind 0, or the monthly pager for any other kind, with
 * the ui state and click callback held since construction.
 */
package app.sales.charts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.result.v_2;

import ixnozo.worknestbarista.data.dto.SalesDashboardUiState;

public final class SalesChartsUpdater implements sa.e_2 {
    public final int kind;

    public SalesChartsUpdater(SalesDashboardUiState salesDashboardUiState, sa.c_2 onItemClick, int changedFlags, int kind) {
        this.kind = kind;
        this.uiState = salesDashboardUiState;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument is ignored. changedFlags | 1 sets the lowest bit before
     * updateChangedFlags, so stored flags of 8 are passed as updateChangedFlags(9). No default
     * flags are stored, since neither pager call takes any.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                DailySalesChartsPagerKt.DailySalesChartsPager(this.uiState, this.onItemClick, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                MonthlySalesChartsPagerKt.MonthlySalesChartsPager(this.uiState, this.onItemClick, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return v_2.a;
    }

    /**
     * Fixed for this instance; a changed state needs a new updater before the pager sees it.
     */
    public final SalesDashboardUiState uiState;
    public final sa.c_2 onItemClick;
    public final int changedFlags;
}
