/*
 * Resumption object for StartActionPlanViewModel.saveAndDisplayTasks: each resume stores the value
 * and calls that method again with this object.
 */
package app.checklist5;

import java.util.List;

public final class UserUpdateContinuation extends ka.c_2 {
    public List items;
    public Object result;
    public int mixins;
    public final StartActionPlanViewModel viewModel;

    public UserUpdateContinuation(StartActionPlanViewModel startActionPlanViewModel, ka.c_2 continuation) {
        super(continuation);
        this.viewModel = startActionPlanViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // saveAndDisplayTasks receives only this object, not obj, so the value must be stored here
        // first.
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.mixins |= Integer.MIN_VALUE;
        return StartActionPlanViewModel.saveAndDisplayTasks(this.viewModel, null, this);
    }
}
