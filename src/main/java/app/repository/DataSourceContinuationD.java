/*
 * Holds the resume state for BranchRepository.fetchBranches, which takes only the continuation: it
 * keeps the label and result and calls the method again on resume.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DataSourceContinuationD extends ContinuationImpl {
    public final BranchRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationD(final BranchRepository source, final Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchBranches(this);
    }
}
