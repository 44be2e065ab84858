/*
 * Redraws one of three screens with the arguments saved at construction, used as a Function2
 * called with a composer. The constructor's argument order fixes kind: 0 for BankDepositScreen, 1
 * for SalesTransactionDetailScreen, 2 for ViewDailySalesScreen. The shared fields hold different
 * types per kind, and invoke casts them to the types the chosen constructor stored. Each call
 * passes the saved changedFlags with the low bit set through updateChangedFlags.
 */
package pendingdeposit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import app.checklist2.ListViewModel;
import app.checklist2.SharedScanViewModel;

import app.dailysales.HomeViewModel;
import app.dailysales.SalesViewComposablesKt;

import functions.Function2;
import functions.NodeFactory;

import navigation.Navigator;

import app.result.Unit;

import app.ui.sales2.SalesTransactionDetailScreenKt;

public final class ScreenContentRenderer implements Function2 {
    public final String subtitle;
    public final String label;
    /**
     * Holds a ListViewModel for kinds 0 and 1 and a SharedScanViewModel for kind 2.
     */
    public final ViewModel callback;
    /**
     * A DepositViewModel for kind 0, a HomeViewModel for kind 2 and a plain String for kind 1.
     */
    public final Object firstArg;
    /**
     * A NodeFactory for kinds 0 and 2 and a String for kind 1.
     */
    public final Object secondArg;
    public final Navigator navigator;
    public final long storeId;
    public final int kind;
    public final int changedFlags;

    /**
     * Kind 0 takes storeId before label; the kind 2 constructor takes label before storeId, and
     * that order alone tells the overloads apart.
     */
    public ScreenContentRenderer(Navigator navigator, DepositViewModel depositViewModel, ListViewModel listViewModel, NodeFactory nodeFactory, long storeId, String label, String subtitle, int changedFlags) {
        this.kind = 0;
        this.navigator = navigator;
        this.firstArg = depositViewModel;
        this.callback = listViewModel;
        this.secondArg = nodeFactory;
        this.storeId = storeId;
        this.label = label;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
    }

    public ScreenContentRenderer(Navigator navigator, HomeViewModel homeViewModel, SharedScanViewModel sharedScanViewModel, NodeFactory nodeFactory, String label, long storeId, String subtitle, int changedFlags) {
        this.kind = 2;
        this.navigator = navigator;
        this.firstArg = homeViewModel;
        this.callback = sharedScanViewModel;
        this.secondArg = nodeFactory;
        this.label = label;
        this.storeId = storeId;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1 takes the two extra strings last; they end up in firstArg and secondArg.
     */
    public ScreenContentRenderer(Navigator navigator, String label, ListViewModel listViewModel, long storeId, String subtitle, String first, String second, int changedFlags) {
        this.kind = 1;
        this.navigator = navigator;
        this.label = label;
        this.callback = listViewModel;
        this.storeId = storeId;
        this.subtitle = subtitle;
        this.firstArg = first;
        this.secondArg = second;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0:
                // A kind value set outside these constructors would make these casts throw
                // ClassCastException; any kind other than 0 or 1 falls through to the daily sales
                // screen.
                PendingDepositScreenKt.BankDepositScreen(this.navigator, (DepositViewModel) this.firstArg, (ListViewModel) this.callback, (NodeFactory) this.secondArg, this.storeId, this.label, this.subtitle, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                SalesTransactionDetailScreenKt.SalesTransactionDetailScreen(this.navigator, this.label, (ListViewModel) this.callback, this.storeId, this.subtitle, (String) this.firstArg, (String) this.secondArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                SalesViewComposablesKt.ViewDailySalesScreen(this.navigator, (HomeViewModel) this.firstArg, (SharedScanViewModel) this.callback, (NodeFactory) this.secondArg, this.label, this.storeId, this.subtitle, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
