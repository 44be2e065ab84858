package app.ui.audit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.h1;

import app.checklist2.MappedFlow;
import app.config.CompanyConfig;
import app.repository.BranchRepository;
import app.repository.UserPreferencesRepository;
import app.sync.AppUtils;
import app.sync.SignalController;
import app.tracking.AnalyticsTracker;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.state.a1_2;
import app.state.n0_2;
import app.state.t0_2;
import app.state.u0_2;
import app.state.x0_2;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * View model for the schedule screen. Every state it exposes is created here and starts as null,
 * false or the shared initial list value.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class ScheduleViewModel extends h1 {

    public final BranchRepository repository;

    public final n0_2 themeFlow;
    public final n0_2 itemsFlow;
    public final n0_2 detailsFlow;
    public final a1_2 loadingMutable;
    public final a1_2 loadingFlow;
    public final a1_2 selectionMutable;
    public final a1_2 selectionFlow;
    public final a1_2 dateMutable;
    public final n0_2 dateFlow;
    public final a1_2 filtersMutable;
    public final n0_2 filtersFlow;

    public ScheduleViewModel(BranchRepository repository, AnalyticsTracker tracker, SignalController signalController) {
        super();
        this.repository = repository;
        a1_2 themeState = gb.l_2.c(CompanyThemeKt.getThemeForCompany(CompanyConfig.CURRENT));
        this.themeFlow = new n0_2(themeState);
        UserPreferencesRepository preferences = (UserPreferencesRepository) tracker;
        MappedFlow settingsFlow = preferences.settingsFlow;
        y2.a_2 scope = androidx.lifecycle.a1_2.g(this);
        t0_2 sharingCompanion = u0_2.Companion;
        x0_2 started = t0_2.a(sharingCompanion, 2);
        fa.y_2 emptyList = fa.y_2.a;
        // itemsFlow and detailsFlow use the same sharing setup and initial value, so both read as
        // empty until their upstream emits.
        this.itemsFlow = gb.l_2.o(settingsFlow, scope, started, emptyList);
        this.detailsFlow = gb.l_2.o(preferences.loginFlow, androidx.lifecycle.a1_2.g(this), t0_2.a(sharingCompanion, 2), emptyList);
        this.loadingMutable = gb.l_2.c(Boolean.FALSE);
        this.loadingFlow = this.loadingMutable;
        // Selection has no default, so readers must handle null.
        this.selectionMutable = gb.l_2.c(null);
        this.selectionFlow = this.selectionMutable;
        this.dateMutable = gb.l_2.c(null);
        this.dateFlow = new n0_2(this.dateMutable);
        this.filtersMutable = gb.l_2.c(emptyList);
        this.filtersFlow = new n0_2(this.filtersMutable);
        // The date string uses the "yyyy-MM-dd" pattern in the device's default locale before
        // AppUtils.todayOrDate receives it.
        DateTimeFormatter formatter = AppUtils.DATE_FORMATTER;
        // Start with today's date
        this.dateMutable.k(null, AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));
    }
}
