/*
 * Continuation for a suspended emit on a HeaderRecomposer. It stores the result, sets the label's
 * sign bit to mark a resume, and calls emit again with itself.
 */
package app.checklist.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SafeEmitContinuation extends ContinuationImpl {
    public final HeaderRecomposer flow;

    public int label;
    public Object result;

    public SafeEmitContinuation(HeaderRecomposer headerRecomposer, Continuation continuation) {
        super(continuation);
        this.flow = headerRecomposer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
