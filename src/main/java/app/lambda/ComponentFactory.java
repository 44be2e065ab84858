package app.lambda;

import android.content.Context;

import app.di.ApplicationComponentImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The component supplier Hilt_WorkNestApplication hands to ApplicationComponentManager: builds the
 * singleton component around the application context. The int is the lambda id of the compiled
 * form; the application passes 3.
 */
public final class ComponentFactory implements ComponentSupplier {
    public final Context application;
    public final int id;

    public ComponentFactory(Context application, int id) {
        this.application = application;
        this.id = id;
    }

    @Override
    public final Object get() {
        return new ApplicationComponentImpl(new ApplicationContextModule(application));
    }
}
