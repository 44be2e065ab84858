package app.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.sync.MasterDataSyncer;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.repository.DataStoreHolder;
import app.repository.TaskRepository;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;

import app.repository.UserPreferencesRepository;

import app.analytics.FlowType;
import app.sync2.ChecklistSyncLauncher;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.analytics.AppType;

import ixnozo.worknestbarista.background.MyAlarmReceiver;
import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.dto.SyncState;
import ixnozo.worknestbarista.data.dto.UserDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import ixnozo.worknestbarista.data.dto.HomeItemData;

/**
 * Holds theme, sync, syncing, error and alarm state, each exposed through a read-only StateFlow.
 * Building the view model starts collecting the signed-in user right away.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class HomeViewModel extends ViewModel {
    public boolean alarmSet;
    public final Context context;
    public final UserPreferencesRepository repository;
    public final TaskRepository syncRepository;
    public final DataStoreHolder taskRepository;
    public final MasterDataSyncer syncer;
    public final StateFlow themeFlow;
    public final MutableStateFlow themeState;
    public final StateFlow themeStateFlow;
    public final MutableStateFlow syncState;
    public final StateFlow syncStateFlow;
    public final MutableStateFlow syncingState;
    public final StateFlow syncingStateFlow;
    public final MutableStateFlow errorState;
    public final StateFlow errorStateFlow;
    public final MutableStateFlow alarmState;
    public final StateFlow alarmStateFlow;

    public HomeViewModel(Context context, UserPreferencesRepository repository, MasterDataSyncer syncer,
            TaskRepository syncRepository, DataStoreHolder taskRepository) {
        super();
        // Throws before anything is stored if an argument is null.
        context.getClass();
        repository.getClass();
        syncer.getClass();
        syncRepository.getClass();
        taskRepository.getClass();
        this.context = context;
        this.repository = repository;
        this.syncRepository = syncRepository;
        this.taskRepository = taskRepository;
        this.syncer = syncer;
        MutableStateFlow themeMutable = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        themeFlow = FlowKt.asStateFlow(themeMutable);
        themeState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        themeStateFlow = FlowKt.asStateFlow(themeState);
        syncState = StateFlowKt.MutableStateFlow(SyncState.Idle.INSTANCE);
        syncStateFlow = FlowKt.asStateFlow(syncState);
        StateFlowKt.MutableStateFlow("");
        Boolean falseValue = Boolean.FALSE;
        syncingState = StateFlowKt.MutableStateFlow(falseValue);
        syncingStateFlow = FlowKt.asStateFlow(syncingState);
        errorState = StateFlowKt.MutableStateFlow(null);
        errorStateFlow = FlowKt.asStateFlow(errorState);
        alarmState = StateFlowKt.MutableStateFlow(falseValue);
        alarmStateFlow = FlowKt.asStateFlow(alarmState);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeInternetCheckCoroutine(this, null, 0));
    }

    /**
     * Publishes the home items for the user, also when the user is null, and starts the definition
     * sync for a user on FlowType.USER_FLOW.
     */
    public final void onUserState(UserDto user) {
        themeState.setValue(CompanyThemeKt.getHomeItemsForCompany(AppType.BARISTA, user));
        if (user != null && user.getAppFlow() == FlowType.USER_FLOW) {
            ChecklistSyncLauncher.startDefinitionSync(context);
        }
    }

    public static final void scheduleAlarm(HomeViewModel viewModel, Context context, int taskId) {
        // Throws if the system returns no alarm service.
        Object systemService = context.getSystemService("alarm");
        systemService.getClass();
        AlarmManager manager = (AlarmManager) systemService;
        Intent intent = new Intent(context, MyAlarmReceiver.class);
        // The receiver gets the task id as a one-element integer list.
        intent.putExtra("EXTRA_TASK_IDS", new ArrayList((Collection) CollectionsKt.listOf(Integer.valueOf(taskId))));
        // Using taskId as the request code gives each task its own PendingIntent.
        // FLAG_UPDATE_CURRENT makes rescheduling a task replace its extras.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, taskId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Next 18:00, moved to tomorrow when today's has already passed
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Milliseconds keep their current value.
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            // add rolls over into the next month or year. At 19:30 the alarm is set for 18:00
            // tomorrow; at 17:59 it stays at 18:00 today.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        long timeInMillis = calendar.getTimeInMillis();
        // From API 31 exact alarms need permission. Without it an inexact alarm is set, which may
        // fire after 18:00.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms()) {
            Log.w("AlarmScheduler", "Cannot schedule exact alarms. Setting inexact alarm.");
            // Type 0 is RTC_WAKEUP, so the alarm uses wall-clock time and wakes the device.
            manager.set(0, timeInMillis, broadcast);
        } else {
            manager.setExactAndAllowWhileIdle(0, timeInMillis, broadcast);
        }
        Log.d("HomeViewModel", "Alarm set for " + calendar.getTime() + " for task ID: " + taskId);
    }

    /** The company theme. */
    public final StateFlow<Object> getUiState() {
        return themeFlow;
    }

    /** True while a master-data sync runs. */
    public final StateFlow<Boolean> getContentState() {
        return syncingStateFlow;
    }

    /** The home tiles for the signed-in user's groups. */
    public final StateFlow<List<HomeItemData>> getHomeItems() {
        return themeStateFlow;
    }

    /** The last connectivity check's result; null while none is to be shown. */
    public final StateFlow<Boolean> getInternetStatus() {
        return errorStateFlow;
    }

    /** True while the connectivity check runs. */
    public final StateFlow<Boolean> getIsLoading() {
        return alarmStateFlow;
    }

    public final void clearInternetStatus() {
        errorState.setValue(null);
    }

    /** On entering home: sets up the signage alarms once (HomeInternetCheckCoroutine mode 2). */
    public final void updateUserNotLoggedAndToken() {
        if (alarmSet) {
            Log.d("HomeViewModel", "Alarm already set for Outlet User. Skipping.");
        } else {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeInternetCheckCoroutine(this, null, 2));
        }
    }

    /** Runs the master-data sync (HomeInternetCheckCoroutine mode 3). */
    public final void syncMasterData() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeInternetCheckCoroutine(this, null, 3));
    }

    /** Hands the syncer's finished result (Success or Error) on to syncState. */
    public final void updateProgress() {
        Object result = syncer.getSyncStateReadOnly().getValue();
        if (result instanceof SyncState.Success || result instanceof SyncState.Error) {
            syncState.setValue(result);
        }
    }

    /** A finished sync is reported in a toast, and the state goes back to idle. */
    public final void onSyncStateChanged(Context context, Object state) {
        if (state instanceof SyncState.Success) {
            Toast.makeText(context, "Sync complete!", Toast.LENGTH_SHORT).show();
        } else if (state instanceof SyncState.Error) {
            Toast.makeText(context, "Sync failed: " + ((SyncState.Error) state).getMessage(), Toast.LENGTH_LONG).show();
        } else {
            return;
        }
        syncState.setValue(SyncState.Idle.INSTANCE);
        syncingState.setValue(Boolean.FALSE);
    }
}
