/*
 * Holds the resume state for TaskRepository.getVisibleTasks, which takes only the continuation: it
 * keeps the label and result and calls the method again on resume.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DataSourceContinuationG extends ContinuationImpl {
    public final TaskRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationG(final TaskRepository source, final Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.source.getVisibleTasks(this);
    }
}
