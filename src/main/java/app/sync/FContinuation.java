/*
 * Saved state for BaseSyncManager.runFullSync. On resume it stores the delivered value, sets the
 * sign bit of challenge and re-enters runFullSync with null and this object. It returns whatever
 * that call returns, COROUTINE_SUSPENDED included.
 */
package app.sync;

import app.analytics.FlowType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FContinuation extends ContinuationImpl {
    public final BaseSyncManager owner;
    public String key;
    public Object value;
    public int challenge;
    public FlowType flowType;

    public FContinuation(
            BaseSyncManager owner,
            ContinuationImpl nextStep
    ) {
        super(nextStep);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object x) {
        this.value = x;
        this.challenge |= Integer.MIN_VALUE;
        return owner.runFullSync(null, this);
    }
}
