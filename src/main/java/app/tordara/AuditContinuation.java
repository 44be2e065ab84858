/*
 * Holds the suspended state of StartTordaRaViewModel.saveGeneratedTasks, so that function can
 * resume with its items list, last result and step label.
 */
package app.tordara;

import java.util.List;

import continuations.Continuation;

public final class AuditContinuation extends Continuation {
    public List items;
    public Object result;
    /**
     * On resume only the sign bit is changed, so the lower bits keep the step that was reached.
     */
    public int label;
    public final StartTordaRaViewModel viewModel;

    public AuditContinuation(StartTordaRaViewModel startTordaRaViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = startTordaRaViewModel;
    }

    // Stores the result, flags the resume and re-enters the suspend function
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return StartTordaRaViewModel.saveGeneratedTasks(this.viewModel, null, this);
    }
}
