package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ItemRepoContinuationC extends ContinuationImpl {
    public final SalesRepository repository;
    public int label;

    public Object result;

    public ItemRepoContinuationC(final SalesRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds only the sign bit, so label 4 becomes -2147483644. queryMonthlyTargets gets null,
        // and its state comes from this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.queryMonthlyTargets(null, this);
    }
}
