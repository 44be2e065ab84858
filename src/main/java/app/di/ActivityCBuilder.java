/*
 * Creates ActivityComponentImpl instances for Hilt from the singleton and activity-retained
 * components received at construction; each build() call returns a new component sharing those two
 * parents.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component for ActivityRetainedComponentImpl.activityComponentBuilder().
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final ApplicationComponentImpl singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public ActivityCBuilder(ApplicationComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        // The activity is not stored, so the built component cannot depend on it; returning this
        // keeps Hilt's call chain going.
        return this;
    }

    @Override
    public final ActivityComponent build() {
        return new ActivityComponentImpl(singletonImpl, activityRetainedImpl);
    }
}
