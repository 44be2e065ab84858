package app.di;

import app.checklist.SubmissionSyncStatusConverter;
import app.checklist.TaskDefinitionQueries;

import app.repository.DataStoreHolder;
import app.repository.TaskRepository;

import app.tracking.AnalyticsTracker;

import androidx.appcompat.widget.w_2;
import androidx.lifecycle.x0_2;

import app.sync.SubmissionUseCase;
import app.sync.TaskMapper;

import com.google.gson.Gson;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Map;

import l8.a1_2;

/** View model component: one provider per view model, keyed by the view model's class name. */
public final class ViewModelCImpl extends ViewModelHiltComponent {
   /**
    * Shared by every provider of this component. All singleton dependencies and the application
    * context are read through it at get() time.
    */
   public final ApplicationComponentImpl singletonComponent;

   /**
    * One handle per component. It is assigned before the providers are created, and they read it
    * only inside get().
    */
   public final x0_2 savedStateHandle;

   /**
    * The provider objects live as long as the component, and getHiltViewModelMap() reuses them on
    * every call. Each get() on them still builds a new view model.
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
    * ViewModelCImpl.this escapes to the providers before construction finishes. That holds only
    * because no provider calls get() during construction; calling it here could reach
    * createRepository() or savedStateHandle early.
    */
   public ViewModelCImpl(ApplicationComponentImpl singletonComponent,
       ActivityRetainedComponentImpl activityRetainedComponent, x0_2 savedStateHandleParam) {
      this.singletonComponent = singletonComponent;
      this.savedStateHandle = savedStateHandleParam;
      // Ids run 0..47 with no gaps and no repeats. To add a view model, take the next id (48), add
      // its case, field, this line and a map entry, and raise the expected size in
      // getHiltViewModelMap() to 49.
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
    * cacheDao is read twice, once for TaskMapper and once as a direct argument. Both reads go to
    * the same singleton field, and every call returns a new SubmissionUseCase and TaskMapper.
    */
   public final SubmissionUseCase createRepository() {
      return new SubmissionUseCase((TaskRepository) singletonComponent.apiRemoteSource.get(), (DataStoreHolder) singletonComponent.remoteDataSource.get(), (Gson) singletonComponent.gson.get(), singletonComponent.getConfigDao(), new TaskMapper((Gson) singletonComponent.gson.get(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get()), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (AnalyticsTracker) singletonComponent.contextHelper.get(), (SubmissionSyncStatusConverter) singletonComponent.cacheDao.get(), (TaskDefinitionQueries) singletonComponent.profileDao.get());
   }

   @Override
   public final Map getHiltViewModelAssistedMap() {
      return a1_2.y;
   }

   @Override
   public final Map getHiltViewModelMap() {
      // The value 48 must stay equal to the number of entries added below and to the number of
      // cases in SwitchingProvider2. It is passed twice, here and to the builder.
      l8.q_2.c(48, "expectedSize");
      w_2 mapBuilder = new w_2(48);
      // Each key string must equal the comment on the case its provider's id selects. For example,
      // "lc.b" maps to the id-0 provider, and case 0 is marked lc.b.
      mapBuilder.i("lc.b", lcBProvider);
      mapBuilder.i("od.h", odHProvider);
      mapBuilder.i("ce.g", ceGProvider);
      mapBuilder.i("ce.m", ceMProvider);
      mapBuilder.i("ed.i", edIProvider);
      mapBuilder.i("nc.p", ncPProvider);
      mapBuilder.i("oc.n", ocNProvider);
      mapBuilder.i("rd.y", rdYProvider);
      mapBuilder.i("jd.q", jdQProvider);
      mapBuilder.i("qc.p", qcPProvider);
      mapBuilder.i("mc.p", mcPProvider);
      mapBuilder.i("rc.n", rcNProvider);
      mapBuilder.i("yd.j", ydJProvider);
      mapBuilder.i("sc.i", scIProvider);
      mapBuilder.i("vc.g", vcGProvider);
      mapBuilder.i("tc.j", tcJProvider);
      mapBuilder.i("tc.t", tcTProvider);
      mapBuilder.i("tc.z", tcZProvider);
      mapBuilder.i("tc.e0", tcE0Provider);
      mapBuilder.i("tc.h0", tcH0Provider);
      mapBuilder.i("wc.b", wcBProvider);
      mapBuilder.i("uc.g", ucGProvider);
      mapBuilder.i("yc.e", ycEProvider);
      mapBuilder.i("gd.q", gdQProvider);
      mapBuilder.i("hd.m", hdMProvider);
      mapBuilder.i("id.m", idMProvider);
      mapBuilder.i("zc.c", zcCProvider);
      mapBuilder.i("ad.c0", adC0Provider);
      mapBuilder.i("cd.p", cdPProvider);
      mapBuilder.i("ed.i2", edI2Provider);
      mapBuilder.i("jd.t0", jdT0Provider);
      mapBuilder.i("ce.o", ceOProvider);
      mapBuilder.i("ld.b", ldBProvider);
      mapBuilder.i("nd.k", ndKProvider);
      mapBuilder.i("xc.n", xcNProvider);
      mapBuilder.i("qd.o", qdOProvider);
      mapBuilder.i("md.j", mdJProvider);
      mapBuilder.i("md.a0", mdA0Provider);
      mapBuilder.i("md.k0", mdK0Provider);
      mapBuilder.i("md.m0", mdM0Provider);
      mapBuilder.i("pd.f", pdFProvider);
      mapBuilder.i("td.d", tdDProvider);
      mapBuilder.i("ce.p", cePProvider);
      mapBuilder.i("vd.b", vdBProvider);
      mapBuilder.i("wd.s", wdSProvider);
      mapBuilder.i("ce.v", ceVProvider);
      mapBuilder.i("ud.q", udQProvider);
      mapBuilder.i("kd.h0", kdH0Provider);
      // A new builder and map are made on every call, while the 48 providers placed in them are
      // the same objects each time.
      a1_2 viewModelProviders = mapBuilder.b(true);
      return new s9.b_2(viewModelProviders);
   }
}
