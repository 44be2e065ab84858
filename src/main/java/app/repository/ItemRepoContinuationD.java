package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state for SalesRepository.fetchMonthlyTrend: it keeps the label and result and
 * re-enters the method with null and this object on resume.
 */
public final class ItemRepoContinuationD extends ContinuationImpl {
    public final SalesRepository repository;
    public int label;

    public Object result;

    public ItemRepoContinuationD(final SalesRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchMonthlyTrend(null, this);
    }
}
