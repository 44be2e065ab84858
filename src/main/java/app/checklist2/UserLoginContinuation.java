/*
 * Continuation for PreferencesMappingCollector.emit. Resuming stores the result, sets label's top
 * bit, and calls emit again with null and itself.
 */
package app.checklist2;

public final class UserLoginContinuation extends ka.c_2 {
    public Object result;
    public int label;
    public final PreferencesMappingCollector collector;

    public UserLoginContinuation(PreferencesMappingCollector collector, ia.c_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
