package app.repository;

import app.checklist2.PreferencesMappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state for PreferencesMappingCollector.emit: it stores the incoming result,
 * marks label, then calls emit again with null for the value and this object as the continuation.
 */
public final class FlowCollectorContinuationD extends ContinuationImpl {
    public int label;
    public Object result;
    public final PreferencesMappingCollector collector;

    public FlowCollectorContinuationD(PreferencesMappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is ORed in and the low bits are kept, so label 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
