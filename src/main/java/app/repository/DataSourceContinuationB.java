/*
 * Holds the resume state for BranchRepository.fetchAllBranches: it keeps the label and result and
 * calls the method again with this object when resumed.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DataSourceContinuationB extends ContinuationImpl {
    public final BranchRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationB(final BranchRepository source, final Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchAllBranches(this);
    }
}
