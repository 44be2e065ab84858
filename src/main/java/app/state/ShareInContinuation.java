/*
 * Suspension state for BroadcastFlow.collectInternal, holding the flow, a FlowSink, a
 * StartWhileSubscribedCommand slot and saved values.
 */
package app.state;

import coroutines.h1;

public final class ShareInContinuation extends ka.c_2 {
    public BroadcastFlow L$0;
    public FlowSink L$1;
    public StartWhileSubscribedCommand L$2;
    public h1 L$3;
    public Object result;
    public int label;
    public final BroadcastFlow this$0;

    public ShareInContinuation(BroadcastFlow broadcastFlow, ia.c_2 continuation) {
        super(continuation);
        this.this$0 = broadcastFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever collectInternal returns is dropped; after the call this method always returns
        // the suspended marker.
        BroadcastFlow.collectInternal(this.this$0, null, this);
        return ja.a_2.COROUTINE_SUSPENDED;
    }
}
