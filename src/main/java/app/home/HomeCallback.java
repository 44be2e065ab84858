/*
 * A no-argument callback bound to a HomeViewModel whose kind picks one of two actions. Kinds 0, 1
 * and 2 all clear errorState, and any other kind starts a connectivity check.
 */
package app.home;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class HomeCallback implements Function0 {
    public final int kind;
    public final HomeViewModel viewModel;

    public HomeCallback(HomeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Null means there is no connectivity result to show, so writing it hides any
                // status currently shown.
                this.viewModel.errorState.setValue(null);
                break;
            case 1:
                this.viewModel.errorState.setValue(null);
                break;
            case 2:
                this.viewModel.errorState.setValue(null);
                break;
            default:
                {
                    Log.d("HomeViewModel", "\ud83d\udd0d Starting manual internet connectivity check...");
                    HomeViewModel viewModel = this.viewModel;
                    // Starts HomeInternetCheckCoroutine mode 1 in the view model's scope, so the
                    // check is cancelled when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeInternetCheckCoroutine(viewModel, null, 1));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
