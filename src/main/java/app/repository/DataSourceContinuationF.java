/*
 * Holds the resume state for TaskRepository.completeTask: it keeps the label and result and
 * re-enters the method with null for both other arguments and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DataSourceContinuationF extends ContinuationImpl {
    public final TaskRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationF(final TaskRepository source, final Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result =  obj;
        // Only the sign bit is added, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.source.completeTask(null, null, this);
    }
}
