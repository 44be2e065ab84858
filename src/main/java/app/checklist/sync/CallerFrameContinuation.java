package app.checklist.sync;

import ka.d_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CallerFrameContinuation implements Continuation, d_2 {

    public final CoroutineContext context;

    public final Continuation delegate;

    /**
     * Reports its own context while resumption goes straight to the delegate.
     */
    public CallerFrameContinuation(CoroutineContext coroutineContext, Continuation continuation) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }

    @Override
    public final d_2 getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof d_2) {
            return (d_2) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
