package app.repository;

import ka.c_2;

public final class ItemRepoContinuationC extends c_2 {
    public final SalesRepository repository;
    public int label;

    public Object result;

    public ItemRepoContinuationC(final SalesRepository repository, final c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds only the sign bit, so label 4 becomes -2147483644. fetchMonthlyTargets gets null,
        // and its state comes from this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchMonthlyTargets(null, this);
    }
}
