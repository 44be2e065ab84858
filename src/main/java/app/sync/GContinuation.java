/*
 * Saved state for BaseSyncManager.runBranchSync. Resuming stores the delivered value, ORs the sign
 * bit into challenge and calls runBranchSync with 0, null and this object. The result is returned
 * unchanged.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GContinuation extends ContinuationImpl {
    public final BaseSyncManager owner;
    public int challenge;
    public Object value;

    public GContinuation(
            BaseSyncManager owner,
            ContinuationImpl nextStep
    ) {
        super(nextStep);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.challenge |= Integer.MIN_VALUE;
        return owner.runBranchSync(
                0,
                null,
                this
        );
    }
}
