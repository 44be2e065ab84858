package app.checklist.sync;

import app.channel.s_2;
import app.channel.u_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelCollector implements FlowCollector {

    public final u_2 channel;

    public ChannelCollector(s_2 channel) {
        this.channel = channel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A suspended send suspends emit as well; otherwise emit completes as Unit.
        Object e = this.channel.e(continuation, obj);
        if (e == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return e;
        }
        return Unit.INSTANCE;
    }
}
