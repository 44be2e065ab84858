/*
 * Resets one piece of StartTordaRaViewModel state and then calls d on callback. Values 0 and 1 set
 * isSubmitting to false through k, while 2 and any other value clear lastError through j. The
 * state change always happens before d.
 */
package app.audit2;

import j5.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int switching_field;
    public final StartTordaRaViewModel viewModel;
    /**
     * callback is an n_2 whose d is called exactly once per invoke.
     */
    public final n_2 callback;

    public StateResetAction(StartTordaRaViewModel startTordaRaViewModel, n_2 callable, int switchingField) {
        this.switching_field = switchingField;
        this.viewModel = startTordaRaViewModel;
        this.callback = callable;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                this.viewModel.isSubmitting.k(null, Boolean.FALSE);
                this.callback.d();
                break;
            case 1:
                this.viewModel.isSubmitting.k(null, Boolean.FALSE);
                this.callback.d();
                break;
            case 2:
                this.viewModel.lastError.j(null);
                this.callback.d();
                break;
            default:
                this.viewModel.lastError.j(null);
                this.callback.d();
                break;
        }
        return Unit.INSTANCE;
    }
}
