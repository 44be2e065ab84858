/*
 * Renders a sales chart pager inside a lazy list item: variant 0 shows the daily pager and any
 * other variant the monthly one. Each branch reads the current SalesDashboardUiState and keeps a
 * remembered click handler bound to the view model's onMaximizeChartClick. It then passes both to
 * the pager. The two branches differ only in the pager, the trace key and the handler's final
 * code.
 */
package sales.dashboard;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.sales.charts.DailySalesChartsPagerKt;
import app.sales.charts.MonthlySalesChartsPagerKt;
import register.StringChangeHandler;
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState;

/**
 * Lazy list items of SalesDashboardScreen that render the daily (variant 0)
 * or the monthly chart pager, wiring chart maximizing to the view model.
 */
public final class SalesChartLambda implements sa.f_2 {
    public final int variant;
    public final SalesDashboardViewModel viewModel;
    /**
     * This state is read during composition, so a change in its value makes the item compose again
     * with the new state.
     */
    public final State uiState;

    public SalesChartLambda(SalesDashboardViewModel viewModel, State uiState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        LazyItemScope scope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        // i holds the caller's changed flags; shouldExecute uses them to choose between composing
        // the pager and skipping the group.
        int i = ((Integer) p3).intValue();

        switch (variant) {
            case 0:
                // getClass() throws NullPointerException for a null scope, before any composition
                // work begins.
                scope.getClass();

                if (composer.shouldExecute((i & 17) != 16, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(68339218, i, -1,
                                "ixnozo.worknestbarista.ui.features.sales.dashboard.SalesDashboardScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SalesDashboardScreen.kt:279)");
                    }

                    SalesDashboardUiState state0 = (SalesDashboardUiState) uiState.getValue();
                    SalesDashboardViewModel vm = viewModel;
                    // The handler is rebuilt on the first pass, when the slot holds the empty
                    // marker, or when a different view model instance is supplied. Otherwise the
                    // same handler object is reused, so the pager keeps getting an identical
                    // callback.
                    boolean c = composer.changedInstance(vm);
                    Object callback = composer.rememberedValue();

                    if (c || callback == androidx.compose.runtime.Composer.Companion_2.getEmpty()) {
                        // The descriptor names a method that takes one String and returns void,
                        // which is the shape of onMaximizeChartClick this handler refers to.
                        callback = new StringChangeHandler(
                                1, vm, SalesDashboardViewModel.class, "onMaximizeChartClick",
                                "onMaximizeChartClick(Ljava/lang/String;)V", 0, 9);

                        composer.updateRememberedValue(callback);
                    }

                    DailySalesChartsPagerKt.DailySalesChartsPager(state0, (sa.c_2) ((za.e_2) callback), composer, SalesDashboardUiState.$stable);

                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventEnd();
                } else {
                    // Skipping leaves the previously composed pager in place and does not read
                    // uiState.
                    composer.skipToGroupEnd();
                }

                return ea.v_2.a;
            default:
                scope.getClass();

                if (composer.shouldExecute((i & 17) != 16, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-650485424, i, -1,
                                "ixnozo.worknestbarista.ui.features.sales.dashboard.SalesDashboardScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SalesDashboardScreen.kt:298)");
                    }

                    SalesDashboardUiState state1 = (SalesDashboardUiState) uiState.getValue();
                    SalesDashboardViewModel vm = viewModel;
                    boolean c = composer.changedInstance(vm);
                    Object callback = composer.rememberedValue();

                    // This uses the same keying as the daily branch: a new handler is built only
                    // for a new view model instance or on the first pass.
                    if (c || callback == androidx.compose.runtime.Composer.Companion_2.getEmpty()) {
                        callback = new StringChangeHandler(
                                1, vm, SalesDashboardViewModel.class, "onMaximizeChartClick",
                                "onMaximizeChartClick(Ljava/lang/String;)V", 0, 10);

                        composer.updateRememberedValue(callback);
                    }

                    MonthlySalesChartsPagerKt.MonthlySalesChartsPager(state1, (sa.c_2) ((za.e_2) callback), composer, SalesDashboardUiState.$stable);

                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventEnd();
                } else {
                    composer.skipToGroupEnd();
                }

                return ea.v_2.a;
        }
    }
}
