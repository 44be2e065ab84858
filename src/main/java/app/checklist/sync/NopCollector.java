/*
 * Shared flow collector that discards every value and returns Unit without suspending.
 */
package app.checklist.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NopCollector implements FlowCollector {

    public static final NopCollector instance = new NopCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
