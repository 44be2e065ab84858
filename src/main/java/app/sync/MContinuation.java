/*
 * Saved state for BaseSyncManager.syncSubmissionImages, holding an index and the current
 * LocalOutgoingSubmission. Resuming stores the value, sets challenge's sign bit and calls the
 * method with 0, null, null and this object.
 */
package app.sync;

import app.model.LocalOutgoingSubmission;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MContinuation extends ContinuationImpl {
    public Object value;
    public int challenge;
    public int index;
    public final BaseSyncManager owner;
    public LocalOutgoingSubmission entry;

    public MContinuation(
            BaseSyncManager owner,
            ContinuationImpl nextStep
    ) {
        super(nextStep);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object x) {
        this.value = x;
        // The sign bit is added, not assigned, so the saved step survives: 2 becomes
        // Integer.MIN_VALUE + 2.
        this.challenge |= Integer.MIN_VALUE;
        return owner.syncSubmissionImages(
                0,
                null,
                null,
                this
        );
    }
}
