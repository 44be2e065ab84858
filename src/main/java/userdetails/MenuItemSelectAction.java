package userdetails;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Map;

/**
 * Click handler for a gender (kind 0) or status menu item. Both kinds close the menu after the update.
 */
public final class MenuItemSelectAction implements Function0 {
    public final int kind;
    public final MutableState expandedState;
    public final UserManagementViewModel viewModel;
    public final String value;

    public MenuItemSelectAction(UserManagementViewModel userManagementViewModel, String str, MutableState mutableState, int kind) {
        this.kind = kind;
        this.viewModel = userManagementViewModel;
        this.value = str;
        this.expandedState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 stores the value and removes the "gender" error itself. Any other kind leaves
        // that work for the status to onStatusChanged.
        switch (this.kind) {
            case 0:
                String str = this.value;
                // getClass() throws NullPointerException on a null value before any state changes.
                str.getClass();
                MutableStateFlow genderFlow = this.viewModel.genderFlow;
                genderFlow.getClass();
                genderFlow.setValue(str);
                MutableStateFlow errorsFlow = this.viewModel.errorsFlow;
                Map errors = new java.util.LinkedHashMap((Map) errorsFlow.getValue());
                errors.remove("gender");
                errorsFlow.setValue(errors);
                this.expandedState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.viewModel.onStatusChanged(this.value);
                this.expandedState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
