/*
 * Hilt base for the main activity. The constructor registers a MainActivityInjector, so the
 * activity's fields are filled once a context exists. One ActivityComponentManager is created
 * lazily with double-checked locking and backs both the generated component and the saved-state
 * holder. Default view model creation is routed through Hilt's activity factory. The saved-state
 * holder gets creation extras in onCreate and is cleared in onDestroy.
 */
package app.update;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ixnozo.worknestbarista.ui.main.MainActivity;

public abstract class MainActivityBase extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Must be volatile so that a thread reading outside the lock sees a fully constructed manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set by MainActivityInjector so that injection happens only once per instance.
     */
    public boolean injected = false;

    public MainActivityBase() {
        // The cast means every concrete subclass must be MainActivity, or construction throws
        // ClassCastException.
        addOnContextAvailableListener(new MainActivityInjector((MainActivity) this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are supplied only while the holder reports itself invalid.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        componentManager().getSavedStateHandleHolder().clear();
    }
}
