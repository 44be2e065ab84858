/*
 * Activity-level dependency component. It holds the application component and the
 * activity-retained component it was built from, and passes them to the builders it creates for
 * view models, fragments and views. View model creation starts at getHiltInternalFactoryFactory,
 * which pairs the key map from getViewModelKeys with a new ViewModelComponentBuilderImpl. Nothing
 * here is cached: each call builds a new builder or a new map.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityHiltComponent {
    /**
     * Refers to this same instance, so the fragment builder receives the activity component
     * alongside the other two.
     */
    public final ActivityComponentImpl activityImpl = this;
    public final ApplicationComponentImpl singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public ActivityComponentImpl(ApplicationComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls getViewModelKeys each time, so every factory gets its own newly built map. The
        // builder gets only the application and retained components, not this activity component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl));
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Only the fragment builder receives all three components; the view model builder gets two
        // and the view builder gets none.
        return new app.holder.ProcessorHolder(singletonImpl, activityRetainedImpl, activityImpl);
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder with savedStateHandle and viewModelLifecycle unset, and
        // build fails until both are set.
        return new ViewModelComponentBuilderImpl(singletonImpl, activityRetainedImpl);
    }

    @Override
    public final Map getViewModelKeys() {
        // The expected size of 48 matches the 48 entries put below. It only presizes the builder
        // and does not cap it.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(48);
        // The map records membership only, so every key maps to this one TRUE value.
        Boolean value = Boolean.TRUE;
        // Keys are full class names, so classes that share a simple name, such as the three
        // ThemeViewModel entries, stay distinct. An exact repeat of any string would make
        // buildOrThrow throw IllegalArgumentException.
        builder.put("app.checklist2.AppErrorViewModel", value);
        builder.put("torrario.StartActionPlanViewModel", value);
        builder.put("app.checklist2.ThemeViewModel", value);
        builder.put("app.checklist2.ListViewModel", value);
        builder.put("sales.dashboard.DepositViewModel", value);
        builder.put("branchstatus.HomeViewModel", value);
        builder.put("app.checklist4.LantaLioViewModel", value);
        builder.put("lantalio.ChecklistViewModel", value);
        builder.put("app.ui.sales2.FranCredViewModel", value);
        builder.put("app.home.HomeViewModel", value);
        builder.put("app.login.viewmodel.ThemeViewModel", value);
        builder.put("ui.loyalty.SalesViewModel", value);
        builder.put("app.update.MainAppUpdateViewModel", value);
        builder.put("app.flow.MainMenuViewModel", value);
        builder.put("actionplan.StartActionPlanViewModel", value);
        builder.put("cylerix.ui.AuditMenuViewModel", value);
        builder.put("cylerix.ui.MainViewModel", value);
        builder.put("cylerix.ui.SearchViewModel", value);
        builder.put("cylerix.ui.OutletReviewViewModel", value);
        builder.put("cylerix.ui.ThemeViewModel", value);
        builder.put("wc.b", value);
        builder.put("app.checklist5.StartActionPlanViewModel", value);
        builder.put("app.menu.MenuViewModel", value);
        builder.put("app.sales.MonthlySalesViewModel", value);
        builder.put("app.monthlytarget.MonthlyTargetViewModel", value);
        builder.put("pendingdeposit.DepositViewModel", value);
        builder.put("app.viewmodel.StatefulViewModel", value);
        builder.put("register.RegisterViewModel", value);
        builder.put("app.ui.screens.AppStateViewModel", value);
        builder.put("sales.dashboard.SalesDashboardViewModel", value);
        builder.put("app.ui.sales2.SalesFilterViewModel", value);
        builder.put("app.checklist2.SharedScanViewModel", value);
        builder.put("session.SessionViewModel", value);
        builder.put("app.background.StartActionPlanViewModel", value);
        builder.put("app.tordara.StartTordaRaViewModel", value);
        builder.put("app.audit2.StartTordaRaViewModel", value);
        builder.put("app.ui.audit.ScheduleViewModel", value);
        builder.put("app.ui.audit.TordaRaViewModel", value);
        builder.put("app.ui.audit.SettingsViewModel", value);
        builder.put("app.ui.audit.MonthFilterViewModel", value);
        builder.put("app.audit.TordaRaReviewViewModel", value);
        builder.put("app.support.SyncStatusViewModel", value);
        builder.put("app.checklist2.NetworkViewModel", value);
        builder.put("ui.userlist.UserListViewModel", value);
        builder.put("app.userselect.UserSelectViewModel", value);
        builder.put("user.UserViewModel", value);
        builder.put("userdetails.UserManagementViewModel", value);
        builder.put("app.dailysales.HomeViewModel", value);
        ImmutableMap map = builder.buildOrThrow();
        // LazyClassKeyMap lets callers look entries up by Class while the keys stay strings, so
        // building the map does not load the listed classes.
        return LazyClassKeyMap.of(map);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // The view builder is created with no arguments and receives none of this activity's
        // component references.
        return new ViewCBuilder();
    }
}
