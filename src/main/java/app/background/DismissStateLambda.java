package app.background;

import androidx.compose.runtime.MutableState;

import app.checklist2.ListViewModel;

import app.result.v_2;

/**
 * All kinds run the same steps, so kind only tells instances apart. Changing one branch alone
 * would make that kind behave differently from the rest.
 */
public final class DismissStateLambda implements sa.a_2 {

    public final int kind;
    public final ListViewModel model;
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
                // Order is resetFlag, then refresh, then hide. visibleState becomes false only
                // after refresh has been called.
                viewModel.resetFlag();
                viewModel.refresh();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 1:
                ListViewModel viewModel2 = this.model;
                viewModel2.resetFlag();
                viewModel2.refresh();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 2:
                ListViewModel viewModel3 = this.model;
                viewModel3.resetFlag();
                viewModel3.refresh();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 3:
                ListViewModel viewModel4 = this.model;
                viewModel4.resetFlag();
                viewModel4.refresh();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 4:
                ListViewModel viewModel5 = this.model;
                viewModel5.resetFlag();
                viewModel5.refresh();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 5:
                ListViewModel viewModel6 = this.model;
                viewModel6.resetFlag();
                viewModel6.refresh();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 6:
                ListViewModel viewModel7 = this.model;
                viewModel7.resetFlag();
                viewModel7.refresh();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 7:
                ListViewModel viewModel8 = this.model;
                viewModel8.resetFlag();
                viewModel8.refresh();
                this.visibleState.setValue(Boolean.FALSE);
                break;
            default:
                ListViewModel viewModel9 = this.model;
                viewModel9.resetFlag();
                viewModel9.refresh();
                this.visibleState.setValue(Boolean.FALSE);
                break;
        }
        // The unit value is returned for every kind.
        return v_2.a;
    }
}
