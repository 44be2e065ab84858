/*
 * Suspension state for collect on the captured androidx.room.s_2 instance. invokeSuspend stores
 * the resumed value, sets label's sign bit and returns whatever calling collect again with this
 * object returns.
 */
package app.state;

public final class CollectFlowContinuation extends ka.c_2 {
    public Object result;
    public int label;
    public androidx.room.s_2 L$0;
    public FlowSink L$1;
    public hb.t_2 L$2;
    public final androidx.room.s_2 this$0;

    public CollectFlowContinuation(androidx.room.s_2 flow, ia.c_2 continuation) {
        super(continuation);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
