/*
 * Saved state for BaseSyncManager.processPendingCompletions2. It holds an iterator, its hasNext
 * answer and the current LocalOutgoingSubmission across suspensions. Resume stores the value,
 * flags challenge and re-enters the method.
 */
package app.sync;

import app.model.LocalOutgoingSubmission;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class KContinuation extends ContinuationImpl {
    public final BaseSyncManager owner;
    public Object value;
    public int challenge;
    public boolean hasNext;
    public Iterator iterator;
    public LocalOutgoingSubmission entry;

    public KContinuation(
            BaseSyncManager owner,
            ContinuationImpl nextStep
    ) {
        super(nextStep);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object x) {
        this.value = x;
        // The sign bit keeps the saved step: 2 becomes Integer.MIN_VALUE + 2.
        this.challenge |= Integer.MIN_VALUE;
        return owner.processPendingCompletions2(this);
    }
}
