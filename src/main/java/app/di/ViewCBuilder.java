package app.di;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Builds the empty view component for both view builders (activity views and views inside
 * fragments); ViewComponentImpl implements both component interfaces.
 */
public final class ViewCBuilder implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    @Override
    public final ViewCBuilder view(View view) {
        return this;
    }

    @Override
    public final ViewComponentImpl build() {
        return new ViewComponentImpl();
    }
}
