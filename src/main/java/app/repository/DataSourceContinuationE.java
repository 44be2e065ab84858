/*
 * Holds the resume state for BranchRepository.fetchBranchesWithUsers: it keeps the label and
 * result and re-enters the method with null and this object on resume.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DataSourceContinuationE extends ContinuationImpl {
    public final BranchRepository source;
    public int label;

    public Object result;

    public DataSourceContinuationE(final BranchRepository source, final Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchBranchesWithUsers(null, this);
    }
}
