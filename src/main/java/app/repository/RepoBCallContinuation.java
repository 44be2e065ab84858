package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state for AuthRepository.register: it keeps the label and result and re-enters
 * the method with null and this object on resume.
 */
public final class RepoBCallContinuation extends ContinuationImpl {
    public final AuthRepository repository;
    public int label;

    public Object result;

    public RepoBCallContinuation(final AuthRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.repository.register(null, this);
    }
}
