/*
 * A Function0 click action that selects one BillFilterType tab on a SalesFilterViewModel, chosen
 * by mode: 0 selects BILLS, 1 VOID, 2 OPEN, and any other value DISCOUNT.
 */
package app.ui.sales2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabSelectionAction implements Function0 {
    /** Which filter tab gets selected. */
    public final int mode;
    public final SalesFilterViewModel tabState;

    public TabSelectionAction(SalesFilterViewModel tabState, int mode) {
        this.mode = mode;
        this.tabState = tabState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.tabState.selectTab(BillFilterType.BILLS);
                // Each branch returns Unit.INSTANCE so the result fits Kotlin's Unit-returning
                // function type.
                return Unit.INSTANCE;
            case 1:
                this.tabState.selectTab(BillFilterType.VOID);
                return Unit.INSTANCE;
            case 2:
                this.tabState.selectTab(BillFilterType.OPEN);
                return Unit.INSTANCE;
            default:
                this.tabState.selectTab(BillFilterType.DISCOUNT);
                return Unit.INSTANCE;
        }
    }
}
