package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Carries result and label between calls to sendLogEntry, then re-enters it on the same repository.
 */
public final class ServiceAAContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LogRepository repository;

    public ServiceAAContinuation(LogRepository logRepository, Continuation continuation) {
        super(continuation);
        this.repository = logRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendLogEntry(null, null, this);
    }
}
