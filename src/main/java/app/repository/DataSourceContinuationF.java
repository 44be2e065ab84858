package app.repository;

import ka.c_2;

public final class DataSourceContinuationF extends c_2 {
    public final TaskRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationF(final TaskRepository source, final c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result =  obj;
        // The sign bit is set and the low bits kept, so label 3 becomes -2147483645. completeTask
        // receives two nulls.
        this.label |= Integer.MIN_VALUE;
        return this.source.completeTask(null, null, this);
    }
}
