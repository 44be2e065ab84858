/*
 * Zero-argument callback that refreshes a ListViewModel and hides a piece of Compose UI. Each call
 * resets the model's state, reloads it and sets the shared visible flag to false. The kind selects
 * a branch, but all branches run the same three steps, so the value passed does not change the
 * outcome; kinds of 8 and above and negative kinds land in the default.
 */
package app.background;

import androidx.compose.runtime.MutableState;

import app.checklist2.ListViewModel;

import kotlin.Unit;

public final class DismissStateLambda implements kotlin.jvm.functions.Function0 {

    public final int kind;
    /**
     * The same model instance is reset and reloaded on every call. The callback keeps no state of
     * its own, so calling it twice repeats all three steps.
     */
    public final ListViewModel model;
    /**
     * Shared with the UI that created the callback. Only false is ever written to it here, so
     * showing the UI again is left to other code.
     */
    public final MutableState visibleState;

    public DismissStateLambda(ListViewModel listViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.model = listViewModel;
        this.visibleState = mutableState;
    }

    @Override 
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ListViewModel viewModel = this.model;
                // Order is resetState, then reload, then hide. visibleState becomes false only
                // after reload has been called.
                viewModel.resetState();
                viewModel.reload();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 1:
                ListViewModel viewModel2 = this.model;
                viewModel2.resetState();
                viewModel2.reload();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 2:
                ListViewModel viewModel3 = this.model;
                viewModel3.resetState();
                viewModel3.reload();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 3:
                ListViewModel viewModel4 = this.model;
                viewModel4.resetState();
                viewModel4.reload();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 4:
                ListViewModel viewModel5 = this.model;
                viewModel5.resetState();
                viewModel5.reload();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 5:
                ListViewModel viewModel6 = this.model;
                viewModel6.resetState();
                viewModel6.reload();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 6:
                ListViewModel viewModel7 = this.model;
                viewModel7.resetState();
                viewModel7.reload();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 7:
                ListViewModel viewModel8 = this.model;
                viewModel8.resetState();
                viewModel8.reload();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            default:
                ListViewModel viewModel9 = this.model;
                viewModel9.resetState();
                viewModel9.reload();
                this.visibleState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
