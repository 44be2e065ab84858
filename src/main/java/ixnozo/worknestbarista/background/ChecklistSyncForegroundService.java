/*
 * Runs checklist synchronization as a foreground service. onCreate registers a low-importance
 * notification channel on Android O and later. onStartCommand reads an optional date extra and
 * posts an ongoing silent notification. It then launches either the sync coroutine or an abort
 * coroutine in serviceScope, depending on whether the active network has Wi-Fi, cellular or
 * ethernet transport. serviceScope runs on the IO dispatcher under serviceJob, which onDestroy
 * cancels. The Hilt base class sets syncRepository before this onCreate body runs, and the static
 * start helpers forward to ChecklistSyncLauncher.
 */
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
import androidx.core.app.NotificationCompat;

import app.checklist.sync.ChecklistWorkCoroutine;
import app.monthlytarget.SuspendTaskLambda;
import app.sync.AppUtils;
import app.sync.MasterDataSyncer;
import app.sync2.ChecklistSyncLauncher;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import ixnozo.worknestbarista.R;

@AndroidEntryPoint
@StabilityInferred(
   parameters = 0
)
public final class ChecklistSyncForegroundService extends Hilt_ChecklistSyncForegroundService {
   public static final ChecklistSyncLauncher Companion = new ChecklistSyncLauncher();
   /**
    * onCreate builds the channel from a literal copy of this id, so the two must be changed
    * together or the notification will have no channel.
    */
   private static final String CHANNEL_ID = "ChecklistSyncChannel";
   private static final int NOTIFICATION_ID = 101;
   public MasterDataSyncer syncRepository;
   /**
    * As a supervisor job, a failing child coroutine does not cancel its siblings or the scope.
    */
   public final CompletableJob serviceJob = SupervisorKt.SupervisorJob(null);
   public final CoroutineScope serviceScope;

   public ChecklistSyncForegroundService() {
      CoroutineDispatcher dispatcher = Dispatchers.getIO();
      this.serviceScope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(this.serviceJob));
   }

   // Kotlin callers reach the launcher's helpers through the service class.
   public static void start(Context context) {
      ChecklistSyncLauncher.start(context);
   }

   public static void startDefinitionSync(Context context) {
      ChecklistSyncLauncher.startDefinitionSync(context);
   }

   @Override
   public void onCreate() {
      super.onCreate();
      Log.d("ChecklistSyncService", "Service created.");
      // Notification channels exist only from API 26; older versions post the notification without
      // one.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         String channelId = "ChecklistSyncChannel";
         CharSequence channelName = "Checklist Sync Service Channel";
         // Importance 2 is IMPORTANCE_LOW, so notifications on this channel make no sound.
         NotificationChannel channel = new NotificationChannel(channelId, channelName, 2);
         channel.setDescription("Channel for background checklist synchronization.");
         Object service = this.getSystemService(NotificationManager.class);
         NotificationManager notificationManager = (NotificationManager)service;
         notificationManager.createNotificationChannel(channel);
      }

   }

   @Override
   public IBinder onBind(Intent intent) {
      // Returning null means clients cannot bind; the service is only started.
      return null;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Cancelling the job cancels every coroutine launched in serviceScope, including a sync that
      // has not finished.
      this.serviceJob.cancel(null);
      Log.d("ChecklistSyncService", "Service destroyed.");
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      Log.d("ChecklistSyncService", "Service starting...");
      String dateExtra;
      if (intent != null) {
         dateExtra = intent.getStringExtra("EXTRA_DATE");
      } else {
         dateExtra = null;
      }

      // A null intent, as when the system restarts a sticky service, leaves dateExtra null, and
      // the date is then left to AppUtils.todayOrDate.
      String date = AppUtils.todayOrDate(dateExtra);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
      builder.setContentTitle("WorkNest Sync");
      builder.setContentText("Syncing checklist data...");
      builder.setSmallIcon(R.drawable.ic_launcher_foreground);
      builder.setOngoing(true);
      builder.setSilent(true);
      Notification notification = builder.build();
      // startForeground runs before the network check, so the notification is posted on both the
      // sync path and the abort path.
      this.startForeground(NOTIFICATION_ID, notification);
      Context applicationContext = this.getApplicationContext();
      // "connectivity" is Context.CONNECTIVITY_SERVICE.
      Object systemService = applicationContext.getSystemService("connectivity");
      ConnectivityManager connectivityManager = (ConnectivityManager)systemService;
      Network activeNetwork = connectivityManager.getActiveNetwork();
      if (activeNetwork != null) {
         NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
         // Wi-Fi, cellular or ethernet
         if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3))) {
            BuildersKt.launch(this.serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChecklistWorkCoroutine(this, date, startId, 6));
            // START_STICKY (1): if the process is killed, the system restarts the service and
            // redelivers with a null intent.
            return 1;
         }
      }

      Log.w("ChecklistSyncService", "No internet connection detected. Sync will be aborted.");
      BuildersKt.launch(this.serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTaskLambda(this, startId));
      // START_NOT_STICKY (2): after an aborted run the system does not restart the service.
      return 2;
   }
}
