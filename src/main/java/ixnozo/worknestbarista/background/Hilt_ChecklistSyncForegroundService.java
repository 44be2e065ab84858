/*
 * Hilt base for the sync service. componentManager lazily creates a single
 * ServiceComponentManager. onCreate uses it once to fetch the service component and assigns
 * syncRepository from the singleton ordersRepository provider. Because this happens before
 * super.onCreate, the subclass sees the field set only if it calls super.onCreate first.
 */
package ixnozo.worknestbarista.background;

import android.app.Service;

import app.di.ServiceComponentImpl;
import app.sync.MasterDataSyncer;
import app.sync2.ChecklistSyncEntryPoint;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChecklistSyncForegroundService extends Service implements GeneratedComponentManagerHolder {
   public volatile ServiceComponentManager serviceComponentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final ServiceComponentManager componentManager() {
      // Double-checked locking: the volatile field and a second null check under componentLock
      // mean concurrent callers build only one manager.
      if (this.serviceComponentManager == null) {
         synchronized(this.componentLock) {
            if (this.serviceComponentManager == null) {
               this.serviceComponentManager = new ServiceComponentManager(this);
            }
         }
      }

      return this.serviceComponentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onCreate() {
      if (!this.injected) {
         this.injected = true;
         ChecklistSyncEntryPoint entryPoint = (ChecklistSyncEntryPoint)this.generatedComponent();
         ((ChecklistSyncForegroundService)UnsafeCasts.unsafeCast(this)).syncRepository = (MasterDataSyncer)((ServiceComponentImpl)entryPoint).singletonImpl.ordersRepository.get();
      }

      super.onCreate();
   }
}
