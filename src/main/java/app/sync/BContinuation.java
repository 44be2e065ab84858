/*
 * Saved state for a suspended SubmissionUseCase.deleteLocalImageUri call. On resume it stores the
 * delivered value, flags label and calls that method again. A finished value comes back wrapped in
 * Result.
 */
package app.sync;

import app.result.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BContinuation extends ContinuationImpl {
    public final SubmissionUseCase owner;
    public int label;
    public Object value;
    public String key;

    public BContinuation(SubmissionUseCase owner, ContinuationImpl nextStep) {
        super(nextStep);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.value = result;
        // OR-ing in the sign bit keeps the saved step in the low bits, so step 2 becomes
        // Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;

        Object data = owner.deleteLocalImageUri(null, this);

        // COROUTINE_SUSPENDED is passed through unwrapped, so the caller keeps waiting.
        return data == CoroutineSingletons.COROUTINE_SUSPENDED
                ? data
                : new Result(data);
    }
}
