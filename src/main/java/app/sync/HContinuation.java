/*
 * Saved state for MasterDataSyncer.syncAll. On resume it keeps the delivered value, flags label
 * and re-enters syncAll with this object. The groups list is held here between suspensions.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class HContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final MasterDataSyncer owner;
    public List groups;

    public HContinuation(MasterDataSyncer owner, ContinuationImpl nextStep) {
        super(nextStep);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return owner.syncAll(this);
    }
}
