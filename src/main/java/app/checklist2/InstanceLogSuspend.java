package app.checklist2;

import android.util.Log;

import coroutines.b0_2;

import app.state.s0_2;

/**
 * One class holds two suspend bodies. classId picks the body, and create() copies it so a fresh
 * instance runs the same one with arity 2.
 */
public final class InstanceLogSuspend extends ka.i_2 implements sa.e_2 {

    public Object argument;
    // Selects which of the two lambda bodies this instance runs.
    public final int classId;

    public InstanceLogSuspend(int arity, int classId, ia.c_2 completion) {
        super(arity, completion);
        this.classId = classId;
    }

    @Override
    public final ia.c_2 create(Object obj, ia.c_2 completion) {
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
                b0_2 coroutineScope = (b0_2) input;
                ia.c_2 completion = (ia.c_2) continuation;
                InstanceLogSuspend instanceLogSuspend = (InstanceLogSuspend) create(coroutineScope, completion);
                // Body 0 runs only for its logging side effect. The caller always gets unit back,
                // whatever invokeSuspend returns.
                ea.v_2 unit = ea.v_2.a;
                instanceLogSuspend.invokeSuspend(unit);
                return unit;
            default:
                s0_2 sharingCommand = (s0_2) input;
                return ((InstanceLogSuspend) create(sharingCommand, (ia.c_2) continuation)).invokeSuspend(ea.v_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            case 0:
                b0_2 coroutineScope = (b0_2) this.argument;
                ua.a_2.O(obj);
                Log.d("AppErrorViewModel", "Instance created: " + coroutineScope.hashCode());
                return ea.v_2.a;
            default:
                ua.a_2.O(obj);
                // Body 1 yields true for every command except START, so it acts as a predicate
                // over the incoming value.
                return Boolean.valueOf(((s0_2) this.argument) != s0_2.START);
        }
    }
}
