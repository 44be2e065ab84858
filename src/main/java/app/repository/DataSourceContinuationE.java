package app.repository;

import ka.c_2;

public final class DataSourceContinuationE extends c_2 {
    public final BranchRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationE(final BranchRepository source, final c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 5 becomes -2147483643. fetchBranchesWithUsers
        // receives null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchBranchesWithUsers(null, this);
    }
}
