/*
 * Fills four MainActivity fields from the application-level component when the activity's context
 * becomes available. The injected flag on the activity limits this to one run per instance. Each
 * value is taken from a provider of the singleton component and cast to the field's type.
 */
package app.update;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.checklist2.AppErrorViewModel;
import app.di.ActivityComponentImpl;
import app.di.ApplicationComponentImpl;
import app.sync.MasterDataSyncer;
import app.sync.NetworkStateHolder;
import app.repository.UserPreferencesRepository;

import dagger.hilt.internal.UnsafeCasts;

import ixnozo.worknestbarista.ui.main.MainActivity;

public final class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityInjector(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivityBase mainActivityBase = this.activity;
        // The flag is set before the fields are filled.
        if (!mainActivityBase.injected) {
            mainActivityBase.injected = true;
            MainActivityEntryPoint mainActivityEntryPoint = (MainActivityEntryPoint) mainActivityBase.generatedComponent();
            MainActivity mainActivity = (MainActivity) UnsafeCasts.unsafeCast(mainActivityBase);
            // The generated component is cast to ActivityComponentImpl to reach the singleton
            // component and its providers.
            ApplicationComponentImpl applicationComponentImpl = ((ActivityComponentImpl) mainActivityEntryPoint).singletonImpl;
            mainActivity.updateRepository = (MasterDataSyncer) applicationComponentImpl.ordersRepository.get();
            mainActivity.updateService = (NetworkStateHolder) applicationComponentImpl.networkMonitor.get();
            mainActivity.updateNotifier = (AppErrorViewModel) applicationComponentImpl.appErrorViewModel.get();
            mainActivity.settingsUi = (UserPreferencesRepository) applicationComponentImpl.contextHelper.get();
        }
    }
}
