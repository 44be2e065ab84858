package userdetails;

import androidx.compose.runtime.MutableState;

import app.result.v_2;

import fa.e0;

import app.state.a1_2;

import java.util.Map;

/**
 * Click handler for a gender menu item. Both kinds close the menu after the update.
 */
public final class MenuItemSelectAction implements sa.a_2 {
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
        // that work to onGenderSelected.
        switch (this.kind) {
            case 0:
                String str = this.value;
                // getClass() throws NullPointerException on a null value before any state changes.
                str.getClass();
                a1_2 genderFlow = this.viewModel.genderFlow;
                genderFlow.getClass();
                genderFlow.k(null, str);
                a1_2 errorsFlow = this.viewModel.errorsFlow;
                Map errors = e0.M((Map) errorsFlow.getValue());
                errors.remove("gender");
                errorsFlow.k(null, errors);
                this.expandedState.setValue(Boolean.FALSE);
                return v_2.a;
            default:
                this.viewModel.onGenderSelected(this.value);
                this.expandedState.setValue(Boolean.FALSE);
                return v_2.a;
        }
    }
}
