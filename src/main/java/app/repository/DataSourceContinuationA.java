package app.repository;

import ka.c_2;

public final class DataSourceContinuationA extends c_2 {
    public final BranchRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationA(final BranchRepository source, final c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit added, low bits kept, so label 1 becomes -2147483647. fetchAdhocStats is passed
        // null here.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchAdhocStats(null, this);
    }
}
