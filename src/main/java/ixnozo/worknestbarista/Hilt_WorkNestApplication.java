package ixnozo.worknestbarista;

import android.app.Application;

import app.di.AppEntryPoint;
import app.di.ApplicationComponentImpl;
import app.lambda.ComponentFactory;
import app.sync.NetworkMonitor;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import l8.a1_2;
import l8.q_2;

import s2.b_2;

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
         // SyncWorker must update it here and at q_2.b.
         workerFactories[0] = "ixnozo.worknestbarista.background.SyncWorker";
         AppEntryPoint entryPoint = (AppEntryPoint)this.appComponentManager.generatedComponent();
         WorkNestApplication application = (WorkNestApplication)UnsafeCasts.unsafeCast(this);
         ApplicationComponentImpl component = (ApplicationComponentImpl)entryPoint;
         // The monitor comes from the application component, so every caller shares the same
         // provider.
         application.networkMonitor = (NetworkMonitor)component.networkMonitorProvider.get();
         q_2.b("ixnozo.worknestbarista.background.SyncWorker", workerFactories[1] = component.syncWorkerFactoryProvider);
         // The count 1 must match the number of name/provider pairs in workerFactories.
         a1_2 workerFactoryMap = a1_2.c(1, workerFactories, null);
         application.workerFactory = new b_2(workerFactoryMap);
      }

      super.onCreate();
   }
}
