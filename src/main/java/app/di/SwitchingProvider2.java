/*
 * Creates view models on demand for the view model component. Each instance carries a switch id,
 * and get() uses it to pick one constructor call out of 48 cases. Most arguments come from
 * provider fields and methods on the application-wide component. A few cases also take a freshly
 * built SubmissionUseCase or the SavedStateHandle from ViewModelCImpl. ViewModelCImpl's
 * constructor creates one instance for each id from 0 to 47, and its getHiltViewModelMap() files
 * each one under a class-name key, so the case number, the id passed there and the key must stay
 * aligned. Every call to get() builds a new view model, and nothing is cached in this class.
 */
package app.di;

import app.checklist.SubmissionSyncStatusConverter;

import app.sync.SignalController;
import app.sync.MasterDataSyncer;

import app.repository.UserPreferencesRepository;

import app.analytics.AppType;

import com.google.gson.Gson;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import app.repository.AppVersionRepository;
import app.repository.GroupRepository;
import app.repository.UserPreferencesHolder;
import app.repository.SalesRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.local.AppDatabase;
import ixnozo.worknestbarista.data.network.ApiService;

/** Builds the view model that belongs to its switch id. */
public final class SwitchingProvider2 implements Provider {
   /**
    * Selects the case in get(). Valid ids are 0 to 47; any other value reaches the default branch
    * and throws an AssertionError that carries the id.
    */
   public final int switchId;
   /**
    * The owning view model component. Only the cases that need createRepository() or the
    * component's savedStateHandle read it.
    */
   public final ViewModelCImpl viewModelComponent;
   /**
    * The application-wide component. Its provider fields, getConfigDao() and
    * applicationContextModule supply nearly every constructor argument below.
    */
   public final ApplicationComponentImpl singletonComponent;

   /**
    * Only stores its arguments and resolves no dependency until get() runs, so creating all 48
    * instances in ViewModelCImpl's constructor builds no view models.
    */
   public SwitchingProvider2(ApplicationComponentImpl singletonComponent, ViewModelCImpl viewModelComponent, int switchId) {
      this.singletonComponent = singletonComponent;
      this.viewModelComponent = viewModelComponent;
      this.switchId = switchId;
   }

   /**
    * Each provider field's get() result is cast to the constructor's parameter type. Because the
    * provider is used raw, these casts are checked only at run time: a provider returning another
    * type throws ClassCastException when the view model is requested, not when the code is built.
    */
   @Override
   public final Object get() {
      ViewModelCImpl viewModelComponent = this.viewModelComponent;
      ApplicationComponentImpl singletonComponent = this.singletonComponent;
      int id = this.switchId;
      // Each case comment keeps the compiled key of the class ViewModelCImpl maps. Renumbering a case without
      // updating the matching constructor line there makes that key build a different view model.
      switch (id) {
         case 0: // lc.b
         // Takes no dependencies. This instance is separate from the AppErrorViewModel that case
         // 10 receives from singletonComponent.appErrorViewModel.
         return new app.checklist2.AppErrorViewModel();

         case 1: // od.h
         // createRepository() builds a new SubmissionUseCase on each call, so this view model gets
         // its own. Cases 14, 21, 33, 34 and 35 pass the same five kinds of argument, in the same
         // order, to their constructors.
         return new torrario.StartActionPlanViewModel(viewModelComponent.createRepository(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (Gson) singletonComponent.gson.get());

         case 2: // ce.g
         // clockProvider's value is cast to Environment2; cases 10 and 12 use the same provider
         // and cast.
         return new app.checklist2.ThemeViewModel((app.analytics.Environment2) singletonComponent.clockProvider.get());

         case 3: // ce.m
         return new app.checklist2.ListViewModel((UserPreferencesRepository) singletonComponent.contextHelper.get(), (SignalController) singletonComponent.profileRemoteSource.get());

         case 4: // ed.i
         // Takes salesRepository, then contextHelper. Cases 23, 28 and 29 pass the same pair in
         // the same order.
         return new sales.dashboard.DepositViewModel((SalesRepository) singletonComponent.salesRepository.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 5: // nc.p
         return new branchstatus.HomeViewModel((app.repository.BranchRepository) singletonComponent.bookingRemoteSource.get(), (SignalController) singletonComponent.profileRemoteSource.get());

         case 6: // oc.n
         // BranchDataRepository comes from userRemoteSource and TaskRepository from
         // apiRemoteSource. The provider field names do not follow the types they return, so match
         // each argument by its cast.
         return new app.checklist4.LantaLioViewModel((app.repository.BranchDataRepository) singletonComponent.userRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (Gson) singletonComponent.gson.get(), (SignalController) singletonComponent.profileRemoteSource.get());

         case 7: // rd.y
         // Nine arguments, in the constructor's order. The context is asked from
         // ApplicationContextModule as a plain Context, while cases 10 and 12 ask it for the
         // Application instead.
         return new lantalio.ChecklistViewModel(singletonComponent.getConfigDao(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (app.repository.DataStoreHolder) singletonComponent.remoteDataSource.get(), (UserPreferencesHolder) singletonComponent.sessionRepository.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (MasterDataSyncer) singletonComponent.ordersRepository.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (Gson) singletonComponent.gson.get());

         case 8: // jd.q
         // savedStateHandle is the handle ViewModelCImpl was built with, so this view model reads
         // the state given to that component. Cases 30 and 46 use it the same way.
         return new app.ui.sales2.FranCredViewModel((SalesRepository) singletonComponent.salesRepository.get(), viewModelComponent.savedStateHandle);

         case 9: // qc.p
         // Context first, then four application-level dependencies. Unlike cases 1 and 14, this
         // view model takes TaskRepository and DataStoreHolder directly rather than through a
         // SubmissionUseCase.
         return new app.home.HomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (MasterDataSyncer) singletonComponent.ordersRepository.get(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (app.repository.DataStoreHolder) singletonComponent.remoteDataSource.get());

         case 10: // mc.p
         // The largest constructor here, with eleven arguments. Its AppErrorViewModel comes from
         // the singleton component's appErrorViewModel provider rather than from case 0, and
         // provideApplication supplies the Application object rather than a plain Context.
         return new app.login.viewmodel.ThemeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule), (app.repository.AuthRepository) singletonComponent.authRepository.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (app.checklist2.AppErrorViewModel) singletonComponent.appErrorViewModel.get(), (AppDatabase) singletonComponent.appDatabase.get(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get(), (app.checklist.SyncStatusConverter2) singletonComponent.listingDao.get(), (MasterDataSyncer) singletonComponent.ordersRepository.get(), (app.repository.BranchRepository) singletonComponent.bookingRemoteSource.get(), (app.repository.BranchDataRepository) singletonComponent.userRemoteSource.get(), (app.analytics.Environment2) singletonComponent.clockProvider.get());

         case 11: // rc.n
         return new ui.loyalty.SalesViewModel((app.repository.LoyaltyRepository) singletonComponent.loyaltyRepository.get());

         case 12: // yd.j
         return new app.update.MainAppUpdateViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule), (AppVersionRepository) singletonComponent.appVersionRepository.get(), (app.analytics.Environment2) singletonComponent.clockProvider.get());

         case 13: // sc.i
         // Same four arguments, in the same order, as case 22's MenuViewModel.
         return new app.flow.MainMenuViewModel(singletonComponent.getConfigDao(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (app.repository.BranchDataRepository) singletonComponent.userRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 14: // vc.g
         return new actionplan.StartActionPlanViewModel(viewModelComponent.createRepository(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (Gson) singletonComponent.gson.get());

         case 15: // tc.j
         // mainRepository's value is cast to BaseSyncManager; case 16 reads the same provider with
         // the same cast.
         return new cylerix.ui.AuditMenuViewModel((app.repository.BranchRepository) singletonComponent.bookingRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (app.sync.BaseSyncManager) singletonComponent.mainRepository.get(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), singletonComponent.getConfigDao());

         case 16: // tc.t
         return new cylerix.ui.MainViewModel((app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), singletonComponent.getConfigDao(), (app.sync.BaseSyncManager) singletonComponent.mainRepository.get());

         case 17: // tc.z
         return new cylerix.ui.SearchViewModel((app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (SignalController) singletonComponent.profileRemoteSource.get());

         case 18: // tc.e0
         return new cylerix.ui.OutletReviewViewModel((app.repository.BranchRepository) singletonComponent.bookingRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 19: // tc.h0
         return new cylerix.ui.ThemeViewModel((MasterDataSyncer) singletonComponent.ordersRepository.get(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get());

         // Builds the same class as case 38, but first resolves two providers and creates six
         // state flows. That work, and any exception it throws, happens on every get() for this
         // id.
         case 20: // wc.b
         {
            // The dependencies are still resolved although this view model's constructor takes none.
            singletonComponent.apiRemoteSource.get();
            singletonComponent.profileRemoteSource.get();
            // The view model takes no arguments, so none of the flows made below are passed to it.
            app.ui.audit.SettingsViewModel viewModel = new app.ui.audit.SettingsViewModel();
            // The results of this call and the next four are dropped; only the sixth result is kept.
            StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
            StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
            StateFlowKt.MutableStateFlow(Boolean.FALSE);
            StateFlowKt.MutableStateFlow(null);
            StateFlowKt.MutableStateFlow(0.0);
            MutableStateFlow dateState = StateFlowKt.MutableStateFlow(null);
            // Locale.getDefault() is read on every call, so the formatting follows the default
            // locale at that moment rather than a fixed one.
            Locale locale = Locale.getDefault();
            // The pattern yyyy-MM-dd gives a four-digit year, a two-digit month and a two-digit
            // day joined by hyphens, taken from the current time. A new SimpleDateFormat is
            // created for each call, so no formatter instance is shared between calls.
            dateState.setValue(new SimpleDateFormat("yyyy-MM-dd", locale).format(new Date()));
            // Only the view model leaves this block; dateState and the dropped flows go out of
            // scope here.
            return viewModel;
         }

         case 21: // uc.g
         return new app.checklist5.StartActionPlanViewModel(viewModelComponent.createRepository(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (Gson) singletonComponent.gson.get());

         case 22: // yc.e
         return new app.menu.MenuViewModel(singletonComponent.getConfigDao(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (app.repository.BranchDataRepository) singletonComponent.userRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 23: // gd.q
         return new app.sales.MonthlySalesViewModel((SalesRepository) singletonComponent.salesRepository.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 24: // hd.m
         return new app.monthlytarget.MonthlyTargetViewModel((SalesRepository) singletonComponent.salesRepository.get(), (SignalController) singletonComponent.profileRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 25: // id.m
         return new pendingdeposit.DepositViewModel((SalesRepository) singletonComponent.salesRepository.get(), (SignalController) singletonComponent.profileRemoteSource.get());

         case 26: // zc.c
         // Cases 26, 32 and 45 each need only the UserPreferencesRepository from contextHelper.
         return new app.viewmodel.StatefulViewModel((UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 27: // ad.c0
         return new register.RegisterViewModel((app.repository.AuthRepository) singletonComponent.authRepository.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 28: // cd.p
         return new app.ui.screens.AppStateViewModel((SalesRepository) singletonComponent.salesRepository.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 29: // ed.i2
         return new sales.dashboard.SalesDashboardViewModel((SalesRepository) singletonComponent.salesRepository.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 30: // jd.t0
         return new app.ui.sales2.SalesFilterViewModel((SalesRepository) singletonComponent.salesRepository.get(), viewModelComponent.savedStateHandle);

         case 31: // ce.o
         // Takes no dependencies, like cases 0 and 38.
         return new app.checklist2.SharedScanViewModel();

         case 32: // ld.b
         return new session.SessionViewModel((UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 33: // nd.k
         return new app.background.StartActionPlanViewModel(viewModelComponent.createRepository(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (Gson) singletonComponent.gson.get());

         case 34: // xc.n
         // Same argument list as case 1, with a different class. Case 35 builds a class of the
         // same simple name from app.audit2, so the two are told apart only by package.
         return new app.tordara.StartTordaRaViewModel(viewModelComponent.createRepository(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (Gson) singletonComponent.gson.get());

         case 35: // qd.o
         return new app.audit2.StartTordaRaViewModel(viewModelComponent.createRepository(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (Gson) singletonComponent.gson.get());

         case 36: // md.j
         return new app.ui.audit.ScheduleViewModel((app.repository.BranchRepository) singletonComponent.bookingRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (SignalController) singletonComponent.profileRemoteSource.get());

         case 37: // md.a0
         return new app.ui.audit.TordaRaViewModel((app.repository.BranchRepository) singletonComponent.bookingRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 38: // md.k0
         // Plain construction of the class that case 20 also builds, without that case's extra
         // provider calls and flows.
         return new app.ui.audit.SettingsViewModel();

         case 39: // md.m0
         return new app.ui.audit.MonthFilterViewModel((app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (SignalController) singletonComponent.profileRemoteSource.get());

         case 40: // pd.f
         return new app.audit.TordaRaReviewViewModel((app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (SignalController) singletonComponent.profileRemoteSource.get());

         case 41: // td.d
         // Three different singleton fields are cast to three sync-status types: listingDao,
         // cacheDao and tokenDao. Swapping two of them still compiles, and the mistake shows only
         // at run time.
         return new app.support.SyncStatusViewModel((app.checklist.SyncStatusConverter2) singletonComponent.listingDao.get(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get(), (app.checklist.LogEntrySyncStatusConverter) singletonComponent.tokenDao.get(), singletonComponent.getConfigDao(), (MasterDataSyncer) singletonComponent.ordersRepository.get(), (Gson) singletonComponent.gson.get());

         case 42: // ce.p
         // The only case that takes ApiService directly, from singletonComponent.apiService.
         return new app.checklist2.NetworkViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (ApiService) singletonComponent.apiService.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 43: // vd.b
         return new ui.userlist.UserListViewModel((GroupRepository) singletonComponent.catalogRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (app.repository.BranchRepository) singletonComponent.bookingRemoteSource.get());

         case 44: // wd.s
         // Seven arguments. profileDao is cast to TaskDefinitionQueries, the same cast that
         // createRepository() in ViewModelCImpl uses.
         return new app.userselect.UserSelectViewModel(singletonComponent.getConfigDao(), (app.repository.TaskRepository) singletonComponent.apiRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (app.checklist.LogEntrySyncStatusConverter) singletonComponent.tokenDao.get(), (app.checklist.TaskDefinitionQueries) singletonComponent.profileDao.get(), (Gson) singletonComponent.gson.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

         case 45: // ce.v
         return new user.UserViewModel((UserPreferencesRepository) singletonComponent.contextHelper.get());

         case 46: // ud.q
         // The third case given the component's SavedStateHandle, after cases 8 and 30.
         return new userdetails.UserManagementViewModel((GroupRepository) singletonComponent.catalogRemoteSource.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), viewModelComponent.savedStateHandle);

         case 47: // kd.h0
         // submissionRemoteSource is cast to S3UploadService. This is the only case that reads
         // that provider.
         return new app.dailysales.HomeViewModel((SalesRepository) singletonComponent.salesRepository.get(), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (app.repository.S3UploadService) singletonComponent.submissionRemoteSource.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

         // ViewModelCImpl's constructor passes only ids 0 to 47, so this branch is reached only by
         // an instance created elsewhere with another id. The id is carried in the error.
         default: throw new AssertionError(id);
      }
   }
}
