package app.repository;

import ka.c_2;

public final class DataSourceContinuationB extends c_2 {
    public final BranchRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationB(final BranchRepository source, final c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR leaves the step bits intact, so label 2 becomes -2147483646. fetchAllBranches takes
        // only this object.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchAllBranches(this);
    }
}
