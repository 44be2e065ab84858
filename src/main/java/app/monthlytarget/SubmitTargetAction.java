/*
 * Callback that stores its branchId into the view model's yearState, asks the view model to load
 * targets, and then sets the dialog-visibility state to false. The load starts only if the view
 * model already holds a branch; otherwise it posts the missing-branch message.
 */
package app.monthlytarget;

import androidx.compose.runtime.MutableState;

import app.result.Unit;

import app.state.MutableStateFlow;

import functions.NodeFactory;

public final class SubmitTargetAction implements NodeFactory {
    public final int branchId;
    public final MutableState dialogVisible;
    public final MonthlyTargetViewModel viewModel;

    public SubmitTargetAction(MonthlyTargetViewModel viewModel, int branchId, MutableState dialogVisible) {
        this.viewModel = viewModel;
        this.branchId = branchId;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        MonthlyTargetViewModel monthlyTargetViewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = monthlyTargetViewModel.yearState;
        Integer value = Integer.valueOf(this.branchId);
        mutableStateFlow.getClass();
        mutableStateFlow.updateState(null, value);
        monthlyTargetViewModel.loadTargets();
        // The dialog is hidden after the load is requested, whether or not a load could start.
        this.dialogVisible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
