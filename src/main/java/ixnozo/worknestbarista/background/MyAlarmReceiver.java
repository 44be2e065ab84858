/*
 * Receives repeating task alarms and decides whether to keep checking. At 18:30 local time or
 * later, onReceive cancels the alarm matching the intent's task ID list. Otherwise it launches an
 * AlarmStatusCheck coroutine on the IO dispatcher for those IDs. The static helpers take the
 * receiver as an argument: startAlarmSound starts AlarmSoundService with the IDs. rescheduleAlarm
 * schedules this receiver again ten minutes later with the same list, using the list's hashCode as
 * the request code that cancelAlarm later needs.
 */
package ixnozo.worknestbarista.background;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@StabilityInferred(
   parameters = 0
)
public final class MyAlarmReceiver extends BroadcastReceiver {
   /**
    * Status checks run on the IO dispatcher rather than on the main thread that calls onReceive.
    */
   public final CoroutineScope scope;
   public final long rescheduleDelayMillis;

   public MyAlarmReceiver() {
      CoroutineDispatcher dispatcher = Dispatchers.getIO();
      this.scope = CoroutineScopeKt.CoroutineScope(dispatcher);
      // 600000 ms is 10 minutes between one alarm and the next.
      this.rescheduleDelayMillis = 600000L;
   }

   /**
    * The IDs are copied into an ArrayList so they can be stored as an extra.
    */
   public static final void startAlarmSound(MyAlarmReceiver receiver, Context context, List list) {
      Intent intent = new Intent(context, AlarmSoundService.class);
      intent.putExtra("EXTRA_TASK_IDS", new ArrayList((Collection)list));
      // From API 26, a background app must use startForegroundService, and the started service
      // must then call startForeground.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         context.startForegroundService(intent);
      } else {
         context.startService(intent);
      }

   }

   public static final void rescheduleAlarm(MyAlarmReceiver receiver, Context context, List list) {
      Object systemService = context.getSystemService("alarm");
      AlarmManager alarmManager = (AlarmManager)systemService;
      Intent intent = new Intent(context, MyAlarmReceiver.class);
      // Type 0 is RTC_WAKEUP, so rescheduleTime is wall-clock milliseconds and the alarm wakes the
      // device.
      int alarmType = 0;
      intent.putExtra("EXTRA_TASK_IDS", new ArrayList((Collection)list));
      // The request code is the hash of the task ID list, so the same IDs in the same order
      // replace the pending alarm, and cancelAlarm must use the same hash.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, list.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      // For example, a now of 1,000,000 ms gives a trigger time of 1,600,000 ms.
      long rescheduleTime = System.currentTimeMillis() + receiver.rescheduleDelayMillis;
      // From API 31, exact alarms need user permission. Without it, the settings screen is opened
      // and an inexact alarm is set instead, which the system may deliver later than ten minutes.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
         Log.w("AlarmScheduler", "Cannot schedule exact alarms. App needs to request SCHEDULE_EXACT_ALARM permission or user needs to grant it.");
         Intent settingsIntent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
         // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context.
         settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(settingsIntent);
         alarmManager.set(alarmType, rescheduleTime, pendingIntent);
         // Duration 1 is Toast.LENGTH_LONG.
         Toast.makeText(context, "Exact alarm permission not granted. Setting inexact alarm.", 1).show();
      } else {
         // This alarm fires at the exact time even while the device is idle.
         alarmManager.setExactAndAllowWhileIdle(alarmType, rescheduleTime, pendingIntent);
      }

      Log.d("MyAlarmReceiver", "Rescheduled alarm for " + rescheduleTime);
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // A null context leaves no way to reach system services, so the broadcast is ignored.
      if (context != null) {
         Calendar currentCal = Calendar.getInstance();
         // At 18:29 the check goes ahead; at 18:30 or later the alarm is cancelled and not
         // rescheduled.
         int hour = currentCal.get(Calendar.HOUR_OF_DAY);
         if (hour > 18 || currentCal.get(Calendar.HOUR_OF_DAY) == 18 && currentCal.get(Calendar.MINUTE) >= 30) {
            Log.d("MyAlarmReceiver", "Alarm time is past 18:30. Cancelling and not rescheduling.");
            ArrayList<Integer> cancelTaskIds;
            if (intent != null) {
               cancelTaskIds = intent.getIntegerArrayListExtra("EXTRA_TASK_IDS");
            } else {
               cancelTaskIds = null;
            }

            if (cancelTaskIds != null) {
               // Integer lists with equal elements in the same order have equal hashCodes, so this
               // matches the request code rescheduleAlarm used for the list.
               cancelAlarm(context, cancelTaskIds.hashCode());
            }

         } else {
            Collection taskIds;
            if (intent != null) {
               taskIds = intent.getIntegerArrayListExtra("EXTRA_TASK_IDS");
            } else {
               taskIds = null;
            }

            // A missing or empty list starts no check, and no new alarm is scheduled from here.
            if (taskIds != null && !taskIds.isEmpty()) {
               AlarmStatusCheck task = new AlarmStatusCheck(context, taskIds, this);
               BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
            } else {
               Log.e("MyAlarmReceiver", "No task IDs provided. Cannot check status.");
            }
         }
      }
   }

   public static void cancelAlarm(Context context, int requestCode) {
      Object systemService = context.getSystemService("alarm");
      AlarmManager alarmManager = (AlarmManager)systemService;
      // FLAG_NO_CREATE returns null instead of creating an intent. Extras are ignored when
      // matching, so a bare intent finds the alarm.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(context, MyAlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
      // A null result means no pending alarm exists for this request code.
      if (pendingIntent != null) {
         alarmManager.cancel(pendingIntent);
         Log.d("AlarmManager", "Alarm with request code " + requestCode + " canceled.");
      } else {
         Log.d("AlarmManager", "Alarm with request code " + requestCode + " was not found.");
      }

   }
}
