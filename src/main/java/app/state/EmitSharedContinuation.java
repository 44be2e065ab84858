/*
 * A second suspension state for ValueEmitter.emit that holds only result and label. invokeSuspend
 * sets label's sign bit and returns emit's result for this object.
 */
package app.state;

public final class EmitSharedContinuation extends ka.c_2 {
    public Object result;
    public int label;

    public EmitSharedContinuation(ValueEmitter valueEmitter, ia.c_2 continuation) {
        super(continuation);
        this.this$0 = valueEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }

    public final ValueEmitter this$0;
}
