/*
 * Service-scope component that stores the application component it was built from and declares no
 * methods beyond its constructor.
 */
package app.di;

import app.sync2.ChecklistSyncEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent, ChecklistSyncEntryPoint {
    public final ApplicationComponentImpl singletonImpl;

    public ServiceComponentImpl(ApplicationComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
    }
}
