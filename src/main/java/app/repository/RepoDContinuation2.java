package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Carries result and label between calls to getTaskInstancesByBranch, then re-enters it with this object.
 */
public final class RepoDContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaskRepository this$0;

    public RepoDContinuation2(TaskRepository taskRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = taskRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTaskInstancesByBranch(null, this);
    }
}
