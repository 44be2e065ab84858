/*
 * Holds a paused SalesRepository.fetchSalesTargets call: result gets the resume value, and label
 * gets the step.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RepoOContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SalesRepository this$0;

    public RepoOContinuation(SalesRepository salesRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = salesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set with the step kept, so label 3 becomes 0x80000003; fetchSalesTargets
        // gets null and resumes from this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSalesTargets(null, this);
    }
}
