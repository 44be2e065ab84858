/*
 * Deferred composable call that redraws one of three tab-style buttons from stored arguments: a
 * label, a count, an enabled flag, a click callback and a modifier. The kind field picks the
 * target: 0 for DashboardTabItem, 1 for DepositTabButton and any other value for SalesTabButton.
 * invoke casts its first argument to the Composer, fails unless the second is a non-null Integer,
 * and passes every stored argument through unchanged.
 */
package sales.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.result.Unit;
import app.ui.sales2.SalesTransactionComponents;
import functions.Function2;
import functions.NodeFactory;
import pendingdeposit.PendingDepositScreenKt;

public final class DepositActionButton implements Function2 {
    public final int kind;
    public final String label;
    public final int count;
    public final boolean enabled;
    public final NodeFactory onClick;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The kind arrives as the last constructor argument, with the caller's changed flags just
     * before it.
     */
    public DepositActionButton(String str, int i, boolean z, NodeFactory nodeFactory, Modifier modifier, int i2, int i3) {
        this.kind = i3;
        this.label = str;
        this.count = i;
        this.enabled = z;
        this.onClick = nodeFactory;
        this.modifier = modifier;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 of the saved flags is set before updateChangedFlags converts them for the
                // re-invoked composable; each branch takes the same step.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DashboardTabItemKt.DashboardTabItem(this.label, this.count, this.enabled, this.onClick, this.modifier, composer, changed);
                break;
            case 1:
                Composer composer1 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PendingDepositScreenKt.DepositTabButton(this.label, this.count, this.enabled, this.onClick, this.modifier, composer1, changed1);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SalesTransactionComponents.SalesTabButton(this.label, this.count, this.enabled, this.onClick, this.modifier, composer2, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
