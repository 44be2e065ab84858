package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

import l8.c1_2;
import l8.j0_2;

import ixnozo.worknestbarista.data.local.AppDatabase;

import app.checklist.ChecklistDao;

/**
 * Singleton component. Each provider field's id selects a case in SwitchingProvider.get(), and
 * field names do not match what that case builds. For example, contextHelper is id 11, which
 * builds UserPreferencesRepository. Look up the case, not the name.
 */
public final class ApplicationComponentImpl extends SingletonHiltComponent {
    public final ApplicationContextModule applicationContextModule;
    public final ApplicationComponentImpl singletonImpl = this;
    /**
     * Field initializers run in declaration order, before the constructor body. Ids are not
     * sequential, so inserting a field changes only the order in which providers are created.
     */
    public final s9.c_2 connectivityManager = j1.r_2.g(this, 1);
    public final s9.c_2 networkMonitor = j1.r_2.g(this, 2);
    public final s9.c_2 connectivityChecker = j1.r_2.g(this, 0);
    public final s9.c_2 contextHelper = j1.r_2.g(this, 11);
    public final s9.c_2 appErrorViewModel = j1.r_2.g(this, 12);
    public final s9.c_2 gson = j1.r_2.g(this, 13);
    public final s9.c_2 authInterceptor = j1.r_2.g(this, 10);
    public final s9.c_2 okHttpClient = j1.r_2.g(this, 9);
    public final s9.c_2 retrofit = j1.r_2.g(this, 8);
    public final s9.c_2 apiService = j1.r_2.g(this, 7);
    public final s9.c_2 appDatabase = j1.r_2.g(this, 14);
    public final s9.c_2 cacheDao = j1.r_2.g(this, 15);
    public final s9.c_2 submissionDao = j1.r_2.g(this, 16);
    public final s9.c_2 listingDao = j1.r_2.g(this, 17);
    public final s9.c_2 apiRemoteSource = j1.r_2.g(this, 6);
    public final s9.c_2 remoteDataSource = j1.r_2.g(this, 18);
    public final s9.c_2 settingsDao = j1.r_2.g(this, 20);
    public final s9.c_2 sessionRepository = j1.r_2.g(this, 19);
    public final s9.c_2 submissionRemoteSource = j1.r_2.g(this, 21);
    public final s9.c_2 userRemoteSource = j1.r_2.g(this, 22);
    public final s9.c_2 tokenDao = j1.r_2.g(this, 24);
    public final s9.c_2 dataRepository = j1.r_2.g(this, 23);
    public final s9.c_2 profileDao = j1.r_2.g(this, 25);
    public final s9.c_2 mainRepository = j1.r_2.g(this, 5);
    public final s9.c_2 bookingRemoteSource = j1.r_2.g(this, 26);
    public final s9.c_2 catalogRemoteSource = j1.r_2.g(this, 27);
    public final s9.c_2 ordersRepository = j1.r_2.g(this, 4);
    /**
     * The only provider not set by an initializer. It is assigned in the constructor, after all
     * initialized fields exist.
     */
    public final s9.c_2 fileRepository;
    public final s9.c_2 clockProvider = j1.r_2.g(this, 28);
    public final s9.c_2 profileRemoteSource = j1.r_2.g(this, 29);
    public final s9.c_2 salesRepository = j1.r_2.g(this, 30);
    public final s9.c_2 authApiService = j1.r_2.g(this, 32);
    public final s9.c_2 authRepository = j1.r_2.g(this, 31);
    public final s9.c_2 loyaltyRepository = j1.r_2.g(this, 33);
    public final s9.c_2 appVersionRepository = j1.r_2.g(this, 34);

    public ApplicationComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Id 3 builds the service component builder.
        SwitchingProvider switchingProvider = new SwitchingProvider(this, 3);
        // The checked provider has its state set before it wraps switchingProvider, and it is
        // assigned to the final field last.
        s9.d_2 checkedProvider = new s9.d_2();
        checkedProvider.b = s9.d_2.c;
        checkedProvider.a = switchingProvider;
        this.fileRepository = checkedProvider;
    }

    /**
     * Not backed by a provider field. Every call asks the database for checklistLayerDao again.
     */
    public final ChecklistDao getConfigDao() {
        AppDatabase appDatabase = (AppDatabase) this.appDatabase.get();
        ChecklistDao checklistDao = appDatabase.checklistLayerDao();
        b0.d_2.i(checklistDao);
        return checklistDao;
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Retained and service builders are the same type and differ only by the int passed with
        // the component.
        return new h3.a_2(this.singletonImpl, 28);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new h3.a_2(this.singletonImpl, 29);
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        // Static read kept from the generated code; its value is not used.
        int ignored = j0_2.c;
        return c1_2.Y;
    }
}
