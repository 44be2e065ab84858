package ixnozo.worknestbarista.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import app.checklist.sync.ChecklistWorkCoroutine;
import app.monthlytarget.SuspendTaskLambda;
import app.sync.AppUtils;
import app.sync.MasterDataSyncer;
import app.sync2.ChecklistSyncServiceCompanion;

import dagger.hilt.android.AndroidEntryPoint;

import coroutines.e0;
import coroutines.o0_2;
import coroutines.x1_2;

import app.coroutine.local.c_2;

import kb.e_2;
import kb.f_2;

import ixnozo.worknestbarista.R;

import u1.o_2;

@AndroidEntryPoint
@StabilityInferred(
   parameters = 0
)
public final class ChecklistSyncForegroundService extends Hilt_ChecklistSyncForegroundService {
   public static final ChecklistSyncServiceCompanion Companion = new ChecklistSyncServiceCompanion();
   private static final String CHANNEL_ID = "ChecklistSyncChannel";
   private static final int NOTIFICATION_ID = 101;
   public MasterDataSyncer syncRepository;
   /**
    * serviceJob is the parent of serviceScope, so cancelling it in onDestroy also cancels every
    * sync coroutine launched there.
    */
   public final x1_2 serviceJob = e0.f();
   public final c_2 serviceScope;

   public ChecklistSyncForegroundService() {
      f_2 dispatcher = o0_2.a;
      this.serviceScope = e0.c(e_2.a.plus(this.serviceJob));
   }

   @Override
   public void onCreate() {
      super.onCreate();
      Log.d("ChecklistSyncService", "Service created.");
      // Notification channels exist only from API 26; older versions post the notification without
      // one.
      if (Build.VERSION.SDK_INT >= 26) {
         String channelId = "ChecklistSyncChannel";
         CharSequence channelName = "Checklist Sync Service Channel";
         // Importance 2 is IMPORTANCE_LOW, which shows the notification without sound. The id must
         // equal CHANNEL_ID, which the builder uses.
         NotificationChannel channel = new NotificationChannel(channelId, channelName, 2);
         channel.setDescription("Channel for background checklist synchronization.");
         Object service = this.getSystemService(NotificationManager.class);
         NotificationManager notificationManager = (NotificationManager)service;
         notificationManager.createNotificationChannel(channel);
      }

   }

   @Override
   public IBinder onBind(Intent intent) {
      // Started-only service; binding is not supported.
      return null;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.serviceJob.cancel(null);
      Log.d("ChecklistSyncService", "Service destroyed.");
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      Log.d("ChecklistSyncService", "Service starting...");
      String dateExtra;
      // The intent is null when the system restarts the service after START_STICKY. dateExtra is
      // then null and is passed to AppUtils.todayOrDate as is.
      if (intent != null) {
         dateExtra = intent.getStringExtra("EXTRA_DATE");
      } else {
         dateExtra = null;
      }

      String date = AppUtils.todayOrDate(dateExtra);
      o_2 builder = new o_2(this, CHANNEL_ID);
      builder.e = o_2.b("WorkNest Sync");
      builder.f = o_2.b("Syncing checklist data...");
      builder.o.icon = R.drawable.ic_launcher_foreground;
      builder.c(2);
      builder.p = true;
      Notification notification = builder.a();
      // Called before the network check so that both paths enter the foreground state that a
      // startForegroundService start requires.
      this.startForeground(NOTIFICATION_ID, notification);
      Context applicationContext = this.getApplicationContext();
      Object systemService = applicationContext.getSystemService("connectivity");
      ConnectivityManager connectivityManager = (ConnectivityManager)systemService;
      Network activeNetwork = connectivityManager.getActiveNetwork();
      if (activeNetwork != null) {
         NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
         // Wi-Fi, cellular or ethernet
         if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3))) {
            e0.A(this.serviceScope, null, null, new ChecklistWorkCoroutine(this, date, startId, null, 6), 3);
            // 1 is START_STICKY: if the process is killed, the service is restarted with a null
            // intent.
            return 1;
         }
      }

      Log.w("ChecklistSyncService", "No internet connection detected. Sync will be aborted.");
      e0.A(this.serviceScope, null, null, new SuspendTaskLambda(this, startId, null, 2), 3);
      // 2 is START_NOT_STICKY: with no network, the service is not restarted after a kill.
      return 2;
   }
}
