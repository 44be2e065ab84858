package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state for AuthRepository.login: it keeps the label and result and re-enters the
 * method with null and this object on resume.
 */
public final class RepoAContinuation extends ContinuationImpl {
    public final AuthRepository repository;
    public int label;

    public Object result;

    public RepoAContinuation(final AuthRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.login(null, this);
    }
}
