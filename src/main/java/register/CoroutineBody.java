package register;

import app.checklist2.AppError;
import app.checklist2.AppErrorViewModel;
import app.checklist2.OtherError;
import app.checklist2.ServerError;

import androidx.compose.runtime.MutableState;

import app.monthlytarget.MonthlyTargetViewModel;
import jobs.ViewModelArgJobKt;
import sales.dashboard.BankDepositLoaderKt;
import sales.dashboard.DepositViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend bodies that the view models launch, one class for several bodies as in the compiled
 * form: classId picks the body, and create() copies it so a fresh instance runs the same one.
 * Body 4 is AppErrorViewModel.postEvent: it sends the error to the view model's event channel.
 * Body 9 is the shell's error listener: every event the view model posts becomes the message of
 * the shell's error dialog. Body 6 is sales.dashboard.DepositViewModel.refreshDeposits: the bank
 * deposit overview loads again. Body 14 is MonthlyTargetViewModel.loadTargets: the selected year's
 * targets of the branch in second. Body 0 is the register form's submit (RegisterFormAction, once
 * every field passed): the form goes to the server with the device id in second.
 */
public final class CoroutineBody extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Object first;
    public final Object second;
    // Selects which body this instance runs.
    public final int classId;
    public int label;

    public CoroutineBody(Object first, Object second, Continuation completion, int classId) {
        super(2, completion);
        this.first = first;
        this.second = second;
        this.classId = classId;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CoroutineBody(this.first, this.second, completion, this.classId);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CoroutineBody) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.classId) {
            case 0:
                ResultKt.throwOnFailure(result);
                RegisterRequestJobKt.requestNewRegistration((RegisterViewModel) this.first, (String) this.second);
                return Unit.INSTANCE;
            case 4:
                if (this.label == 0) {
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    // A rendezvous channel: this suspends until the shell collects the event.
                    Object sent = ((AppErrorViewModel) this.second).eventChannel.send((AppError) this.first, this);
                    if (sent == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return sent;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            case 9:
                if (this.label == 0) {
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    MutableState<String> message = (MutableState<String>) this.second;
                    // The event channel is never closed, so this collects until the shell leaves.
                    Object done = ((AppErrorViewModel) this.first).events.collect((event, continuation) -> {
                        message.setValue(event instanceof ServerError ? ((ServerError) event).message
                                : event instanceof OtherError ? ((OtherError) event).message
                                : "Your session has expired. Please log in again.");
                        return Unit.INSTANCE;
                    }, this);
                    if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return done;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            case 6:
                if (this.label == 0) {
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    Object refreshed = BankDepositLoaderKt.loadBankDeposits((DepositViewModel) this.first, this);
                    if (refreshed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return refreshed;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            case 14:
                if (this.label == 0) {
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    Object loaded = ViewModelArgJobKt.loadMonthlyTargets((MonthlyTargetViewModel) this.first, (Integer) this.second, this);
                    if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return loaded;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
