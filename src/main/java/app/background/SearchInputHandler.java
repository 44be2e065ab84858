/*
 * Single-argument callback that forwards a UI choice to a StartActionPlanViewModel. Kind 0 applies
 * a mode and clears any pending mode, while other kinds record a time and filter by it.
 */
package app.background;

import app.analytics.AuditType;

import app.result.v_2;

import app.state.a1_2;

/**
 * When kind is 0, invoke takes an AuditType. Any other kind takes a time String; a different
 * argument type throws ClassCastException.
 */
public final class SearchInputHandler implements sa.c_2 {

    public final int kind;

    public final StartActionPlanViewModel target;

    public SearchInputHandler(StartActionPlanViewModel startActionPlanViewModel, int i) {
        this.kind = i;
        this.target = startActionPlanViewModel;
    }

    @Override 
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AuditType mode = (AuditType) obj;
                StartActionPlanViewModel viewModel =  this.target;
                viewModel.setMode(mode);
                // pendingMode is set to null only when pendingModeFlow's state currently holds a
                // value, so an already-null pending mode is not written again.
                if (((a1_2) viewModel.pendingModeFlow.state).getValue() != null) {
                    viewModel.pendingMode.setValue(null);
                }
                return v_2.a;
            default:
                String time = (String) obj;
                StartActionPlanViewModel viewModel2 =  this.target;
                viewModel2.selectedTime.k(null, time);
                viewModel2.filterByTime(time);
                return v_2.a;
        }
    }
}
