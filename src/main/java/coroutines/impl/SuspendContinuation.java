/*
 * Passes each resumed value to ComposeUtils.throwOnFailure and then returns that same value, so
 * any resumption the check lets through completes with the value exactly as delivered.
 */
package coroutines.impl;

import app.coroutine.context.Continuation;
import coroutines.internal.BaseContinuation;
import filter.options.ComposeUtils;

public final class SuspendContinuation extends BaseContinuation {
    @Override // coroutines.internal.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        ComposeUtils.throwOnFailure(obj);
        return obj;
    }

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }
}
