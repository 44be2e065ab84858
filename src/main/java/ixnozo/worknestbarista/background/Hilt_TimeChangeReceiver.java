package ixnozo.worknestbarista.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.ApplicationComponentImpl;
import app.sync2.TimeChangeEntryPoint;
import app.repository.UserPreferencesRepository;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_TimeChangeReceiver extends BroadcastReceiver {
   public volatile boolean injected = false;
   public final Object lock = new Object();

   @Override
   public void onReceive(Context context, Intent intent) {
      // Double-checked so concurrent broadcasts inject only once. This method only injects, so
      // TimeChangeReceiver must call super.onReceive before it reads userPreferencesRepository.
      if (!this.injected) {
         synchronized(this.lock) {
            if (!this.injected) {
               TimeChangeEntryPoint entryPoint = (TimeChangeEntryPoint)BroadcastReceiverComponentManager.generatedComponent(context);
               ((TimeChangeReceiver)UnsafeCasts.unsafeCast(this)).userPreferencesRepository = (UserPreferencesRepository)((ApplicationComponentImpl)entryPoint).contextHelper.get();
               // Set only after the assignment, so a thread that sees true also sees
               // userPreferencesRepository.
               this.injected = true;
            }
         }
      }

   }
}
