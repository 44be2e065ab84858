/*
 * A suspend lambda with two bodies. Body 0 takes a CoroutineScope and logs its hash code under the
 * AppErrorViewModel tag. Any other classId takes a SharingCommand and yields true unless that
 * command is START. invoke always calls create for a fresh copy that carries the argument, then
 * runs invokeSuspend on the copy with Unit.
 */
package app.checklist2;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharingCommand;

public final class InstanceLogSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create on the fresh copy. invokeSuspend casts it according to classId, so its
     * type must match the body.
     */
    public Object argument;
    // Selects which of the two lambda bodies this instance runs.
    public final int classId;

    public InstanceLogSuspend(int arity, int classId, Continuation completion) {
        super(arity, completion);
        this.classId = classId;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.classId) {
            case 0:
                InstanceLogSuspend instanceLogSuspend = new InstanceLogSuspend(2, 0, completion);
                instanceLogSuspend.argument = obj;
                return instanceLogSuspend;
            default:
                InstanceLogSuspend suspendVar = new InstanceLogSuspend(2, 1, completion);
                suspendVar.argument = obj;
                return suspendVar;
        }
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        switch (this.classId) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) input;
                Continuation completion = (Continuation) continuation;
                InstanceLogSuspend instanceLogSuspend = (InstanceLogSuspend) create(coroutineScope, completion);
                Unit unit = Unit.INSTANCE;
                instanceLogSuspend.invokeSuspend(unit);
                // Body 0 discards invokeSuspend's result and returns Unit. Body 1 returns that
                // result.
                return unit;
            default:
                SharingCommand sharingCommand = (SharingCommand) input;
                return ((InstanceLogSuspend) create(sharingCommand, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.argument;
                ResultKt.throwOnFailure(obj);
                Log.d("AppErrorViewModel", "Instance created: " + coroutineScope.hashCode());
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // For example, START gives false, while STOP or STOP_AND_RESET_REPLAY_CACHE gives
                // true.
                return Boolean.valueOf(((SharingCommand) this.argument) != SharingCommand.START);
        }
    }
}
