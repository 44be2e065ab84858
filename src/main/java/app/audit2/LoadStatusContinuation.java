/*
 * Carries the suspended state of StartTordaRaViewModel.saveAndDisplayTasks; invokeSuspend puts the
 * resumed result in currentValue and re-enters that function with this object.
 */
package app.audit2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStatusContinuation extends ContinuationImpl {
    public List task;
    public Object currentValue;
    public int isCompleted;
    public final StartTordaRaViewModel listShow;

    public LoadStatusContinuation(StartTordaRaViewModel startTordaRaViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.listShow = startTordaRaViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.currentValue = obj;
        // Sets the sign bit of isCompleted, the marker Kotlin's generated state machines use to
        // tell a resumption from a fresh call.
        this.isCompleted |= Integer.MIN_VALUE;
        return StartTordaRaViewModel.saveAndDisplayTasks(this.listShow, null, this);
    }
}
