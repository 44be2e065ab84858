/*
 * Suspension state for emit on the androidx.room.r_2 instance kept in flow$inlined, with two saved
 * values. invokeSuspend records the resumed value, sets label's sign bit and returns emit's
 * result.
 */
package app.state;

public final class EmitStateContinuation extends ka.c_2 {
    public androidx.room.r_2 L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final androidx.room.r_2 flow$inlined;

    public EmitStateContinuation(androidx.room.r_2 flowCollector, ia.c_2 continuation) {
        super(continuation);
        this.flow$inlined = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow$inlined.emit(null, this);
    }
}
