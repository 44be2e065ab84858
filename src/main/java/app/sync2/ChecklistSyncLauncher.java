/*
 * Starts ChecklistSyncForegroundService with an action string that selects its work: processing
 * pending completions and syncing, or syncing checklist definitions. Both start methods pick the
 * start call by platform level and pass any start failure to scheduleFallbackSync, which either
 * enqueues a network-constrained SyncWorker or logs the error.
 */
package app.sync2;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import ixnozo.worknestbarista.background.ChecklistSyncForegroundService;
import ixnozo.worknestbarista.background.SyncWorker;

public final class ChecklistSyncLauncher {
   public static final void start(Context context) {
      Intent intent = new Intent(context, ChecklistSyncForegroundService.class);
      intent.setAction("ACTION_PROCESS_PENDING_COMPLETIONS_AND_SYNC");

      try {
         // Android 8.0 and later need startForegroundService to start a service from the
         // background; earlier levels use plain startService.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
         } else {
            context.startService(intent);
         }
      } catch (Exception e) {
         scheduleFallbackSync(context, e);
      }

   }

   public static final void startDefinitionSync(Context context) {
      Intent intent = new Intent(context, ChecklistSyncForegroundService.class);
      intent.setAction("ACTION_SYNC_CHECKLIST_DEFINITIONS");
      // The date extra is put as an explicit null, so the key is present but carries no value.
      intent.putExtra("EXTRA_DATE", (String)null);

      try {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
         } else {
            context.startService(intent);
         }
      } catch (Exception e) {
         scheduleFallbackSync(context, e);
      }

   }

   // When the system refuses a background foreground-service start, run the sync through WorkManager instead.
   public static final void scheduleFallbackSync(Context context, Exception e) {
      // Only the Android 12+ refusal to start a foreground service from the background gets a
      // fallback; any other exception is just logged.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e instanceof ForegroundServiceStartNotAllowedException) {
         Log.w(
            "ChecklistSyncService",
            "Foreground service start not allowed from background. Scheduling SyncWorker as fallback."
         );
         Constraints constraints = (new Constraints.Builder())
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
         // The work runs expedited if quota allows and otherwise as ordinary work; the tag groups
         // these requests so they can be looked up or cancelled together.
         OneTimeWorkRequest work = (new OneTimeWorkRequest.Builder(SyncWorker.class))
            .setConstraints(constraints)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .addTag("ChecklistSyncWork")
            .build();
         WorkManager.getInstance(context).enqueue(work);
         Log.d("ChecklistSyncService", "SyncWorker enqueued via WorkManager.");
      } else {
         Log.e("ChecklistSyncService", "Failed to start service: " + e.getMessage(), e);
      }

   }
}
