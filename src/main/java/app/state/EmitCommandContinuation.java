/*
 * Suspension state for ValueEmitter.emit that also keeps two saved values. invokeSuspend stores
 * the resumed value, sets label's sign bit and returns emit's result for this object.
 */
package app.state;

public final class EmitCommandContinuation extends ka.c_2 {
    public ValueEmitter L$0;
    public Object L$1;
    public Object result;
    public int label;

    public EmitCommandContinuation(ValueEmitter valueEmitter, ia.c_2 continuation) {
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
