/*
 * Deferred composable call that redraws the quick-links row with five stored click callbacks and
 * two flags. invoke casts its first argument to the Composer, fails unless the second is a
 * non-null Integer, and hands everything to QuickLinksLazyRow.
 */
package sales.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.result.Unit;
import functions.Function2;
import functions.NodeFactory;

public final class DepositScreenContent implements Function2 {
    public final NodeFactory onPendingClick;
    public final NodeFactory onDepositedClick;
    public final NodeFactory onVerifiedClick;
    public final NodeFactory onDismiss;
    public final NodeFactory onRefresh;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final int changedFlags;

    public DepositScreenContent(NodeFactory onPendingClick, NodeFactory onDepositedClick, NodeFactory onVerifiedClick, NodeFactory onDismiss, NodeFactory onRefresh, boolean isLoading, boolean isEnabled, int changedFlags) {
        this.onPendingClick = onPendingClick;
        this.onDepositedClick = onDepositedClick;
        this.onVerifiedClick = onVerifiedClick;
        this.onDismiss = onDismiss;
        this.onRefresh = onRefresh;
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer) obj;
        ((Integer) obj1).getClass();
        // Bit 0 of the saved changed flags is set before updateChangedFlags. The row receives the
        // converted value rather than the raw one, along with the callbacks in constructor order.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        QuickLinksSection.QuickLinksLazyRow(this.onPendingClick, this.onDepositedClick, this.onVerifiedClick, this.onDismiss, this.onRefresh, this.isLoading, this.isEnabled, composer, changed);
        return Unit.INSTANCE;
    }
}
