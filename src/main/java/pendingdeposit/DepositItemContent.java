/*
 * Redraws one pending deposit card by calling PendingDepositItemCard again with the store id,
 * item, click action and title saved at construction, plus the composer passed in.
 */
package pendingdeposit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Function2;
import functions.NodeFactory;

import app.result.Unit;

public final class DepositItemContent implements Function2 {
    public final NodeFactory onClick;
    public final PendingDepositItem item;
    public final long storeId;
    public final String title;
    public final int changedFlags;

    public DepositItemContent(long storeId, PendingDepositItem pendingDepositItem, NodeFactory nodeFactory, String title, int changedFlags) {
        this.storeId = storeId;
        this.item = pendingDepositItem;
        this.onClick = nodeFactory;
        this.title = title;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The incoming changed argument is only unboxed; the saved changedFlags are used instead,
        // with the low bit set before updateChangedFlags adjusts them.
        PendingDepositScreenKt.PendingDepositItemCard(this.storeId, this.item, this.onClick, this.title, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
