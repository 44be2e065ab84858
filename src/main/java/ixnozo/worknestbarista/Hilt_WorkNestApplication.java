package ixnozo.worknestbarista;

import android.app.Application;

import app.di.AppEntryPoint;
import app.di.ApplicationComponentImpl;
import app.lambda.ComponentFactory;
import app.sync.NetworkMonitor;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WorkNestApplication extends Application implements GeneratedComponentManagerHolder {
   public boolean injected = false;
   public final ApplicationComponentManager appComponentManager = new ApplicationComponentManager(new ComponentFactory(this, 3));

   @Override
   public final GeneratedComponentManager componentManager() {
      return this.appComponentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onCreate() {
      // Injection runs once only, and before Application.onCreate, so the fields are set by the
      // time any code after a subclass's super.onCreate() runs.
      if (!this.injected) {
         this.injected = true;
         // Alternating worker class name / factory provider pairs for the worker factory map.
         Object[] workerFactories = new Object[2];
         // This key is a literal string, not read from the class, so a rename or move of
         // SyncWorker must update it here.
         workerFactories[0] = "ixnozo.worknestbarista.background.SyncWorker";
         AppEntryPoint entryPoint = (AppEntryPoint)this.appComponentManager.generatedComponent();
         WorkNestApplication application = (WorkNestApplication)UnsafeCasts.unsafeCast(this);
         ApplicationComponentImpl component = (ApplicationComponentImpl)entryPoint;
         // The monitor comes from the application component, so every caller shares the same
         // provider.
         application.networkMonitor = (NetworkMonitor)component.connectivityChecker.get();
         workerFactories[1] = component.fileRepository;
         // The map holds the one name/provider pair of workerFactories.
         ImmutableMap workerFactoryMap = ImmutableMap.of(workerFactories[0], workerFactories[1]);
         application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap);
      }

      super.onCreate();
   }
}
