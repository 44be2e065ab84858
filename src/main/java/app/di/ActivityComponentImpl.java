package app.di;

import androidx.appcompat.widget.w_2;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

import l8.a1_2;

/**
 * Activity-level component. It holds the singleton and retained components it was created from and
 * passes them, with itself, to every child builder, so children resolve against the same graph.
 */
public final class ActivityComponentImpl extends ActivityHiltComponent {
    public final ActivityComponentImpl activityImpl = this;
    public final ApplicationComponentImpl singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public ActivityComponentImpl(ApplicationComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new key map and a new view model component builder. Nothing is cached
        // between calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment builder also receives activityImpl, so fragment components are tied to this
        // activity component.
        return new c8.k(singletonImpl, activityRetainedImpl, activityImpl);
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
    }

    @Override
    public final Map getViewModelKeys() {
        // The expected size of 48 matches the number of keys put below. Keep the two equal when
        // adding or removing a view model key.
        l8.q_2.c(48, "expectedSize");
        w_2 builder = new w_2(48);
        // All entries share this single TRUE value, so only the key strings tell entries apart.
        Boolean value = Boolean.TRUE;
        builder.i("lc.b", value);
        builder.i("od.h", value);
        builder.i("ce.g", value);
        builder.i("ce.m", value);
        builder.i("ed.i", value);
        builder.i("nc.p", value);
        builder.i("oc.n", value);
        builder.i("rd.y", value);
        builder.i("jd.q", value);
        builder.i("qc.p", value);
        builder.i("mc.p", value);
        builder.i("rc.n", value);
        builder.i("yd.j", value);
        builder.i("sc.i", value);
        builder.i("vc.g", value);
        builder.i("tc.j", value);
        builder.i("tc.t", value);
        builder.i("tc.z", value);
        builder.i("tc.e0", value);
        builder.i("tc.h0", value);
        builder.i("wc.b", value);
        builder.i("uc.g", value);
        builder.i("yc.e", value);
        builder.i("gd.q", value);
        builder.i("hd.m", value);
        builder.i("id.m", value);
        builder.i("zc.c", value);
        builder.i("ad.c0", value);
        builder.i("cd.p", value);
        builder.i("ed.i2", value);
        builder.i("jd.t0", value);
        builder.i("ce.o", value);
        builder.i("ld.b", value);
        builder.i("nd.k", value);
        builder.i("xc.n", value);
        builder.i("qd.o", value);
        builder.i("md.j", value);
        builder.i("md.a0", value);
        builder.i("md.k0", value);
        builder.i("md.m0", value);
        builder.i("pd.f", value);
        builder.i("td.d", value);
        builder.i("ce.p", value);
        builder.i("vd.b", value);
        builder.i("wd.s", value);
        builder.i("ce.v", value);
        builder.i("ud.q", value);
        builder.i("kd.h0", value);
        // The map from the builder is wrapped again before being returned to Hilt's factory
        // factory.
        a1_2 map = builder.b(true);
        return new s9.b_2(map);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // The view component builder takes no arguments, so views get nothing from this activity
        // component.
        return new androidx.core.view.w_2();
    }
}
