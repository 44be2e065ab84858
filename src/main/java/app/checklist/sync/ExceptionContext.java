/*
 * Coroutine context that carries a Throwable next to a wrapped context. Every CoroutineContext
 * operation is passed to the wrapped context, so lookups and folds see only that context, and the
 * failure can be read only from the field.
 */
package app.checklist.sync;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {

    public final Throwable failure;

    public final CoroutineContext context;

    public ExceptionContext(CoroutineContext coroutineContext, Throwable th) {
        this.context = coroutineContext;
        this.failure = th;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.context.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // The result of plus comes from the wrapped context, so it no longer carries the failure.
        return this.context.plus(coroutineContext);
    }
}
