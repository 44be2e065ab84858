/*
 * Suspension state for ValueStateFlow.collect, kept for the flow it belongs to. invokeSuspend
 * records the resumed value, sets the sign bit of label and calls collect again with this object.
 */
package app.state;

import coroutines.h1;

public final class CollectCombinedContinuation extends ka.c_2 {
    public ValueStateFlow L$0;
    public FlowSink L$1;
    public ValueStateSlot L$2;
    public h1 L$3;
    public Object L$4;
    public Object result;
    public final ValueStateFlow this$0;
    public int label;

    public CollectCombinedContinuation(ValueStateFlow valueStateFlow, ia.c_2 continuation) {
        super(continuation);
        this.this$0 = valueStateFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.this$0.collect(null, this);
        // The value collect returns is not passed on; this method returns the suspended marker in
        // every case.
        return ja.a_2.COROUTINE_SUSPENDED;
    }
}
