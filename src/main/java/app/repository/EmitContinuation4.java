/*
 * Keeps the paused state of a PreferencesMappingCollector.emit call: result holds the resume
 * value, and label holds the step.
 */
package app.repository;

import app.checklist2.PreferencesMappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation4 extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferencesMappingCollector this$0;

    public EmitContinuation4(PreferencesMappingCollector preferencesMappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = preferencesMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the top bit leaves the step intact, so label 3 becomes 0x80000003; emit gets
        // null and this object, so its state comes from here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
