/*
 * Saved state for MasterDataSyncer.syncMasterData, holding three counters between suspensions.
 * Resuming stores the value, flags label and re-enters syncMasterData with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public int n, step;
    public int total;
    public final MasterDataSyncer owner;

    public PContinuation(MasterDataSyncer owner, ContinuationImpl nextStep) {
        super(nextStep);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.value = result;
        // OR keeps the step: 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;

        return owner.syncMasterData(this);
    }
}
