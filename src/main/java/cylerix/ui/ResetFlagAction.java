/*
 * Closes the main screen's dialog: invoking the action writes false into
 * MainViewModel.dialogVisibleState and returns Unit, so it can serve as a no-argument callback.
 */
package cylerix.ui;

import functions.NodeFactory;
import app.result.Unit;
import app.state.MutableStateFlow;

public final class ResetFlagAction implements NodeFactory {
    public final int variant;
    public final MainViewModel viewModel;

    /**
     * variant only picks a switch branch; 0 and every other value perform the same write.
     */
    public ResetFlagAction(MainViewModel mainViewModel, int variant) {
        this.variant = variant;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke() {
        // Both variants clear the dialog flag.
        switch (variant) {
            case 0: {
                MutableStateFlow mutableStateFlow = this.viewModel.dialogVisibleState;
                Boolean boolValueOf = Boolean.FALSE;
                mutableStateFlow.getClass();
                mutableStateFlow.updateState(null, boolValueOf);
                break;
            }
            default: {
                MutableStateFlow mutableStateFlow = this.viewModel.dialogVisibleState;
                Boolean boolValueOf = Boolean.FALSE;
                mutableStateFlow.getClass();
                mutableStateFlow.updateState(null, boolValueOf);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
