/*
 * Holds a paused UserPreferencesRepository.fetchBranch call: result gets the resume value, label
 * the step, and key a string slot that lives between calls.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchBranchContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final UserPreferencesRepository repository;

    public FetchBranchContinuation(UserPreferencesRepository userPreferencesRepository, Continuation continuation) {
        super(continuation);
        this.repository = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit but keeps the step, so label 2 becomes 0x80000002; fetchBranch is
        // re-entered with null, so it reads its state from here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchBranch(null, this);
    }
}
