package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state for GroupRepository.fetchGroups, which takes only the continuation: it
 * keeps the label and result and calls the method again on resume.
 */
public final class GroupRepoContinuationB extends ContinuationImpl {
    public final GroupRepository repository;
    public int label;

    public Object result;

    public GroupRepoContinuationB(final GroupRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchGroups(this);
    }
}
