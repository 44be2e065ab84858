/*
 * Click action on the deposit view model, chosen by kind. Kinds 0, 1 and 2 select the PENDING,
 * DEPOSITED and VERIFIED tabs. Kind 3 sets the loading flag to true, and any other kind sets it to
 * false. Each branch writes through updateState with null as the first argument.
 */
package sales.dashboard;

import ixnozo.worknestbarista.data.dto.BankDepositTab;

import app.result.Unit;
import app.state.MutableStateFlow;
import functions.NodeFactory;

public final class TabSelectAction implements NodeFactory {
    public final int kind;
    public final DepositViewModel viewModel;

    public TabSelectAction(DepositViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                BankDepositTab tab = BankDepositTab.PENDING;
                // The getClass calls on the constant and on the flow only guard against null.
                tab.getClass();
                // The view model's flow is written directly, so changing the tab here starts no
                // deposit load and does not go through refreshDeposits.
                MutableStateFlow selectedTabState = this.viewModel.selectedTabState;
                selectedTabState.getClass();
                selectedTabState.updateState(null, tab);
                break;
            case 1:
                BankDepositTab tab1 = BankDepositTab.DEPOSITED;
                tab1.getClass();
                MutableStateFlow selectedTabState1 = this.viewModel.selectedTabState;
                selectedTabState1.getClass();
                selectedTabState1.updateState(null, tab1);
                break;
            case 2:
                BankDepositTab tab2 = BankDepositTab.VERIFIED;
                tab2.getClass();
                MutableStateFlow selectedTabState2 = this.viewModel.selectedTabState;
                selectedTabState2.getClass();
                selectedTabState2.updateState(null, tab2);
                break;
            case 3:
                // Kind 3 and the default only toggle isLoadingState and touch no other flow.
                MutableStateFlow isLoadingState3 = this.viewModel.isLoadingState;
                Boolean valueOf = Boolean.TRUE;
                isLoadingState3.getClass();
                isLoadingState3.updateState(null, valueOf);
                break;
            default:
                MutableStateFlow isLoadingState = this.viewModel.isLoadingState;
                Boolean valueOf1 = Boolean.FALSE;
                isLoadingState.getClass();
                isLoadingState.updateState(null, valueOf1);
                break;
        }
        return Unit.INSTANCE;
    }
}
