package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state for SalesRepository.fetchDailyTrend: it keeps the label and result and
 * re-enters the method with null and this object on resume.
 */
public final class ItemRepoContinuationB extends ContinuationImpl {
    public final SalesRepository repository;
    public int label;

    public Object result;

    public ItemRepoContinuationB(final SalesRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchDailyTrend(null, this);
    }
}
