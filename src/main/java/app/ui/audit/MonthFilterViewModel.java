package app.ui.audit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.h1;

import app.config.CompanyConfig;
import app.repository.TaskRepository;
import app.sync.AppUtils;
import app.sync.SignalController;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.state.a1_2;
import app.state.n0_2;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class MonthFilterViewModel extends h1 {
    public final TaskRepository repository;
    public final SignalController settingsStore;

    public final n0_2 themeFlow;
    public final a1_2 themeMutable;
    public final n0_2 itemsFlow;
    public final a1_2 loadingMutable;
    public final a1_2 loadingFlow;
    public final a1_2 errorMutable;
    public final a1_2 errorFlow;
    public final a1_2 dateMutable;
    public final n0_2 dateFlow;

    public MonthFilterViewModel(TaskRepository repository, SignalController settingsStore) {
        super();
        this.repository = repository;
        this.settingsStore = settingsStore;
        // As in SettingsViewModel, itemsFlow wraps themeMutable. loadingFlow and errorFlow are the
        // very same objects as their mutable fields.
        this.themeFlow = new n0_2(gb.l_2.c(CompanyThemeKt.getThemeForCompany(CompanyConfig.CURRENT)));
        this.themeMutable = gb.l_2.c(fa.y_2.a);
        this.itemsFlow = new n0_2(this.themeMutable);
        this.loadingMutable = gb.l_2.c(Boolean.FALSE);
        this.loadingFlow = this.loadingMutable;
        this.errorMutable = gb.l_2.c(null);
        this.errorFlow = this.errorMutable;
        this.dateMutable = gb.l_2.c(null);
        this.dateFlow = new n0_2(this.dateMutable);
        // First day of the current month
        Calendar firstOfMonth = Calendar.getInstance();
        // Field 5 is Calendar.DAY_OF_MONTH. Only the day changes, so the year, month and time of
        // day stay current.
        firstOfMonth.set(5, 1);
        DateTimeFormatter formatter = AppUtils.DATE_FORMATTER;
        // The start date is formatted as "yyyy-MM-dd" in the default locale, so it always ends in
        // "-01".
        this.dateMutable.k(null, AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(firstOfMonth.getTime())));
    }
}
