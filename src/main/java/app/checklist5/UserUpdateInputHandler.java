/*
 * Handles a single input for a StartActionPlanViewModel, picked by the constructor's kind. Kind 0
 * takes an AuditType, stores it through screenState, redraws the current tasks and clears the
 * selected item. Every other kind takes a String, stores it through selectedTime and filters the
 * shown tasks by it. Both return v_2.a.
 */
package app.checklist5;

import app.result.v_2;

import app.state.a1_2;

import app.analytics.AuditType;

public final class UserUpdateInputHandler implements sa.c_2 {
    public final int kind;
    public final StartActionPlanViewModel viewModel;

    public UserUpdateInputHandler(StartActionPlanViewModel startActionPlanViewModel, int kind) {
        this.kind = kind;
        this.viewModel = startActionPlanViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        StartActionPlanViewModel startActionPlanViewModel = this.viewModel;
        v_2 unit = v_2.a;
        switch (kind) {
            case 0:
                // A value of the wrong type throws ClassCastException here, and null throws at
                // getClass on the next line.
                AuditType auditType = (AuditType) obj;
                auditType.getClass();
                a1_2 screenStateFlow = startActionPlanViewModel.screenState;
                screenStateFlow.getClass();
                screenStateFlow.k((Object) null, auditType);
                startActionPlanViewModel.showTasks(startActionPlanViewModel.layer, null, startActionPlanViewModel.currentTasks, true);
                // selectedItemId is written only when selectedItemIdFlow holds a non-null value,
                // so an already empty selection is left untouched.
                if (((a1_2) startActionPlanViewModel.selectedItemIdFlow.flow).getValue() != null) {
                    startActionPlanViewModel.selectedItemId.j(null);
                }
                return unit;
            default:
                // The same cast-then-null-check rule applies here: a non-String or null input
                // throws before selectedTime is written.
                String str = (String) obj;
                str.getClass();
                a1_2 selectedTimeFlow = startActionPlanViewModel.selectedTime;
                selectedTimeFlow.getClass();
                selectedTimeFlow.k((Object) null, str);
                startActionPlanViewModel.filterAndDisplayTasks(str);
                return unit;
        }
    }
}
