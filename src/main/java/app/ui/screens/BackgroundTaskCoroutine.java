/*
 * Runs one of several small coroutine bodies chosen by kind, each acting on the receiver held in
 * target. invoke builds a fresh copy through create and then runs invokeSuspend with Unit, so each
 * call completes in a single pass with no suspension point. Kind 0 launches further work in a view
 * model's scope, kind 1 logs which error view model instance is in use, kind 3 reads a Compose
 * State, and other kinds log the progress of a photo upload.
 */
package app.ui.screens;

import android.util.Log;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import app.checklist2.AppErrorViewModel;
import app.sync.TaggedValue;
import app.sync.TaggedValueFirst;
import app.sync.TaggedValueSecond;
import app.sync.TaggedValueThird;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import register.CoroutineContinuation;

public final class BackgroundTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which coroutine body runs; target is that body's receiver.
    public final int kind;
    public final Object target;

    public BackgroundTaskCoroutine(Object obj, Continuation continuation, int kind2) {
        super(2, continuation);
        this.kind = kind2;
        this.target = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Kinds 0, 1 and 3 keep their kind. Any other kind is rebuilt as kind 4, which runs the
        // default body.
        switch (this.kind) {
            case 0:
                return new BackgroundTaskCoroutine((AppStateViewModel) this.target, continuation, 0);
            case 1:
                return new BackgroundTaskCoroutine((AppErrorViewModel) this.target, continuation, 1);
            case 3:
                return new BackgroundTaskCoroutine((State) this.target, continuation, 3);
            default:
                return new BackgroundTaskCoroutine((TaggedValue) this.target, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch does the same thing. obj must be a CoroutineScope and obj2 a Continuation,
        // or the casts throw ClassCastException. The result of invokeSuspend is discarded and Unit
        // is returned.
        switch (this.kind) {
            case 0:
                ((BackgroundTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((BackgroundTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((BackgroundTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((BackgroundTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit result = null;
        int i2 = this.kind;
        switch (i2) {
            case 0:
                // Unit is not a failed Result, so throwOnFailure passes when called from invoke.
                // It rethrows only when the coroutine is resumed with a failure.
                ResultKt.throwOnFailure(obj);
                AppStateViewModel viewModel = (AppStateViewModel) this.target;
                // The launched job belongs to the view model's scope, so it is cancelled when that
                // view model is cleared, not when this body ends. This body returns at once
                // without waiting for the job.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineContinuation(viewModel, null, 2));
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                AppErrorViewModel appErrorViewModel = (AppErrorViewModel) this.target;
                // Logging hashCode lets two log lines show whether the same view model instance
                // was shared between callers.
                Log.d("GlobalErrorHandler", "Using AppErrorViewModel instance: " + appErrorViewModel.hashCode());
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(obj);
                Object value = ((State) this.target).getValue();
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                TaggedValue tagged = (TaggedValue) this.target;
                // A null tagged value matches no branch and ends with Unit.INSTANCE.
                if (tagged instanceof TaggedValueSecond) {
                    Log.d("FileUploadScreen", "Individual photo upload started...");
                } else if (tagged instanceof TaggedValueThird) {
                    Log.d("FileUploadScreen", "Individual photo upload successful: " + ((TaggedValueThird) tagged).value);
                } else if (tagged instanceof TaggedValueFirst) {
                    Log.e("FileUploadScreen", "Individual photo upload error: " + ((TaggedValueFirst) tagged).getError());
                } else if (tagged != null) {
                    // An unknown non-null subtype fails as Kotlin's exhaustive when does.
                    throw new NoWhenBranchMatchedException();
                }
                result = Unit.INSTANCE;
                return result;
        }
    }
}
