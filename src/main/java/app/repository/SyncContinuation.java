package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SyncContinuation extends ContinuationImpl {
    public final TaskRepository source;
    public int label;

    public Object result;

    public SyncContinuation(final TaskRepository source, final Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result =  obj;
        // Sign bit added, so label 3 becomes -2147483645. generateAdhocTasks receives zeros, not
        // real arguments.
        this.label |= Integer.MIN_VALUE;
        return this.source.generateAdhocTasks(0L, 0, this);
    }
}
