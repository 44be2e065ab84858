/*
 * Holds a paused AppScope.clearSession call: result gets the resume value, and label gets the
 * step.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SessionClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppScope scope;

    public SessionClearContinuation(AppScope appScope, Continuation continuation) {
        super(continuation);
        this.scope = appScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit without losing the step, so label 1 becomes 0x80000001, before
        // clearSession is re-entered with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.scope.clearSession(null, this);
    }
}
