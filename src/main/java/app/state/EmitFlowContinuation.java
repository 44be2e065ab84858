/*
 * Suspension state for emit on the captured androidx.room.r_2 instance. invokeSuspend records the
 * resumed value, sets label's sign bit and returns emit's result for this object.
 */
package app.state;

public final class EmitFlowContinuation extends ka.c_2 {
    public Object result;
    public int label;

    public EmitFlowContinuation(androidx.room.r_2 flowCollector, ia.c_2 continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }

    public final androidx.room.r_2 flow;
}
