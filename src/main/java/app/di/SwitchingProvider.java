/*
 * One provider class serves every application-scoped binding: the id fixed at construction picks,
 * in get(), which object to build. Each case pulls its dependencies through the memoized fields of
 * ApplicationComponentImpl, so building one object can recursively build a whole chain, such as
 * the HTTP stack behind ApiService. Nothing is cached here; the DoubleCheck or SingleCheck wrapper
 * around each instance does that. Valid ids are 0 through 34, and any other id fails with an
 * AssertionError.
 */
package app.di;

import app.checklist.LogEntrySyncStatusConverter;
import app.checklist.SubmissionSyncStatusConverter;
import app.checklist.SyncStatusConverter;
import app.checklist.SyncStatusConverter2;
import app.checklist.TaskDefinitionQueries;
import app.checklist.TaskLogEntryQueries;

import register.CoroutineContinuation;

import app.sync.BaseSyncManager;
import app.sync.MasterDataSyncer;
import app.sync.NetworkMonitor;
import app.sync.NetworkStateHolder;
import app.sync.SignalController;

import app.net.interceptor.AuthInterceptor;

import app.checklist2.AppErrorViewModel;

import app.repository.AppVersionRepository;
import app.repository.AuthRepository;
import app.repository.BranchDataRepository;
import app.repository.BranchRepository;
import app.repository.LogRepository;
import app.repository.LoyaltyRepository;
import app.repository.S3UploadService;
import app.repository.SalesRepository;
import app.repository.TaskRepository;
import app.repository.UserPreferencesHolder;
import app.repository.UserPreferencesRepository;
import app.repository.GroupRepository;
import app.repository.DataStoreHolder;

import app.analytics.Environment2;

import app.config.AppConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import android.net.ConnectivityManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ixnozo.worknestbarista.data.dto.SubmissionData;
import ixnozo.worknestbarista.data.dto.SubmissionDataDeserializer;
import ixnozo.worknestbarista.data.local.AppDatabase;
import ixnozo.worknestbarista.data.network.ApiService;
import ixnozo.worknestbarista.data.network.AuthApiService;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

public final class SwitchingProvider implements Provider {
    public final ApplicationComponentImpl singletonImpl;
    /**
     * Fixed per instance. It selects exactly one case in get() and never changes.
     */
    public final int switchingId;

    public SwitchingProvider(ApplicationComponentImpl singletonImpl, int switchingId) {
        this.singletonImpl = singletonImpl;
        this.switchingId = switchingId;
    }

    @Override
    public final Object get() {
        int i = this.switchingId;
        switch (i) {
            case 0:
                // Both arguments come from memoized fields, so the NetworkMonitor shares the
                // component's single ConnectivityManager and NetworkStateHolder.
                return new NetworkMonitor((ConnectivityManager) this.singletonImpl.connectivityManager.get(), (NetworkStateHolder) this.singletonImpl.networkMonitor.get());
            case 1:
                Context contextProvideContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationContextModule);
                // The string has the same value as Context.CONNECTIVITY_SERVICE and is read from
                // the application context, not from any activity.
                Object systemService = contextProvideContext.getSystemService("connectivity");
                return (ConnectivityManager) systemService;
            case 2:
                return new NetworkStateHolder();
            case 3:
                return new ServiceComponentBuilderImpl(this);
            case 4:
                // Resolved for its side effect; the instance is not passed on.
                this.singletonImpl.mainRepository.get();
                // Takes the same eleven arguments as the BaseSyncManager in case 5, in the same
                // order, plus bookingRemoteSource and catalogRemoteSource at the end. A change to
                // either constructor call affects only that case.
                return new MasterDataSyncer((TaskRepository) this.singletonImpl.apiRemoteSource.get(), (DataStoreHolder) this.singletonImpl.remoteDataSource.get(), (UserPreferencesHolder) this.singletonImpl.sessionRepository.get(), (S3UploadService) this.singletonImpl.submissionRemoteSource.get(), (BranchDataRepository) this.singletonImpl.userRemoteSource.get(), (UserPreferencesRepository) this.singletonImpl.contextHelper.get(), (LogRepository) this.singletonImpl.dataRepository.get(), (TaskDefinitionQueries) this.singletonImpl.profileDao.get(), this.singletonImpl.getConfigDao(), (Gson) this.singletonImpl.gson.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationContextModule), (BranchRepository) this.singletonImpl.bookingRemoteSource.get(), (GroupRepository) this.singletonImpl.catalogRemoteSource.get());
            case 5:
                // Built once through mainRepository; resolving case 4 also builds this case first.
                return new BaseSyncManager((TaskRepository) this.singletonImpl.apiRemoteSource.get(), (DataStoreHolder) this.singletonImpl.remoteDataSource.get(), (UserPreferencesHolder) this.singletonImpl.sessionRepository.get(), (S3UploadService) this.singletonImpl.submissionRemoteSource.get(), (BranchDataRepository) this.singletonImpl.userRemoteSource.get(), (UserPreferencesRepository) this.singletonImpl.contextHelper.get(), (LogRepository) this.singletonImpl.dataRepository.get(), (TaskDefinitionQueries) this.singletonImpl.profileDao.get(), this.singletonImpl.getConfigDao(), (Gson) this.singletonImpl.gson.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationContextModule));
            case 6:
                // The three DAOs come from ids 15, 16 and 17, and all are read from the same
                // cached AppDatabase that is also passed in whole.
                return new TaskRepository((ApiService) this.singletonImpl.apiService.get(), (AppDatabase) this.singletonImpl.appDatabase.get(), (SubmissionSyncStatusConverter) this.singletonImpl.cacheDao.get(), (TaskLogEntryQueries) this.singletonImpl.submissionDao.get(), (SyncStatusConverter2) this.singletonImpl.listingDao.get());
            case 7:
                // Retrofit creates the ApiService implementation from the interface. Every
                // repository that takes ApiService shares this one instance through the apiService
                // field.
                Object objCreate = ((Retrofit) this.singletonImpl.retrofit.get()).create(ApiService.class);
                return (ApiService) objCreate;
            case 8:
                OkHttpClient okHttpClient = (OkHttpClient) this.singletonImpl.okHttpClient.get();
                // The base URL is fixed by AppConfig, and Retrofit.Builder.baseUrl rejects a URL
                // with path segments that does not end in a slash.
                Retrofit.Builder builderBaseUrl = new Retrofit.Builder().baseUrl(AppConfig.BASE_URL).client(okHttpClient);
                // A separate Gson is built here rather than reusing the gson field from case 13.
                // Both register the same SubmissionDataDeserializer, so a change to one does not
                // reach the other.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(SubmissionData.class, new SubmissionDataDeserializer());
                Gson gsonCreate = gsonBuilder.create();
                Retrofit retrofitBuild = builderBaseUrl.addConverterFactory(GsonConverterFactory.create(gsonCreate)).build();
                return retrofitBuild;
            case 9:
                // Connect, read and write timeouts are each 60 seconds. AuthInterceptor is added
                // before the logger, and OkHttp runs application interceptors in the order they
                // were added, so the logged request already carries whatever AuthInterceptor
                // changed.
                OkHttpClient.Builder builderAddInterceptor = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).addInterceptor((AuthInterceptor) this.singletonImpl.authInterceptor.get());
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                // Bodies and headers carry credentials and tokens, so only request lines are logged.
                httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
                OkHttpClient okHttpClientBuild = builderAddInterceptor.addInterceptor(httpLoggingInterceptor).build();
                // Throws NullPointerException if build returned null, the same guard used for
                // every DAO below.
                Preconditions.checkNotNullFromProvides(okHttpClientBuild);
                return okHttpClientBuild;
            case 10:
                // appErrorViewModel is passed as a Provider rather than resolved, so the
                // AppErrorViewModel is created only when AuthInterceptor calls get() on it.
                return new AuthInterceptor((UserPreferencesRepository) this.singletonImpl.contextHelper.get(), this.singletonImpl.appErrorViewModel, (Gson) this.singletonImpl.gson.get());
            case 11:
                // Takes the application context. Through contextHelper, this one instance is
                // shared by cases 4, 5, 10, 28 and 31.
                return new UserPreferencesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationContextModule));
            case 12:
                return new AppErrorViewModel();
            case 13:
                GsonBuilder gsonBuilder2 = new GsonBuilder();
                // Registers the same deserializer as case 8, so SubmissionData is parsed the same
                // way through this Gson and through Retrofit.
                gsonBuilder2.registerTypeAdapter(SubmissionData.class, new SubmissionDataDeserializer());
                Gson gsonCreate2 = gsonBuilder2.create();
                return gsonCreate2;
            case 14:
                AppDatabase.Companion companion = AppDatabase.Companion;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationContextModule);
                // getInstance receives the application context from the module, never an activity
                // context.
                return companion.getInstance(context);
            case 15:
                // Cases 15, 16, 17, 20, 24 and 25 follow one pattern: fetch a DAO from the cached
                // database, reject null, then cast to the declared type. A DAO of any other type
                // makes the cast throw ClassCastException.
                Object objImageUploadDao = ((AppDatabase) this.singletonImpl.appDatabase.get()).imageUploadDao();
                Preconditions.checkNotNullFromProvides(objImageUploadDao);
                return (SubmissionSyncStatusConverter) objImageUploadDao;
            case 16:
                Object objTaskDao = ((AppDatabase) this.singletonImpl.appDatabase.get()).taskDao();
                Preconditions.checkNotNullFromProvides(objTaskDao);
                return (TaskLogEntryQueries) objTaskDao;
            case 17:
                Object objLocalOutgoingSubmissionDao = ((AppDatabase) this.singletonImpl.appDatabase.get()).localOutgoingSubmissionDao();
                Preconditions.checkNotNullFromProvides(objLocalOutgoingSubmissionDao);
                return (SyncStatusConverter2) objLocalOutgoingSubmissionDao;
            case 18:
                // Shares the one DAO from id 17 with TaskRepository (case 6) and LogRepository
                // (case 23).
                return new DataStoreHolder((SyncStatusConverter2) this.singletonImpl.listingDao.get());
            case 19:
                // Wraps the DAO from id 20, and is the only place in this switch that uses
                // settingsDao.
                return new UserPreferencesHolder((SyncStatusConverter) this.singletonImpl.settingsDao.get());
            case 20:
                Object objSettingsDao = ((AppDatabase) this.singletonImpl.appDatabase.get()).logEntrySubmissionDao();
                Preconditions.checkNotNullFromProvides(objSettingsDao);
                return (SyncStatusConverter) objSettingsDao;
            case 21:
                // Cases 21, 22, 26, 27 and 34 each take only the shared ApiService.
                return new S3UploadService((ApiService) this.singletonImpl.apiService.get());
            case 22:
                return new BranchDataRepository((ApiService) this.singletonImpl.apiService.get());
            case 23:
                // Same shape as TaskRepository in case 6, except that the third argument comes
                // from id 24 instead of id 15.
                return new LogRepository((ApiService) this.singletonImpl.apiService.get(), (AppDatabase) this.singletonImpl.appDatabase.get(), (LogEntrySyncStatusConverter) this.singletonImpl.tokenDao.get(), (TaskLogEntryQueries) this.singletonImpl.submissionDao.get(), (SyncStatusConverter2) this.singletonImpl.listingDao.get());
            case 24:
                Object objSubmissionDao = ((AppDatabase) this.singletonImpl.appDatabase.get()).submissionDao();
                Preconditions.checkNotNullFromProvides(objSubmissionDao);
                return (LogEntrySyncStatusConverter) objSubmissionDao;
            case 25:
                Object objTaskDefinitionDao = ((AppDatabase) this.singletonImpl.appDatabase.get()).taskDefinitionDao();
                Preconditions.checkNotNullFromProvides(objTaskDefinitionDao);
                return (TaskDefinitionQueries) objTaskDefinitionDao;
            case 26:
                return new BranchRepository((ApiService) this.singletonImpl.apiService.get());
            case 27:
                return new GroupRepository((ApiService) this.singletonImpl.apiService.get());
            case 28:
                UserPreferencesRepository analyticsTracker = (UserPreferencesRepository) this.singletonImpl.contextHelper.get();
                CoroutineContinuation coroutineContinuation = new CoroutineContinuation(analyticsTracker, null, 4);
                Environment2 environment2;
                try {
                    // runBlocking blocks whichever thread first calls clockProvider.get() until
                    // the coroutine returns. Because of DoubleCheck this wait happens only once,
                    // and later calls return the stored value.
                    environment2 = (Environment2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, coroutineContinuation);
                } catch (InterruptedException e) {
                    // An interruption while waiting becomes an unchecked IllegalStateException.
                    // Nothing is stored in that case, so a later get() runs the coroutine again.
                    throw new IllegalStateException(e);
                }
                // A null result from the coroutine is rejected with NullPointerException.
                Preconditions.checkNotNullFromProvides(environment2);
                return environment2;
            case 29:
                return new SignalController();
            case 30:
                // Cases 30, 31 and 33 use the shared Gson from case 13, not the Retrofit
                // converter's own Gson.
                return new SalesRepository((ApiService) this.singletonImpl.apiService.get(), (Gson) this.singletonImpl.gson.get());
            case 31:
                return new AuthRepository((AuthApiService) this.singletonImpl.authApiService.get(), (UserPreferencesRepository) this.singletonImpl.contextHelper.get(), (Gson) this.singletonImpl.gson.get());
            case 32:
                // AuthApiService is created from the same Retrofit instance, so it shares the base
                // URL, timeouts, interceptors and converter.
                Object objCreate2 = ((Retrofit) this.singletonImpl.retrofit.get()).create(AuthApiService.class);
                return (AuthApiService) objCreate2;
            case 33:
                return new LoyaltyRepository((ApiService) this.singletonImpl.apiService.get(), (Gson) this.singletonImpl.gson.get());
            case 34:
                return new AppVersionRepository((ApiService) this.singletonImpl.apiService.get());
            default:
                // Reached only when a SwitchingProvider is built with an id outside 0 to 34; the
                // id becomes the error message.
                throw new AssertionError(i);
        }
    }
}
