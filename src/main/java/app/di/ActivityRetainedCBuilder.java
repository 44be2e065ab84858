/*
 * Creates ActivityRetainedComponentImpl instances for Hilt from the singleton component given at
 * construction; each build() returns a new component, and the builder keeps no other state.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component for ApplicationComponentImpl.retainedComponentBuilder().
 * The holder is accepted as Hilt requires; ActivityRetainedComponentImpl does not take it.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final ApplicationComponentImpl singletonImpl;

    public ActivityRetainedCBuilder(ApplicationComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // The holder is dropped and the same builder returned, so calling this before build()
        // changes nothing in what build() creates.
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        return new ActivityRetainedComponentImpl(singletonImpl);
    }
}
