/*
 * Saved state for SubmissionUseCase.loadAndMapTasks across suspensions. Resuming stores the
 * delivered value, marks tag and calls the method again with null arguments and this object. Any
 * finished output is wrapped in Result.
 */
package app.sync;

import app.result.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class CContinuation extends ContinuationImpl {
    public int tag;
    public Object value;
    public String key;
    public final SubmissionUseCase owner;
    public List pending;
    public List items;
    public Integer limit;

    public CContinuation(SubmissionUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.value = result;
        // Only the sign bit is added, so the step in the low bits survives: step 1 becomes
        // Integer.MIN_VALUE + 1, a negative number.
        this.tag |= Integer.MIN_VALUE;

        // With the arguments null, anything the method needs from its first call has to come from
        // this object's fields, such as key, pending, items and limit.
        Object output = owner.loadAndMapTasks(null, null, null, this);

        if (output == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return output;
        }

        return new Result(output);
    }
}
