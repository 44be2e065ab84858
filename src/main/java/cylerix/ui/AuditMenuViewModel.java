package cylerix.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.checklist.ChecklistDao;
import app.checklist2.MappedFlow;
import app.repository.BranchRepository;
import app.repository.TaskRepository;
import app.repository.UserPreferencesRepository;
import app.sync.AppUtils;
import app.sync.BaseSyncManager;
import config.CompanyConfig;
import domain.AnalyticsTracker;
import fa.y_2;
import app.state.a1_2;
import app.state.n0_2;
import app.state.t0_2;
import app.state.u0_2;
import app.state.x0_2;
import kotlinx.coroutines.CoroutineScope;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * Audit menu state. Sync flows come from outletRepository, and each Source field is wrapped in a
 * matching n0_2 output.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class AuditMenuViewModel extends ViewModel {
    public final BranchRepository repository;
    public final BaseSyncManager outletRepository;

    public final n0_2 outletFlow;
    public final n0_2 dateFlow;

    public final n0_2 themeOutput;

    public final a1_2 themeState;
    public final n0_2 themeStateOutput;

    public final n0_2 outletsSource;
    public final n0_2 datesSource;

    public final a1_2 loadingSource;
    public final n0_2 loadingOutput;

    public final a1_2 selectedSource;
    public final n0_2 selectedOutput;

    public final a1_2 dateSource;
    public final n0_2 dateOutput;

    public final a1_2 filterSource;
    public final n0_2 filterOutput;

    public AuditMenuViewModel(BranchRepository branchRepository, AnalyticsTracker appPrefEvent, BaseSyncManager outletRepository, TaskRepository taskRepository, ChecklistDao checklistDao) {
        this.repository = branchRepository;
        this.outletRepository = outletRepository;

        // These are the same objects held by outletRepository. outletFlow is isBranchSyncingFlow
        // and dateFlow is branchSyncProgressFlow.
        this.outletFlow = this.outletRepository.isBranchSyncingFlow;
        this.dateFlow = this.outletRepository.branchSyncProgressFlow;

        a1_2 themeFlow = gb.l_2.c(CompanyThemeKt.getThemeForCompany(CompanyConfig.currentCompany));
        this.themeOutput = new n0_2(themeFlow);

        // Starts false. CyleRixSender passes FALSE to it again after it hands off a route.
        a1_2 themeSyncFlow = gb.l_2.c(false);
        this.themeState = themeSyncFlow;
        this.themeStateOutput = new n0_2(themeSyncFlow);

        // The tracker must be a UserPreferencesRepository, or construction throws
        // ClassCastException.
        MappedFlow settingsFlow = ((UserPreferencesRepository) appPrefEvent).settingsFlow;
        MappedFlow c;
        c = new MappedFlow(settingsFlow, 16);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        t0_2 companion = u0_2.Companion;

        x0_2 strategy = t0_2.a(companion, 2);
        y_2 emptyList = y_2.a;
        this.outletsSource = gb.l_2.o(c, scope, strategy, emptyList);

        // datesSource is built from loginFlow, not settingsFlow. Both outputs start from y_2.a.
        MappedFlow settingsFlowDates = ((UserPreferencesRepository) appPrefEvent).loginFlow;
        MappedFlow i = new MappedFlow(settingsFlowDates, 17);
        CoroutineScope scopeDates = ViewModelKt.getViewModelScope(this);

        x0_2 strategyDates = t0_2.a(companion, 2);
        this.datesSource = gb.l_2.o(i, scopeDates, strategyDates, emptyList);

        // Starts true, so consumers see the loading state until something else changes it.
        a1_2 loadingFlow = gb.l_2.c(true);
        this.loadingSource = loadingFlow;
        this.loadingOutput = new n0_2(loadingFlow);

        // Starts null. CyleRixSender passes null to it after it hands off a route.
        a1_2 selectedFlow = gb.l_2.c(null);
        this.selectedSource = selectedFlow;
        this.selectedOutput = new n0_2(selectedFlow);

        a1_2 dateFlow = gb.l_2.c(null);
        this.dateSource = dateFlow;
        this.dateOutput = new n0_2(dateFlow);

        a1_2 filterFlow = gb.l_2.c(emptyList);
        this.filterSource = filterFlow;
        this.filterOutput = new n0_2(filterFlow);

        DateTimeFormatter formatter = AppUtils.dateFormatter;
        // This must run after dateSource is assigned. It seeds the date with AppUtils.todayOrDate
        // of today's device date in yyyy-MM-dd form.
        this.dateSource.k(null,
                AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));
    }
}
