/*
 * Continuation for a suspended emit on the collector. When resumed, it stores the result, marks
 * the label and calls the collector's emit again with itself.
 */
package app.checklist.sync;

import androidx.room.v1_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final v1_2 collector;
    public Object result;

    public int label;
    public v1_2 safeCollector;
    public Object value;

    public FlowEmitContinuation(v1_2 flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets emit tell a resume with this continuation from a fresh call,
        // as Kotlin suspend state machines do.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
