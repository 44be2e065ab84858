package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state for SalesRepository.confirmFranchiseeCredit: it keeps the label and
 * result and re-enters the method with 0, null and this object on resume.
 */
public final class ItemRepoContinuation extends ContinuationImpl {
    public final SalesRepository repository;
    public int label;

    public Object result;

    public ItemRepoContinuation(final SalesRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result =  obj;
        // Only the sign bit is added, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.repository.confirmFranchiseeCredit(0, null, this);
    }
}
