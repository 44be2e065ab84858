/*
 * Runs a tab change when invoked: tab 0 selects PENDING, 1 selects DEPOSITED, and any other value
 * selects VERIFIED on the given DepositViewModel.
 */
package pendingdeposit;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ixnozo.worknestbarista.data.dto.BankDepositTab;

public final class TabSelectAction implements Function0 {
    public final int tab;
    public final DepositViewModel viewModel;

    public TabSelectAction(DepositViewModel depositViewModel, int tab) {
        this.tab = tab;
        this.viewModel = depositViewModel;
    }

    @Override // functions.NodeFactory
    public final Object invoke() {
        switch (this.tab) {
            case 0:
                this.viewModel.setSelectedTab(BankDepositTab.PENDING);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.setSelectedTab(BankDepositTab.DEPOSITED);
                return Unit.INSTANCE;
            // Catches every value other than 0 and 1, so an out-of-range tab such as 5 still
            // selects VERIFIED rather than failing.
            default:
                this.viewModel.setSelectedTab(BankDepositTab.VERIFIED);
                return Unit.INSTANCE;
        }
    }
}
