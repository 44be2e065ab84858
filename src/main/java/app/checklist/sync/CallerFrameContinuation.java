/*
 * Continuation that reports a chosen coroutine context but passes every result to a wrapped
 * continuation. It also acts as a coroutine stack frame: the wrapped continuation becomes its
 * caller frame when it is one, and it adds no stack trace element of its own.
 */
package app.checklist.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class CallerFrameContinuation implements Continuation, CoroutineStackFrame {

    public final CoroutineContext context;

    public final Continuation delegate;

    public CallerFrameContinuation(CoroutineContext coroutineContext, Continuation continuation) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        // A delegate that isn't a stack frame ends the frame chain here with null.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        // Results, including failures, are passed on unchanged; the stored context isn't applied
        // to how the delegate resumes.
        this.delegate.resumeWith(obj);
    }
}
