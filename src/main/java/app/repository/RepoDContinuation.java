package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state for BranchDataRepository.fetchLayers: it keeps the label and result and
 * re-enters the method with null and this object on resume.
 */
public final class RepoDContinuation extends ContinuationImpl {
    public final BranchDataRepository repository;
    public int label;

    public Object result;

    public RepoDContinuation(final BranchDataRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchLayers(null, this);
    }
}
