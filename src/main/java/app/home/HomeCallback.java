package app.home;

import android.util.Log;

import androidx.lifecycle.a1_2;

import coroutines.CoroutineLauncher;

import app.result.v_2;

import callbacks.NodeFactory;

/**
 * kind 0, 1 and 2 all pass null to errorState. Any other kind logs and starts a manual
 * connectivity check in the view model's scope.
 */
public final class HomeCallback implements NodeFactory {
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
                this.viewModel.errorState.j(null);
                break;
            case 1:
                this.viewModel.errorState.j(null);
                break;
            case 2:
                this.viewModel.errorState.j(null);
                break;
            default:
                {
                    // Uses the HomeViewModel log tag, so these lines show up with the view model's
                    // own logs.
                    Log.d("HomeViewModel", "\ud83d\udd0d Starting manual internet connectivity check...");
                    HomeViewModel viewModel = this.viewModel;
                    CoroutineLauncher.launch(a1_2.g(viewModel), null, null, new HomeInternetCheckCoroutine(viewModel, null, 1), 3);
                    break;
                }
        }
        return v_2.a;
    }
}
