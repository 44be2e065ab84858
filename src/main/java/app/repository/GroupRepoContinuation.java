package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state for AppVersionRepository.fetchAppVersion, which takes only the
 * continuation: it keeps the label and the result of the last suspension and calls the method
 * again on resume.
 */
public final class GroupRepoContinuation extends ContinuationImpl {
    public final AppVersionRepository repository;
    public int label;

    public Object result;

    public GroupRepoContinuation(final AppVersionRepository repository,
                          final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchAppVersion(this);
    }
}
