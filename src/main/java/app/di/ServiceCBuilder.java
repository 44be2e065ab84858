/*
 * Creates ServiceComponentImpl instances for Hilt from the singleton component alone; the service
 * passed to service() is not kept, so each build() result depends only on that singleton.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Builds the service component for ApplicationComponentImpl.serviceComponentBuilder().
 */
public final class ServiceCBuilder implements ServiceComponentBuilder {
    public final ApplicationComponentImpl singletonImpl;

    public ServiceCBuilder(ApplicationComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public final ServiceComponentBuilder service(Service service) {
        return this;
    }

    @Override
    public final ServiceComponent build() {
        return new ServiceComponentImpl(singletonImpl);
    }
}
