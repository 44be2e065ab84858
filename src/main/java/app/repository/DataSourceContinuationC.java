package app.repository;

import ka.c_2;

public final class DataSourceContinuationC extends c_2 {
    public final BranchRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationC(final BranchRepository source, final c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so label 4 becomes -2147483644. fetchBranchCompletionStats
        // gets null plus this object.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchBranchCompletionStats(null, this);
    }
}
