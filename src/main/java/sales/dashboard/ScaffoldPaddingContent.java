/*
 * Builds the padded body of the dashboard scaffold from the padding that the scaffold passes in.
 * It caches a view model action as the container's refresh callback. It then hands the padding and
 * all the dashboard states to a DashboardDateCard, drawn inside ScaffoldHost.Container with the
 * shared refresh indicator. None of the states is read in this method itself; they are forwarded
 * for the card to read.
 */
package sales.dashboard;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import actions.ViewModelAction;
import app.slider.ScaffoldHost;
import app.slider.SliderState;
import app.sync.PermissionService;
import app.result.Unit;
import functions.ComposableFunction3;
import functions.NodeFactory;

public final class ScaffoldPaddingContent implements ComposableFunction3 {

    public final SliderState scaffoldState;
    public final SalesDashboardViewModel viewModel;
    public final State loadingState;
    public final State errorState;
    public final State dataState;
    public final State filterState;
    public final State selectionState;
    public final PermissionService dialogState;
    public final State dateState;
    /**
     * A plain value passed through to the card as it is.
     */
    public final long amount;
    public final State countState;

    public ScaffoldPaddingContent(SliderState sliderState, SalesDashboardViewModel salesDashboardViewModel, State state, State state2, State state3, State state4, State state5, PermissionService permissionService, State state6, long j, State state7) {
        this.scaffoldState = sliderState;
        this.viewModel = salesDashboardViewModel;
        this.loadingState = state;
        this.errorState = state2;
        this.dataState = state3;
        this.filterState = state4;
        this.selectionState = state5;
        this.dialogState = permissionService;
        this.dateState = state6;
        this.amount = j;
        this.countState = state7;
    }

    @Override
    public final Object invoke(Object paddingValues, Object composer, Object num) {
        PaddingValues it = (PaddingValues) paddingValues;
        Composer $composer = (Composer) composer;
        int $changed = ((Number) num).intValue();
        // Bits 1 and 2 carry the padding's change state. When the caller left them at 0, the
        // composer compares the padding itself and records 4 if it changed or 2 if it is the same.
        if (($changed & 6) == 0) {
            $changed |= $composer.changed(it) ? 4 : 2;
        }
        // For example, caller flags 0 with unchanged padding become 2. Then 2 & 19 = 2, which
        // differs from 18, so the body runs; it is skipped only when the masked flags equal 18 and
        // bit 0 is clear.
        if ($composer.shouldExecute(($changed & 19) != 18, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(303137262, $changed, -1, "ixnozo.worknestbarista.ui.features.sales.dashboard.SalesDashboardScreen.<anonymous>.<anonymous> (SalesDashboardScreen.kt:172)");
            }
            SalesDashboardViewModel viewModel = this.viewModel;
            // The refresh action is rebuilt whenever a different view model instance arrives, so
            // it follows the current view model. Otherwise the cached ViewModelAction of kind 11
            // is reused.
            boolean shouldExecute = $composer.changedInstance(viewModel);
            Object invalid$iv = $composer.rememberedValue();
            if (shouldExecute || invalid$iv == Composer.Companion_2.getEmpty()) {
                invalid$iv = new ViewModelAction(viewModel, 11);
                $composer.updateRememberedValue(invalid$iv);
            }
            // The content lambda is remembered under a fixed key and captures the padding. All
            // state fields, the dialog service and amount are forwarded to the card as they are.
            ScaffoldHost.Container(this.scaffoldState, (NodeFactory) invalid$iv, null, false, 0.0f, null, null, ComposableSingletons.refreshIndicator, false, ComposableLambdaKt.rememberComposableLambda(1135607095, true, new DashboardDateCard(it, this.loadingState, viewModel, this.errorState, this.dataState, this.filterState, this.selectionState, this.dialogState, this.dateState, this.amount, this.countState), $composer, 54), $composer, 817889280, 380);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
