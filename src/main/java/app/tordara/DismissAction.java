/*
 * Resets one piece of StartTordaRaViewModel state and then navigates up, with the integer code
 * choosing which piece. Every code leaves the screen through navigateUp and returns Unit.
 */
package app.tordara;

import app.result.Unit;

import app.state.MutableStateFlow;

import navigation.Navigator;

import functions.NodeFactory;

public final class DismissAction implements NodeFactory {
    public final int action;
    public final StartTordaRaViewModel viewModel;
    public final Navigator callback;

    public DismissAction(StartTordaRaViewModel startTordaRaViewModel, Navigator navigator, int i) {
        this.action = i;
        this.viewModel = startTordaRaViewModel;
        this.callback = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                StartTordaRaViewModel startTordaRaViewModel = this.viewModel;
                // Codes 0 and 1 behave the same: generation is marked stopped before leaving, so
                // the flag is already false when navigation happens.
                MutableStateFlow stateFlow = startTordaRaViewModel.isGenerating;
                Boolean bool = Boolean.FALSE;
                stateFlow.getClass();
                stateFlow.setValue(null, bool);
                this.callback.navigateUp();
                break;
            case 1:
                StartTordaRaViewModel startTordaRaViewModel2 = this.viewModel;
                MutableStateFlow stateFlow2 = startTordaRaViewModel2.isGenerating;
                Boolean bool2 = Boolean.FALSE;
                stateFlow2.getClass();
                stateFlow2.setValue(null, bool2);
                this.callback.navigateUp();
                break;
            case 2:
                // Code 2 and every other code clear the error dialog before navigating up, so the
                // dialog state is null by the time navigation happens.
                this.viewModel.errorDialog.setValue(null);
                this.callback.navigateUp();
                break;
            default:
                this.viewModel.errorDialog.setValue(null);
                this.callback.navigateUp();
                break;
        }
        return Unit.INSTANCE;
    }
}
