/*
 * Continuation for PreferencesMappingCollector.emit. When resumed, it stores the result, ORs
 * Integer.MIN_VALUE into label, and calls emit again with null and itself.
 */
package app.checklist2;

public final class SecondCollectorContinuation extends ka.c_2 {
    public Object result;
    public int label;
    public final PreferencesMappingCollector collector;

    public SecondCollectorContinuation(PreferencesMappingCollector collector, ia.c_2 completion) {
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
