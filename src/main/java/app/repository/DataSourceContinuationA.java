/*
 * Holds the resume state for BranchRepository.fetchAdhocStats: the label and result saved between
 * suspensions, plus a resume path that calls that method again with this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DataSourceContinuationA extends ContinuationImpl {
    public final BranchRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationA(final BranchRepository source, final Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchAdhocStats(null, this);
    }
}
