/*
 * Application-wide singleton component. It keeps the application context module and one memoized
 * provider per shared dependency, each a SwitchingProvider whose id selects what gets built.
 * Providers resolve one another only inside get(), so field order does not matter before the first
 * lookup; after that, DoubleCheck returns the same instance every time. Child components for the
 * activity-retained and service scopes are built from this object, and getConfigDao reads a DAO
 * straight from the cached database.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import com.google.common.collect.ImmutableSet;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Set;

import ixnozo.worknestbarista.data.local.AppDatabase;

import app.checklist.ChecklistDao;

public final class ApplicationComponentImpl extends SingletonHiltComponent {
    public final ApplicationContextModule applicationContextModule;
    public final ApplicationComponentImpl singletonImpl = this;
    /**
     * A field's name need not match what its id builds: id 1 yields the system ConnectivityManager
     * and id 0 a NetworkMonitor. Read the matching case in SwitchingProvider before relying on a
     * field.
     */
    public final Provider connectivityManager = DoubleCheck.provider(new SwitchingProvider(this, 1));
    public final Provider networkMonitor = DoubleCheck.provider(new SwitchingProvider(this, 2));
    public final Provider connectivityChecker = DoubleCheck.provider(new SwitchingProvider(this, 0));
    public final Provider contextHelper = DoubleCheck.provider(new SwitchingProvider(this, 11));
    public final Provider appErrorViewModel = DoubleCheck.provider(new SwitchingProvider(this, 12));
    public final Provider gson = DoubleCheck.provider(new SwitchingProvider(this, 13));
    /**
     * Ids 7 to 10 form a chain. apiService (7) asks retrofit (8), which asks okHttpClient (9),
     * which asks authInterceptor (10), which in turn needs contextHelper (11) and gson (13).
     */
    public final Provider authInterceptor = DoubleCheck.provider(new SwitchingProvider(this, 10));
    public final Provider okHttpClient = DoubleCheck.provider(new SwitchingProvider(this, 9));
    public final Provider retrofit = DoubleCheck.provider(new SwitchingProvider(this, 8));
    public final Provider apiService = DoubleCheck.provider(new SwitchingProvider(this, 7));
    /**
     * Every DAO provider below reads this one cached database, so
     * AppDatabase.Companion.getInstance runs at most once through this component.
     */
    public final Provider appDatabase = DoubleCheck.provider(new SwitchingProvider(this, 14));
    public final Provider cacheDao = DoubleCheck.provider(new SwitchingProvider(this, 15));
    public final Provider submissionDao = DoubleCheck.provider(new SwitchingProvider(this, 16));
    public final Provider listingDao = DoubleCheck.provider(new SwitchingProvider(this, 17));
    public final Provider apiRemoteSource = DoubleCheck.provider(new SwitchingProvider(this, 6));
    public final Provider remoteDataSource = DoubleCheck.provider(new SwitchingProvider(this, 18));
    public final Provider settingsDao = DoubleCheck.provider(new SwitchingProvider(this, 20));
    public final Provider sessionRepository = DoubleCheck.provider(new SwitchingProvider(this, 19));
    public final Provider submissionRemoteSource = DoubleCheck.provider(new SwitchingProvider(this, 21));
    public final Provider userRemoteSource = DoubleCheck.provider(new SwitchingProvider(this, 22));
    public final Provider tokenDao = DoubleCheck.provider(new SwitchingProvider(this, 24));
    public final Provider dataRepository = DoubleCheck.provider(new SwitchingProvider(this, 23));
    public final Provider profileDao = DoubleCheck.provider(new SwitchingProvider(this, 25));
    public final Provider mainRepository = DoubleCheck.provider(new SwitchingProvider(this, 5));
    public final Provider bookingRemoteSource = DoubleCheck.provider(new SwitchingProvider(this, 26));
    public final Provider catalogRemoteSource = DoubleCheck.provider(new SwitchingProvider(this, 27));
    public final Provider ordersRepository = DoubleCheck.provider(new SwitchingProvider(this, 4));
    /**
     * Assigned in the constructor rather than at its declaration, after every field initializer
     * above has run.
     */
    public final Provider fileRepository;
    public final Provider clockProvider = DoubleCheck.provider(new SwitchingProvider(this, 28));
    public final Provider profileRemoteSource = DoubleCheck.provider(new SwitchingProvider(this, 29));
    public final Provider salesRepository = DoubleCheck.provider(new SwitchingProvider(this, 30));
    public final Provider authApiService = DoubleCheck.provider(new SwitchingProvider(this, 32));
    public final Provider authRepository = DoubleCheck.provider(new SwitchingProvider(this, 31));
    public final Provider loyaltyRepository = DoubleCheck.provider(new SwitchingProvider(this, 33));
    public final Provider appVersionRepository = DoubleCheck.provider(new SwitchingProvider(this, 34));

    /**
     * Java runs all the field initializers before this body, so every DoubleCheck provider exists
     * before fileRepository is set, though none has resolved anything yet.
     */
    public ApplicationComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Id 3 builds SyncWorker's assisted factory (ServiceComponentBuilderImpl).
        SwitchingProvider switchingProvider = new SwitchingProvider(this, 3);
        // The single-check provider wraps switchingProvider, and it is assigned to the final field
        // last.
        Provider checkedProvider = SingleCheck.provider(switchingProvider);
        this.fileRepository = checkedProvider;
    }

    public final ChecklistDao getConfigDao() {
        // No provider caches this DAO. Each call fetches checklistLayerDao again from the cached
        // database, and SwitchingProvider cases 4 and 5 each call this once per build.
        AppDatabase appDatabase = (AppDatabase) this.appDatabase.get();
        ChecklistDao checklistDao = appDatabase.checklistLayerDao();
        // Throws NullPointerException if the database returns null, so a null DAO never reaches a
        // constructor.
        Preconditions.checkNotNullFromProvides(checklistDao);
        return checklistDao;
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Retained and service builders each get the singleton component.
        return new ActivityRetainedCBuilder(this.singletonImpl);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // Each call creates a new ServiceCBuilder. ServiceComponentImpl likewise keeps only the
        // singleton component.
        return new ServiceCBuilder(this.singletonImpl);
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }
}
