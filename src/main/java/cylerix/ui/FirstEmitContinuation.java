/*
 * Continuation frame for a suspended PreferencesMappingCollector.emit call. On resume it stores
 * the result and calls emit again with itself.
 */
package cylerix.ui;

import app.checklist2.PreferencesMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstEmitContinuation extends ContinuationImpl {
    public final PreferencesMappingCollector collector;
    public Object result;
    public int label;

    public FirstEmitContinuation(PreferencesMappingCollector PreferencesMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = PreferencesMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resuming, so emit continues from label instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, (Continuation) this);
    }
}
