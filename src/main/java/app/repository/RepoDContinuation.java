package app.repository;

import ka.c_2;

public final class RepoDContinuation extends c_2 {
    public final BranchDataRepository repository;
    public int label;

    public Object result;

    public RepoDContinuation(final BranchDataRepository repository, final c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit without clearing low bits, so label 4 becomes -2147483644. fetchLayers
        // gets null here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchLayers(null, this);
    }
}
