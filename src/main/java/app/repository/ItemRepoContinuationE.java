package app.repository;

import ka.c_2;

public final class ItemRepoContinuationE extends c_2 {
    public final SalesRepository repository;
    public int label;

    public Object result;

    public ItemRepoContinuationE(final SalesRepository repository, final c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result =  obj;
        // Adds only the sign bit, so label 0 becomes -2147483648. fetchOpenOrders gets null plus
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchOpenOrders(null, this);
    }
}
