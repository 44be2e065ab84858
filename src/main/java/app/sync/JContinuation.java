/*
 * Saved state for BaseSyncManager.processPendingCompletions. It keeps an iterator and the current
 * LocalOutgoingLogEntrySubmission between suspensions. Resuming stores the delivered value, sets
 * the sign bit of challenge and calls the method again with this object.
 */
package app.sync;

import app.model.LocalOutgoingLogEntrySubmission;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class JContinuation extends ContinuationImpl {
    public final BaseSyncManager owner;
    public LocalOutgoingLogEntrySubmission entry;
    public Object value;
    public int challenge;
    public Iterator iterator;

    public JContinuation(
            BaseSyncManager owner,
            ContinuationImpl nextStep
    ) {
        super(nextStep);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // OR keeps the low bits, so step 1 becomes Integer.MIN_VALUE + 1.
        this.challenge |= Integer.MIN_VALUE;
        return owner.processPendingCompletions(
                this
        );
    }
}
