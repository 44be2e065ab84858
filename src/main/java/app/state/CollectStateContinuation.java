/*
 * Suspension state for WrappedFlow.collect, with the flow kept in the field named state.
 * invokeSuspend sets label's sign bit and returns collect's result for this object.
 */
package app.state;

public final class CollectStateContinuation extends ka.c_2 {
    public androidx.room.r_2 L$0;
    public Object result;
    public final WrappedFlow state;
    public int label;

    public CollectStateContinuation(WrappedFlow wrappedFlow, ia.c_2 continuation) {
        super(continuation);
        this.state = wrappedFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.state.collect(null, this);
    }
}
