/*
 * Holds the resume state of StartActionPlanViewModel.saveGeneratedTasks. On resume it stores the
 * result, sets the top bit of state and calls saveGeneratedTasks again with owner, a null argument
 * and itself.
 */
package app.background;

import java.util.List;

public final class ContinuationWrapper extends ka.c_2 {

    public final StartActionPlanViewModel owner;
    public Object result;
    public int state;
    public List pending;

    public ContinuationWrapper(StartActionPlanViewModel startActionPlanViewModel, ka.c_2 continuation) {
        super(continuation);
        this.owner = startActionPlanViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the suspended call as resumed
        this.state |= Integer.MIN_VALUE;
        return StartActionPlanViewModel.saveGeneratedTasks(this.owner, null, this);
    }
}
