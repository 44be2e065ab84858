/*
 * Holds the resume state for BranchRepository.fetchBranchCompletionStats: it keeps the label and
 * result and re-enters the method with null and this object on resume.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DataSourceContinuationC extends ContinuationImpl {
    public final BranchRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationC(final BranchRepository source, final Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchBranchCompletionStats(null, this);
    }
}
