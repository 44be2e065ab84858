/*
 * Saved state for BaseSyncManager.syncSubmissionVideos, keeping an index and the current
 * LocalOutgoingSubmission. On resume it stores the delivered value, flags label and re-enters the
 * method with this object.
 */
package app.sync;

import app.model.LocalOutgoingSubmission;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NContinuation extends ContinuationImpl {
    public int index;
    public Object result;
    public int label;
    public final BaseSyncManager owner;
    public LocalOutgoingSubmission entry;

    public NContinuation(BaseSyncManager owner, ContinuationImpl nextStep) {
        super(nextStep);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        BaseSyncManager service = owner;
        // This local 0 is what is passed on every resume. It is a separate value from the index
        // field of this object.
        int index = 0;
        return service.syncSubmissionVideos(
                index, null, null, this
        );
    }
}
