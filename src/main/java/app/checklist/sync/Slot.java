package app.checklist.sync;

import kotlin.coroutines.Continuation;

/**
 * Slot that a collector takes from {@link SharedFlowSlots}; freeing it hands back the
 * continuations to resume.
 */
public abstract class Slot {

    /**
     * Returns false when the slot cannot be taken. SharedFlowSlots calls it while holding the
     * monitor of the object passed in.
     */
    public abstract boolean tryAllocate(SharedFlowSlots lock);

    public abstract Continuation[] takeResumed(SharedFlowSlots lock);

}
