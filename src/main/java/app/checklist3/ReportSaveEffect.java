/*
 * Coroutine body that calls a camera launch function with the request, context, launcher, both
 * states and the held string. It does so only when h0.h_2.B returns true for reportRequest.b() and
 * reportState holds a non-null value. Mode 0 calls CyleRixListContentKt.launchCameraForItem and
 * any other mode TordaRaListContentKt.launchCamera. create clones the lambda with a fresh
 * continuation, and invoke runs such a clone from the start, so one instance can be started more
 * than once.
 */
package app.checklist3;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ui.components.tordara.TordaRaListContentKt;

public final class ReportSaveEffect extends SuspendLambda implements Function2 {
    public final int mode;
    public final r7.f_2 reportRequest;
    public final MutableState reportState;
    public final Context context;
    public final f.n_2 launcher;
    public final MutableState errorState;

    /**
     * super(2, continuation) declares arity 2, matching invoke(scope, continuation); the mode is
     * the last argument.
     */
    public ReportSaveEffect(r7.f_2 reportRequest, MutableState mutableState, Context context, f.n_2 activityLauncher, MutableState mutableState2, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.reportRequest = reportRequest;
        this.reportState = mutableState;
        this.context = context;
        this.launcher = activityLauncher;
        this.errorState = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new ReportSaveEffect(this.reportRequest, this.reportState, this.context, this.launcher, this.errorState, continuation, 0);
            default:
                return new ReportSaveEffect(this.reportRequest, this.reportState, this.context, this.launcher, this.errorState, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((ReportSaveEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ReportSaveEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                ua.a_2.O(obj);
                // Both conditions must hold; with a null state value nothing is launched and Unit
                // is returned.
                if (h0.h_2.B(this.reportRequest.b()) && ((String) this.reportState.getValue()) != null) {
                    // The state is read again for the launch; getClass() throws
                    // NullPointerException if that read gives null.
                    String dateTime = (String) this.reportState.getValue();
                    dateTime.getClass();
                    CyleRixListContentKt.launchCameraForItem(this.reportRequest, this.context, this.launcher, this.errorState, this.reportState, dateTime);
                }
                // No branch suspends, so the coroutine completes in a single step.
                return Unit.INSTANCE;
            default:
                ua.a_2.O(obj);
                if (h0.h_2.B(this.reportRequest.b()) && ((String) this.reportState.getValue()) != null) {
                    String dateTime2 = (String) this.reportState.getValue();
                    dateTime2.getClass();
                    TordaRaListContentKt.launchCamera(this.reportRequest, this.context, this.launcher, this.errorState, this.reportState, dateTime2);
                }
                return Unit.INSTANCE;
        }
    }
}
