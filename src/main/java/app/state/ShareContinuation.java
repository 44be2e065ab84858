/*
 * Suspension state for the static FlowSharing.share. invokeSuspend passes null for its first three
 * arguments, ignores share's result and always returns the suspended marker.
 */
package app.state;

public final class ShareContinuation extends ka.c_2 {
    public Object L$0;
    public Object result;
    public int label;

    public ShareContinuation(ia.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        FlowSharing.share(null, null, null, this);
        return ja.a_2.COROUTINE_SUSPENDED;
    }
}
