/*
 * Continuation frame of the same shape as FirstEmitContinuation, used for a second suspended
 * PreferencesMappingCollector.emit call. It stores the resumed result and calls emit again with
 * itself.
 */
package cylerix.ui;

import app.checklist2.PreferencesMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondEmitContinuation extends ContinuationImpl {
    public final PreferencesMappingCollector collector;
    public Object result;
    public int label;

    public SecondEmitContinuation(PreferencesMappingCollector PreferencesMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = PreferencesMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, so emit picks up at the stored step.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, (Continuation) this);
    }
}
