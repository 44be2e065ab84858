/*
 * Channel flow over an upstream flow that also keeps a producer. create copies the producer and
 * upstream with a new context, capacity and overflow strategy. Collection passes a
 * ClearCallbackLambda built from this flow and the collector to e0.l.
 */
package app.checklist.sync;

import coroutines.e0;

import ka.i_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProducerChannelFlow extends UpstreamChannelFlow {

    public final i_2 producer;

    public ProducerChannelFlow(sa.f_2 producer, Flow flow2, CoroutineContext coroutineContext, int i, BufferOverflow overflow) {
        super(flow2, coroutineContext, i, overflow);
        // The producer is cast to i_2 here, so an argument of another type throws
        // ClassCastException at construction.
        this.producer = (i_2) producer;
    }

    @Override
    public final ChannelFlowBase create(CoroutineContext coroutineContext, int i, BufferOverflow overflow) {
        return new ProducerChannelFlow((sa.f_2) this.producer, this.flow, coroutineContext, i, overflow);
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        // The suspension marker is returned as is; a completed result becomes Unit.
        Object l = e0.l(new ClearCallbackLambda(this, collector, null), continuation);
        if (l == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return l;
        }
        return Unit.INSTANCE;
    }
}
