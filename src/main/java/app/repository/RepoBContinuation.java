package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state for BranchDataRepository.fetchChecklists: it keeps the label and result
 * and re-enters the method with null and this object on resume.
 */
public final class RepoBContinuation extends ContinuationImpl {
    public final BranchDataRepository repository;
    public int label;

    public Object result;

    public RepoBContinuation(final BranchDataRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // This is the label field of this object; only the sign bit is added, so label 1 becomes
        // -2147483647.
        label |= Integer.MIN_VALUE;
        return this.repository.fetchChecklists(null, this);
    }
}
