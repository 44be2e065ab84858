/*
 * Channel flow over an upstream flow. Collecting it just collects the upstream into the given
 * collector. create builds a copy over the same upstream with a new context, capacity and overflow
 * strategy.
 */
package app.checklist.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DefaultChannelFlow extends UpstreamChannelFlow {

    public DefaultChannelFlow(Flow flow2, db.x_2 coroutineContext, int i, BufferOverflow overflow, int i2) {
        // Bits of i2 pick defaults: 2 uses EmptyCoroutineContext, 4 uses capacity -3 and 8 uses
        // SUSPEND. For example, i2 = 6 keeps only the given overflow and replaces the context and
        // the capacity.
        this(flow2, (i2 & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (i2 & 4) != 0 ? -3 : i, (i2 & 8) != 0 ? BufferOverflow.SUSPEND : overflow);
    }

    public DefaultChannelFlow(Flow flow2, CoroutineContext coroutineContext, int i, BufferOverflow overflow) {
        super(flow2, coroutineContext, i, overflow);
    }

    @Override
    public final ChannelFlowBase create(CoroutineContext coroutineContext, int i, BufferOverflow overflow) {
        return new DefaultChannelFlow(this.flow, coroutineContext, i, overflow);
    }

    @Override
    public final Flow upstream() {
        return this.flow;
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        // The suspension marker is returned as is so the caller suspends; any completed result
        // becomes Unit.
        Object result = this.flow.collect(collector, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
