/*
 * Suspension state for DerivedFlow.collect. invokeSuspend stores the resumed value, sets the sign
 * bit of label and returns the result of calling collect again with this object.
 */
package app.state;

public final class CollectSharedContinuation extends ka.c_2 {
    public Object L$0;
    public Object result;
    public final DerivedFlow this$0;
    public int label;

    public CollectSharedContinuation(DerivedFlow derivedFlow, ia.c_2 continuation) {
        super(continuation);
        this.this$0 = derivedFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
