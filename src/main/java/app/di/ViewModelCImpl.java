/*
 * Holds the view model component's dependencies and gives the framework a map from view model
 * class name to provider. The constructor stores the application component and the
 * SavedStateHandle, then creates one SwitchingProvider2 for each id from 0 to 47. It passes itself
 * to each one, so those providers can call back into createRepository() and read savedStateHandle.
 * getHiltViewModelMap() files each provider under a class-name key and wraps the result in a
 * LazyClassKeyMap, and no view model is built until a provider's get() runs. createRepository()
 * assembles a new SubmissionUseCase from application-level dependencies each time it is called.
 */
package app.di;

import app.checklist.SubmissionSyncStatusConverter;
import app.checklist.TaskDefinitionQueries;

import app.repository.DataStoreHolder;
import app.repository.TaskRepository;

import app.repository.UserPreferencesRepository;

import androidx.lifecycle.SavedStateHandle;

import app.sync.SubmissionUseCase;
import app.sync.TaskMapper;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/** View model component: one provider per view model, keyed by the view model's class name. */
public final class ViewModelCImpl extends ViewModelHiltComponent {
   /**
    * The source of every dependency that createRepository() and the switching providers resolve.
    */
   public final ApplicationComponentImpl singletonComponent;

   /**
    * Passed to the view models of cases 8, 30 and 46. It is stored once, so every view model built
    * through this instance receives the same handle object.
    */
   public final SavedStateHandle savedStateHandle;

   /**
    * Each provider field below holds the SwitchingProvider2 for one id. The fields are declared in
    * the order of ids 0 to 47, as assigned in the constructor.
    */
   public final SwitchingProvider2 lcBProvider;

   public final SwitchingProvider2 odHProvider;

   public final SwitchingProvider2 ceGProvider;

   public final SwitchingProvider2 ceMProvider;

   public final SwitchingProvider2 edIProvider;

   public final SwitchingProvider2 ncPProvider;

   public final SwitchingProvider2 ocNProvider;

   public final SwitchingProvider2 rdYProvider;

   public final SwitchingProvider2 jdQProvider;

   public final SwitchingProvider2 qcPProvider;

   public final SwitchingProvider2 mcPProvider;

   public final SwitchingProvider2 rcNProvider;

   public final SwitchingProvider2 ydJProvider;

   public final SwitchingProvider2 scIProvider;

   public final SwitchingProvider2 vcGProvider;

   public final SwitchingProvider2 tcJProvider;

   public final SwitchingProvider2 tcTProvider;

   public final SwitchingProvider2 tcZProvider;

   public final SwitchingProvider2 tcE0Provider;

   public final SwitchingProvider2 tcH0Provider;

   /**
    * Id 20. It is filed in the map under the key "wc.b" rather than under a package-qualified
    * class name.
    */
   public final SwitchingProvider2 wcBProvider;

   public final SwitchingProvider2 ucGProvider;

   public final SwitchingProvider2 ycEProvider;

   public final SwitchingProvider2 gdQProvider;

   public final SwitchingProvider2 hdMProvider;

   public final SwitchingProvider2 idMProvider;

   public final SwitchingProvider2 zcCProvider;

   public final SwitchingProvider2 adC0Provider;

   public final SwitchingProvider2 cdPProvider;

   public final SwitchingProvider2 edI2Provider;

   public final SwitchingProvider2 jdT0Provider;

   public final SwitchingProvider2 ceOProvider;

   public final SwitchingProvider2 ldBProvider;

   public final SwitchingProvider2 ndKProvider;

   public final SwitchingProvider2 xcNProvider;

   public final SwitchingProvider2 qdOProvider;

   public final SwitchingProvider2 mdJProvider;

   public final SwitchingProvider2 mdA0Provider;

   /**
    * Id 38. Its case builds the same class as wcBProvider's case 20, and only this provider is
    * keyed by that class's name.
    */
   public final SwitchingProvider2 mdK0Provider;

   public final SwitchingProvider2 mdM0Provider;

   public final SwitchingProvider2 pdFProvider;

   public final SwitchingProvider2 tdDProvider;

   public final SwitchingProvider2 cePProvider;

   public final SwitchingProvider2 vdBProvider;

   public final SwitchingProvider2 wdSProvider;

   public final SwitchingProvider2 ceVProvider;

   public final SwitchingProvider2 udQProvider;

   public final SwitchingProvider2 kdH0Provider;

   /**
    * Stores both fields before creating the providers. Each provider keeps a reference to this
    * instance but reads from it only inside get(), never in its own constructor.
    */
   public ViewModelCImpl(ApplicationComponentImpl singletonComponent,
       ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam) {
      this.singletonComponent = singletonComponent;
      this.savedStateHandle = savedStateHandleParam;
      // Ids 0 to 47 in sequence, each matching a case number in SwitchingProvider2.get(). A
      // skipped number would leave a case unreachable, and a repeated one would make two keys
      // build the same view model.
      lcBProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 0);
      odHProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 1);
      ceGProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 2);
      ceMProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 3);
      edIProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 4);
      ncPProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 5);
      ocNProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 6);
      rdYProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 7);
      jdQProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 8);
      qcPProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 9);
      mcPProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 10);
      rcNProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 11);
      ydJProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 12);
      scIProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 13);
      vcGProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 14);
      tcJProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 15);
      tcTProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 16);
      tcZProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 17);
      tcE0Provider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 18);
      tcH0Provider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 19);
      wcBProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 20);
      ucGProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 21);
      ycEProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 22);
      gdQProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 23);
      hdMProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 24);
      idMProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 25);
      zcCProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 26);
      adC0Provider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 27);
      cdPProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 28);
      edI2Provider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 29);
      jdT0Provider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 30);
      ceOProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 31);
      ldBProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 32);
      ndKProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 33);
      xcNProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 34);
      qdOProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 35);
      mdJProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 36);
      mdA0Provider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 37);
      mdK0Provider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 38);
      mdM0Provider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 39);
      pdFProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 40);
      tdDProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 41);
      cePProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 42);
      vdBProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 43);
      wdSProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 44);
      ceVProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 45);
      udQProvider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 46);
      kdH0Provider = new SwitchingProvider2(singletonComponent, ViewModelCImpl.this, 47);
   }

   /**
    * Builds a new SubmissionUseCase and a new TaskMapper on every call. Cases 1, 14, 21, 33, 34
    * and 35 call it, so each of those view models receives its own instance. gson and cacheDao are
    * each fetched twice, once for TaskMapper and once for SubmissionUseCase; whether the two
    * results are the same objects depends on those providers.
    */
   public final SubmissionUseCase createRepository() {
      return new SubmissionUseCase((TaskRepository) singletonComponent.apiRemoteSource.get(), (DataStoreHolder) singletonComponent.remoteDataSource.get(), (Gson) singletonComponent.gson.get(), singletonComponent.getConfigDao(), new TaskMapper((Gson) singletonComponent.gson.get(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get()), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (UserPreferencesRepository) singletonComponent.contextHelper.get(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get(), (TaskDefinitionQueries) singletonComponent.profileDao.get());
   }

   /**
    * Returns an empty map, so no key is registered for assisted creation and every view model goes
    * through getHiltViewModelMap().
    */
   @Override
   public final Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
   }

   /**
    * Rebuilds the map on each call. Guava's buildOrThrow throws IllegalArgumentException when two
    * puts share a key, so every key below must stay distinct.
    */
   @Override
   public final Map getHiltViewModelMap() {
      // Sized for the 48 entries below. The size is only a hint, so a different count still works.
      ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(48);
      // Each key is the class name of the view model that its provider's case builds; the case
      // comments keep the compiled key. For example, "app.update.MainAppUpdateViewModel" is yd.j.
      mapBuilder.put("app.checklist2.AppErrorViewModel", lcBProvider);
      // Four keys end in StartActionPlanViewModel: torrario, actionplan, app.checklist5 and
      // app.background. Only the package part keeps them distinct, which buildOrThrow requires.
      mapBuilder.put("torrario.StartActionPlanViewModel", odHProvider);
      mapBuilder.put("app.checklist2.ThemeViewModel", ceGProvider);
      mapBuilder.put("app.checklist2.ListViewModel", ceMProvider);
      mapBuilder.put("sales.dashboard.DepositViewModel", edIProvider);
      mapBuilder.put("branchstatus.HomeViewModel", ncPProvider);
      mapBuilder.put("app.checklist4.LantaLioViewModel", ocNProvider);
      mapBuilder.put("lantalio.ChecklistViewModel", rdYProvider);
      mapBuilder.put("app.ui.sales2.FranCredViewModel", jdQProvider);
      // Three HomeViewModel keys (branchstatus, app.home and app.dailysales) map to different
      // providers, with ids 5, 9 and 47.
      mapBuilder.put("app.home.HomeViewModel", qcPProvider);
      mapBuilder.put("app.login.viewmodel.ThemeViewModel", mcPProvider);
      mapBuilder.put("ui.loyalty.SalesViewModel", rcNProvider);
      mapBuilder.put("app.update.MainAppUpdateViewModel", ydJProvider);
      mapBuilder.put("app.flow.MainMenuViewModel", scIProvider);
      mapBuilder.put("actionplan.StartActionPlanViewModel", vcGProvider);
      mapBuilder.put("cylerix.ui.AuditMenuViewModel", tcJProvider);
      mapBuilder.put("cylerix.ui.MainViewModel", tcTProvider);
      mapBuilder.put("cylerix.ui.SearchViewModel", tcZProvider);
      mapBuilder.put("cylerix.ui.OutletReviewViewModel", tcE0Provider);
      mapBuilder.put("cylerix.ui.ThemeViewModel", tcH0Provider);
      // This key is the short name from case 20's comment rather than a package-qualified class
      // name, unlike the other entries.
      mapBuilder.put("wc.b", wcBProvider);
      mapBuilder.put("app.checklist5.StartActionPlanViewModel", ucGProvider);
      mapBuilder.put("app.menu.MenuViewModel", ycEProvider);
      mapBuilder.put("app.sales.MonthlySalesViewModel", gdQProvider);
      mapBuilder.put("app.monthlytarget.MonthlyTargetViewModel", hdMProvider);
      mapBuilder.put("pendingdeposit.DepositViewModel", idMProvider);
      mapBuilder.put("app.viewmodel.StatefulViewModel", zcCProvider);
      mapBuilder.put("register.RegisterViewModel", adC0Provider);
      mapBuilder.put("app.ui.screens.AppStateViewModel", cdPProvider);
      mapBuilder.put("sales.dashboard.SalesDashboardViewModel", edI2Provider);
      mapBuilder.put("app.ui.sales2.SalesFilterViewModel", jdT0Provider);
      mapBuilder.put("app.checklist2.SharedScanViewModel", ceOProvider);
      mapBuilder.put("session.SessionViewModel", ldBProvider);
      mapBuilder.put("app.background.StartActionPlanViewModel", ndKProvider);
      mapBuilder.put("app.tordara.StartTordaRaViewModel", xcNProvider);
      mapBuilder.put("app.audit2.StartTordaRaViewModel", qdOProvider);
      mapBuilder.put("app.ui.audit.ScheduleViewModel", mdJProvider);
      mapBuilder.put("app.ui.audit.TordaRaViewModel", mdA0Provider);
      // Case 38 builds the same class as case 20, but only this entry is keyed by that class's
      // name.
      mapBuilder.put("app.ui.audit.SettingsViewModel", mdK0Provider);
      mapBuilder.put("app.ui.audit.MonthFilterViewModel", mdM0Provider);
      mapBuilder.put("app.audit.TordaRaReviewViewModel", pdFProvider);
      mapBuilder.put("app.support.SyncStatusViewModel", tdDProvider);
      mapBuilder.put("app.checklist2.NetworkViewModel", cePProvider);
      mapBuilder.put("ui.userlist.UserListViewModel", vdBProvider);
      mapBuilder.put("app.userselect.UserSelectViewModel", wdSProvider);
      mapBuilder.put("user.UserViewModel", ceVProvider);
      mapBuilder.put("userdetails.UserManagementViewModel", udQProvider);
      mapBuilder.put("app.dailysales.HomeViewModel", kdH0Provider);
      // After this point the map cannot be changed; any duplicate key would already have thrown
      // here.
      ImmutableMap viewModelProviders = mapBuilder.buildOrThrow();
      // LazyClassKeyMap looks providers up by class name, so a view model class is found only if
      // its name string matches one of the keys above.
      return LazyClassKeyMap.of(viewModelProviders);
   }
}
