/*
 * Flow collector that sends each emitted value into a SendChannel. It suspends whenever the send
 * suspends, for example when the channel's buffer is full.
 */
package app.checklist.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelCollector implements FlowCollector {

    public final SendChannel channel;

    public ChannelCollector(SendChannel channel) {
        this.channel = channel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object e = this.channel.send(obj, continuation);
        // The suspension marker is passed back so the caller suspends too; any other result means
        // the send finished, and Unit is returned.
        if (e == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return e;
        }
        return Unit.INSTANCE;
    }
}
