/*
 * One coroutine class with two bodies, chosen by label. Label 0 starts an update check on
 * MainAppUpdateViewModel, unless a check or a download is already in progress. Any other label
 * starts a ChecklistSyncJob on the ListViewModel. Each body launches its work into the view
 * model's scope and returns at once, without suspending, so the work outlives this coroutine.
 */
package app.update;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import app.checklist2.ChecklistSyncJob;
import app.checklist2.ListViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import ixnozo.worknestbarista.data.dto.UpdateCheckState;
import ixnozo.worknestbarista.ui.main.MainActivity;

public final class MainActivityUpdateCheckJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int label;
    public final MainActivity activity;

    public MainActivityUpdateCheckJob(MainActivity mainActivity, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The label is carried into the new instance; any non-zero label becomes 1, which still
        // selects the second body.
        switch (this.label) {
            case 0:
                return new MainActivityUpdateCheckJob(this.activity, continuation, 0);
            default:
                return new MainActivityUpdateCheckJob(this.activity, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same thing: build a fresh instance through create, then run its
        // body with Unit.
        switch (this.label) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                Unit unit = Unit.INSTANCE;
                ((MainActivityUpdateCheckJob) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                Unit unit2 = Unit.INSTANCE;
                ((MainActivityUpdateCheckJob) create(coroutineScope2, continuation2)).invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.label) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(obj);
                MainAppUpdateViewModel updateViewModel = this.activity.getUpdateViewModel();
                // Skips the check when the state is Checking or the downloading flag is true. For
                // example, while a download is running, the method only logs and returns.
                if (!(updateViewModel.checkState.getValue() instanceof UpdateCheckState.Checking) && !((Boolean) updateViewModel.downloadingState.getValue()).booleanValue()) {
                    AppUpdateCheckTask loader = new AppUpdateCheckTask(updateViewModel, null);
                    // Launched in the view model's scope, so the check is not tied to this
                    // coroutine, with the default context and start.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(updateViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loader);
                    return unit;
                }
                Log.d("MainAppUpdateVM", "Already checking for update or downloading.");
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                ListViewModel listViewModel = this.activity.getTimeViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(listViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChecklistSyncJob(listViewModel, null, 2));
                return unit;
        }
    }
}
