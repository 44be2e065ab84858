/*
 * Holds app-wide error events and two boolean flags, errorShown and errorConsumed, both starting
 * false. postEvent logs the error, then launches CoroutineBody in viewModelScope with the error
 * and this view model. The events flow reads eventChannel with receiveAsFlow, so each value sent
 * on the channel goes to only one collector. resetFlags sets both flags back to false.
 */
package app.checklist2;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import register.CoroutineBody;

public final class AppErrorViewModel extends ViewModel {
    /**
     * A rendezvous channel has no buffer, so a send on it suspends until a collector of events
     * takes the value.
     */
    public final Channel<AppError> eventChannel = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
    public final Flow<AppError> events = FlowKt.receiveAsFlow(eventChannel);
    public final MutableStateFlow<Boolean> errorShown;
    public final MutableStateFlow<Boolean> errorConsumed;

    @Inject
    public AppErrorViewModel() {
        Boolean valueOf = Boolean.FALSE;
        errorShown = StateFlowKt.MutableStateFlow(valueOf);
        errorConsumed = StateFlowKt.MutableStateFlow(valueOf);
        // MainScope is separate from viewModelScope, so this logging job is not cancelled when the
        // view model is cleared. InstanceLogSuspend with classId 0 only logs the scope's hash
        // code.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstanceLogSuspend(2, 0, null));
    }

    public final void postEvent(AppError appError) {
        Log.d("AppErrorViewModel", "Posting event from instance " + hashCode() + ": " + appError);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineBody(appError, this, null, 4));
    }

    public final void resetFlags() {
        Boolean valueOf = Boolean.FALSE;
        this.errorShown.setValue(valueOf);
        this.errorConsumed.setValue(valueOf);
        Log.d("AppErrorViewModel", "Error event flags reset");
    }
}
