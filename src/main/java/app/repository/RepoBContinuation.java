package app.repository;

import ka.c_2;

public final class RepoBContinuation extends c_2 {
    public final BranchDataRepository repository;
    public int label;

    public Object result;

    public RepoBContinuation(final BranchDataRepository repository, final c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the low bits, so label 2 becomes -2147483646 before
        // fetchChecklists runs.
        label |= Integer.MIN_VALUE;
        return this.repository.fetchChecklists(null, this);
    }
}
