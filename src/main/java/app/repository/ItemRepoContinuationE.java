package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state for SalesRepository.queryOpenOrders: the label and the result of the last
 * suspension are kept here between calls, and resuming re-enters that method.
 */
public final class ItemRepoContinuationE extends ContinuationImpl {
    public final SalesRepository repository;
    public int label;

    /**
     * Overwritten on every resume with the value handed to invokeSuspend, before label is changed.
     */
    public Object result;

    public ItemRepoContinuationE(final SalesRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result =  obj;
        // Adds only the sign bit, so label 0 becomes -2147483648. queryOpenOrders gets null plus
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.queryOpenOrders(null, this);
    }
}
