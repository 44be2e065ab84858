/*
 * Deferred composable call that redraws one of two full screens from stored arguments: kind 0
 * draws SalesDashboardScreen and any other kind draws MonthlyTargetScreen. Both get, in this
 * order, a navigator, a view model, a list view model, a callback, one extra value and a long id,
 * then the Composer and the converted changed flags.
 */
package sales.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import app.checklist2.ListViewModel;
import app.monthlytarget.MonthlyTargetScreenKt;
import app.monthlytarget.MonthlyTargetViewModel;
import app.result.Unit;
import functions.Function2;
import functions.NodeFactory;
import functions.ValueCallback;
import navigation.Navigator;

public final class DepositPanelContent implements Function2 {
    public final int kind;
    public final Navigator exporter;
    public final ViewModel viewModel;
    public final ListViewModel handler;
    public final NodeFactory onAction;
    public final long id;
    public final int changedFlags;
    /**
     * Its type depends on kind: a String for the sales dashboard and a ValueCallback for the
     * monthly target screen. The wrong type throws ClassCastException in invoke.
     */
    public final Object extra;

    /**
     * The argument order differs from the field order: extra comes before id, then the changed
     * flags, and kind is last.
     */
    public DepositPanelContent(Navigator navigator, ViewModel h1Var, ListViewModel listViewModel, NodeFactory nodeFactory, Object obj, long j, int i, int i2) {
        this.kind = i2;
        this.exporter = navigator;
        this.viewModel = h1Var;
        this.handler = listViewModel;
        this.onAction = nodeFactory;
        this.extra = obj;
        this.id = j;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Navigator navigator = this.exporter;
                // The view model is also cast per kind, to SalesDashboardViewModel here and to
                // MonthlyTargetViewModel in the other branch.
                SalesDashboardViewModel handler = (SalesDashboardViewModel) this.viewModel;
                ListViewModel viewModel = this.handler;
                NodeFactory expandedCard = this.onAction;
                String imageQuery = (String) this.extra;
                long j = this.id;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set on the saved flags before conversion, the same step both branches
                // take.
                int i = this.changedFlags | 1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(i);
                SalesDashboardScreenKt.SalesDashboardScreen(navigator, handler, viewModel, expandedCard, imageQuery, j, composer, changed);
                return Unit.INSTANCE;
            default:
                Navigator navigator2 = this.exporter;
                MonthlyTargetViewModel onBack = (MonthlyTargetViewModel) this.viewModel;
                ListViewModel viewModel2 = this.handler;
                NodeFactory onItemClick = this.onAction;
                ValueCallback onEditClick = (ValueCallback) this.extra;
                long j2 = this.id;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MonthlyTargetScreenKt.MonthlyTargetScreen(navigator2, onBack, viewModel2, onItemClick, onEditClick, j2, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
