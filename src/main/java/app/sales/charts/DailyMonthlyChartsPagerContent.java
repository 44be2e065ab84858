/*
 * Draws one page of a sales-chart pager. invoke receives a scope, the page index, the composer and
 * change flags, and kind picks the daily page set (kind 0) or the monthly set (any other kind).
 * Each page reads its data and labels from the shared uiState. It then passes them, the same
 * onItemClick callback and a fixed title key to a chart composable. Every branch opens and closes
 * its own replace group with a distinct key, so Compose keeps each page's slots apart, and unknown
 * indexes get an empty group.
 */
package app.sales.charts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppColors;

import app.result.v_2;

import java.util.Map;

import ixnozo.worknestbarista.data.dto.SalesDashboardUiState;

public final class DailyMonthlyChartsPagerContent implements sa.g_2 {
    public final int kind;

    public DailyMonthlyChartsPagerContent(SalesDashboardUiState salesDashboardUiState, sa.c_2 onItemClick, int kind) {
        this.kind = kind;
        this.uiState = salesDashboardUiState;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object pageArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        int page = ((Integer) pageArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Trace start and end are each gated on isTraceInProgress and bracket the whole
                // page body.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(159338123, changed, -1, "ixnozo.worknestbarista.ui.features.sales.dashboard.charts.DailySalesChartsPager.<anonymous>.<anonymous> (DailySalesChartsPager.kt:91)");
                }
                SalesDashboardUiState salesDashboardUiState = this.uiState;
                sa.c_2 dailyCallback = this.onItemClick;
                // Daily pages are 0 for the overview, 1 for category amounts and 2 for category
                // percentages.
                if (page == 0) {
                    composer.startReplaceGroup(-1494884297);
                    // No color map is passed here, unlike page 1. 1769856 and 400 go in as the
                    // changed and default flag words.
                    SalesOverviewChart.draw(salesDashboardUiState.getDailyOverviewData(), salesDashboardUiState.getDailyOverviewLabels(), "DAILY_DAY_OF_MONTH", dailyCallback, false, false, false, null, composer, 1769856, 400);
                    composer.endReplaceGroup();
                } else if (page == 1) {
                    composer.startReplaceGroup(-1494872871);
                    SalesOverviewChart.draw(salesDashboardUiState.getDailyCategoryAmountData(), salesDashboardUiState.getDailyCategoryAmountLabels(), "DAILY_CATEGORY_AMOUNT", dailyCallback, false, false, false, (Map) AppColors.getCategoryColors(), composer, 1769856, 144);
                    composer.endReplaceGroup();
                } else if (page != 2) {
                    composer.startReplaceGroup(899699127);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1494858495);
                    // The percentage chart reuses the category-amount labels, so both daily
                    // category pages index the same label list.
                    CategoryPercentageChartKt.CategoryPercentageChart(salesDashboardUiState.getDailyCategoryPercentageData(), salesDashboardUiState.getDailyCategoryAmountLabels(), "DAILY_CATEGORY_PERCENTAGE", dailyCallback, false, false, composer, 196992, 16);
                    composer.endReplaceGroup();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Every daily path ends here and returns v_2.a.
                return v_2.a;
            default:
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-947085277, changed, -1, "ixnozo.worknestbarista.ui.features.sales.dashboard.charts.MonthlySalesChartsPager.<anonymous>.<anonymous> (MonthlySalesChartsPager.kt:95)");
                }
                SalesDashboardUiState salesDashboardUiState2 = this.uiState;
                sa.c_2 monthlyCallback = this.onItemClick;
                // Monthly pages are 0 total, 1 month to date, 2 average as a line chart, 3
                // category amounts and 4 category percentages. Other indexes again get an empty
                // group.
                if (page == 0) {
                    composer.startReplaceGroup(384117745);
                    MonthlyTotalSaleChart.draw(salesDashboardUiState2.getSalesOverviewData(), salesDashboardUiState2.getSalesOverviewLabels(), "MONTHLY_TOTAL", monthlyCallback, false, false, false, null, composer, 1769856, 144);
                    composer.endReplaceGroup();
                } else if (page == 1) {
                    composer.startReplaceGroup(384130093);
                    // Month-to-date data is plotted against the overview labels, as on pages 0 and
                    // 2, so those lists must line up by index.
                    MonthlyTotalSaleChart.draw(salesDashboardUiState2.getSalesMonthToData(), salesDashboardUiState2.getSalesOverviewLabels(), "MONTHLY_MONTH_TO_DATE", monthlyCallback, false, false, false, null, composer, 196992, 208);
                    composer.endReplaceGroup();
                } else if (page == 2) {
                    composer.startReplaceGroup(384140368);
                    LineChartComponentKt.LineChartComponent(salesDashboardUiState2.getSalesAverageSalesData(), salesDashboardUiState2.getSalesOverviewLabels(), "MONTHLY_AVERAGE", monthlyCallback, false, false, composer, 1769856, 16);
                    composer.endReplaceGroup();
                } else if (page == 3) {
                    composer.startReplaceGroup(384151842);
                    // Only this page and daily page 1 pass the category color map.
                    MonthlyTotalSaleChart.draw(salesDashboardUiState2.getMonthlyCategoryAmountData(), salesDashboardUiState2.getMonthlyCategoryAmountLabels(), "MONTHLY_CATEGORY_AMOUNT", monthlyCallback, false, false, false, (Map) AppColors.getCategoryColors(), composer, 196992, 80);
                    composer.endReplaceGroup();
                } else if (page != 4) {
                    composer.startReplaceGroup(-980886913);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(384166751);
                    // Like the daily percentage page, this reuses the category-amount labels of
                    // page 3.
                    CategoryPercentageChartKt.CategoryPercentageChart(salesDashboardUiState2.getMonthlyCategoryPercentageData(), salesDashboardUiState2.getMonthlyCategoryAmountLabels(), "MONTHLY_CATEGORY_PERCENTAGE", monthlyCallback, false, false, composer, 196992, 16);
                    composer.endReplaceGroup();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return v_2.a;
        }
    }

    /**
     * Fixed at construction, so showing a different state takes a new instance.
     */
    public final SalesDashboardUiState uiState;
    public final sa.c_2 onItemClick;
}
