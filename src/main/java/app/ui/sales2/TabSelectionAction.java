package app.ui.sales2;

/**
 * Click action for the bill filter tabs: 0 is bills, 1 is void, 2 is open, and any other value is
 * discount.
 */
public final class TabSelectionAction implements sa.a_2 {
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
                return ea.v_2.a;
            case 1:
                this.tabState.selectTab(BillFilterType.VOID);
                return ea.v_2.a;
            case 2:
                this.tabState.selectTab(BillFilterType.OPEN);
                return ea.v_2.a;
            // Out-of-range modes select the discount tab.
            default:
                this.tabState.selectTab(BillFilterType.DISCOUNT);
                return ea.v_2.a;
        }
    }
}
