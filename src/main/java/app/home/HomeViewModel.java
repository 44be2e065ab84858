package app.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.h1;

import app.sync.MasterDataSyncer;

import dagger.hilt.android.lifecycle.HiltViewModel;

import coroutines.CoroutineLauncher;

import app.repository.DataStoreHolder;
import app.repository.TaskRepository;

import app.state.ReadOnlyState;
import app.state.StateFactory;

import fa.y_2;

import analytics.AnalyticsTracker;

import filter.options.ComposeUtils;

import app.state.a1_2;

import config.CompanyConfig;

import ixnozo.worknestbarista.background.MyAlarmReceiver;
import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.dto.SyncState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

/**
 * Holds theme, sync, syncing, error and alarm state, each exposed through a ReadOnlyState wrapper.
 * Building the view model starts an internet check right away.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class HomeViewModel extends h1 {
    public boolean alarmSet;
    public final Context context;
    public final AnalyticsTracker repository;
    public final TaskRepository syncRepository;
    public final DataStoreHolder taskRepository;
    public final ReadOnlyState themeFlow;
    public final a1_2 themeState;
    public final ReadOnlyState themeStateFlow;
    public final a1_2 syncState;
    public final ReadOnlyState syncStateFlow;
    public final a1_2 syncingState;
    public final ReadOnlyState syncingStateFlow;
    public final a1_2 errorState;
    public final ReadOnlyState errorStateFlow;
    public final a1_2 alarmState;
    public final ReadOnlyState alarmStateFlow;

    public HomeViewModel(Context context, AnalyticsTracker repository, MasterDataSyncer syncer,
            TaskRepository syncRepository, DataStoreHolder taskRepository) {
        super();
        // Throws before anything is stored if an argument is null. syncer is checked but not kept.
        context.getClass();
        repository.getClass();
        syncer.getClass();
        syncRepository.getClass();
        taskRepository.getClass();
        this.context = context;
        this.repository = repository;
        this.syncRepository = syncRepository;
        this.taskRepository = taskRepository;
        a1_2 themeMutable = StateFactory.create(CompanyThemeKt.getThemeForCompany(CompanyConfig.INSTANCE));
        themeFlow = new ReadOnlyState(themeMutable);
        themeState = StateFactory.create(y_2.a);
        themeStateFlow = new ReadOnlyState(themeState);
        syncState = StateFactory.create(SyncState.Idle.INSTANCE);
        syncStateFlow = new ReadOnlyState(syncState);
        StateFactory.create("");
        Boolean falseValue = Boolean.FALSE;
        syncingState = StateFactory.create(falseValue);
        syncingStateFlow = new ReadOnlyState(syncingState);
        errorState = StateFactory.create(null);
        errorStateFlow = new ReadOnlyState(errorState);
        alarmState = StateFactory.create(falseValue);
        alarmStateFlow = new ReadOnlyState(alarmState);
        CoroutineLauncher.launch(androidx.lifecycle.a1_2.g(this), null, null, new HomeInternetCheckCoroutine(this, null, 0), 3);
    }

    public static final void scheduleAlarm(HomeViewModel viewModel, Context context, int taskId) {
        // Throws if the system returns no alarm service.
        Object systemService = context.getSystemService("alarm");
        systemService.getClass();
        AlarmManager manager = (AlarmManager) systemService;
        Intent intent = new Intent(context, MyAlarmReceiver.class);
        // The receiver gets the task id as a one-element integer list.
        intent.putExtra("EXTRA_TASK_IDS", new ArrayList((Collection) ComposeUtils.listOfSingle(Integer.valueOf(taskId))));
        // Using taskId as the request code gives each task its own PendingIntent. 201326592 is
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT, so rescheduling a task replaces its extras.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, taskId, intent, 201326592);
        // Next 18:00, moved to tomorrow when today's has already passed
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. Milliseconds keep their current
        // value.
        calendar.set(11, 18);
        calendar.set(12, 0);
        calendar.set(13, 0);
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            // 6 is DAY_OF_YEAR, and add rolls over into the next month or year. At 19:30 the alarm
            // is set for 18:00 tomorrow; at 17:59 it stays at 18:00 today.
            calendar.add(6, 1);
        }
        long timeInMillis = calendar.getTimeInMillis();
        // From API 31 exact alarms need permission. Without it an inexact alarm is set, which may
        // fire after 18:00.
        if (Build.VERSION.SDK_INT >= 31 && !manager.canScheduleExactAlarms()) {
            Log.w("AlarmScheduler", "Cannot schedule exact alarms. Setting inexact alarm.");
            // Type 0 is RTC_WAKEUP, so the alarm uses wall-clock time and wakes the device.
            manager.set(0, timeInMillis, broadcast);
        } else {
            manager.setExactAndAllowWhileIdle(0, timeInMillis, broadcast);
        }
        Log.d("HomeViewModel", "Alarm set for " + calendar.getTime() + " for task ID: " + taskId);
    }
}
