/*
 * Passes each resumed value to ComposeUtils.throwOnFailure and returns it unchanged; its
 * constructor hands both an explicit CoroutineContext and the parent continuation to the
 * coroutines.internal.Continuation base.
 */
package coroutines.impl;

import app.coroutine.context.CoroutineContext;
import coroutines.internal.Continuation;
import filter.options.ComposeUtils;

public final class SuspendContinuationWithContext extends Continuation {
    @Override // coroutines.internal.Continuation
    public final Object invokeSuspend(Object obj) {
        ComposeUtils.throwOnFailure(obj);
        return obj;
    }

    public SuspendContinuationWithContext(CoroutineContext coroutineContext, app.coroutine.context.Continuation continuation) {
        super(coroutineContext, continuation);
    }
}
