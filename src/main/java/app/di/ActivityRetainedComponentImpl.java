/*
 * Activity-retained component that owns one lifecycle object and passes itself, with the
 * application component, to each activity builder it creates.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedHiltComponent {
    public final ActivityRetainedComponentImpl activityRetainedImpl = this;
    public final ApplicationComponentImpl singletonImpl;
    public final Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(ApplicationComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
        // DoubleCheck keeps the first result, so every getActivityRetainedLifecycle call on this
        // component returns the same lifecycle. The wrapped provider by itself calls the factory
        // again on every get.
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(singletonImpl, activityRetainedImpl);
    }
}
