package app.repository;

import ka.c_2;

public final class DataSourceContinuationG extends c_2 {
    public final TaskRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationG(final TaskRepository source, final c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so label 2 becomes -2147483646. getVisibleTasks takes this
        // object alone.
        this.label |= Integer.MIN_VALUE;
        return this.source.getVisibleTasks(this);
    }
}
