package app.checklist2;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import coroutines.e0;

import app.state.a1_2;

import javax.inject.Inject;

import register.CoroutineBody;

public final class AppErrorViewModel extends ViewModel {
    public final fb.e_2 eventChannel = b0.d_2.a(0, 7, null);
    public final gb.d_2 events = new gb.d_2(eventChannel, false);
    public final a1_2 errorShown;
    public final a1_2 errorConsumed;

    @Inject
    public AppErrorViewModel() {
        Boolean valueOf = Boolean.FALSE;
        errorShown = gb.l_2.c(valueOf);
        errorConsumed = gb.l_2.c(valueOf);
        // This logging job is launched once per construction, so each new instance logs its own
        // creation.
        e0.A(e0.e(), null, null, new InstanceLogSuspend(2, 0, null), 3);
    }

    /**
     * Posting is asynchronous: the event goes to a launched coroutine, so it may not be emitted by
     * the time this returns.
     */
    public final void postEvent(AppError appError) {
        Log.d("AppErrorViewModel", "Posting event from instance " + hashCode() + ": " + appError);
        e0.A(androidx.lifecycle.a1_2.g(this), null, null, new CoroutineBody(appError, this, null, 4), 3);
    }

    /**
     * Both flags go back to false, the constructor's initial values, so a later error can be shown
     * and consumed again.
     */
    public final void resetFlags() {
        Boolean valueOf = Boolean.FALSE;
        this.errorShown.k(null, valueOf);
        this.errorConsumed.k(null, valueOf);
        Log.d("AppErrorViewModel", "Error event flags reset");
    }
}
