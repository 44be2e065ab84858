package app.repository;

import ka.c_2;

public final class DataSourceContinuationD extends c_2 {
    public final BranchRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationD(final BranchRepository source, final c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set and low bits preserved, so label 3 becomes -2147483645. fetchBranches takes
        // only this object.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchBranches(this);
    }
}
