package app.checklist.sync;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

/**
 * Flow that can be combined with a context, a capacity and a buffer overflow strategy.
 */
public interface FlowOperator extends Flow {

    /**
     * Takes the same three settings that create receives in the channel flows.
     */
    Flow fuse(CoroutineContext coroutineContext, int i, BufferOverflow overflow);

}
