package app.di;

import androidx.appcompat.widget.c2_2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Component that lives for the retained activity scope. It keeps a reference to the singleton
 * component for its children.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedHiltComponent {
    public final ActivityRetainedComponentImpl activityRetainedImpl = this;
    public final ApplicationComponentImpl singletonImpl;
    public final s9.c_2 lifecycleProvider;

    public ActivityRetainedComponentImpl(ApplicationComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
        // The lifecycle provider is built once, in the constructor, and every lifecycle lookup
        // goes through it.
        this.lifecycleProvider = s9.a_2.a(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Activity builders are created with this retained component, so activities share its
        // lifecycle.
        return new c2_2(21, singletonImpl, activityRetainedImpl);
    }
}
