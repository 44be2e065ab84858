package app.repository;

import app.checklist2.PreferencesMappingCollector;
import ka.c_2;

public final class FlowCollectorContinuationC extends c_2 {
    public int label;
    public Object result;
    public final PreferencesMappingCollector collector;

    public FlowCollectorContinuationC(PreferencesMappingCollector collector, ia.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so label 0 becomes -2147483648. emit gets null, so state
        // travels only through this object.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
