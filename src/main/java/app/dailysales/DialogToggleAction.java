/*
 * Function0 that shows or hides a dialog held in a Compose MutableState, and clears the view
 * model's name, amount and note errors either way; index 0 shows the dialog and any other index
 * hides it.
 */
package app.dailysales;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogToggleAction implements Function0 {
    public final int index;
    public final HomeViewModel viewModel;
    public final MutableState dialogState;

    public DialogToggleAction(HomeViewModel viewModel, MutableState dialogState, int i) {
        this.index = i;
        this.viewModel = viewModel;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Errors are cleared before the dialog is shown, so it opens without stale
                // messages.
                viewModel.clearErrors();
                dialogState.setValue(true);
                break;
            default:
                dialogState.setValue(false);
                viewModel.clearErrors();
                break;
        }
        return Unit.INSTANCE;
    }
}
