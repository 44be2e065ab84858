package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Carries result and label between calls to querySales, then re-enters querySales with this
 * object.
 */
public final class RepoFContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SalesRepository this$0;

    public RepoFContinuation(SalesRepository salesRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = salesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.querySales(null, this);
    }
}
