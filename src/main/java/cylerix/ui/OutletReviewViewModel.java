package cylerix.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.checklist2.MappedFlow;
import app.repository.BranchRepository;
import app.repository.UserPreferencesRepository;
import app.sync.AppUtils;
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
 * Screen state for outlet review. Each Source field is wrapped in a new n0_2 and stored in the
 * matching Output field.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class OutletReviewViewModel extends ViewModel {
    public final BranchRepository repository;

    public final n0_2 themeOutput;

    public final n0_2 settingsOutput;

    public final a1_2 outletSource;
    public final n0_2 outletOutput;

    public final a1_2 dateSource;
    public final n0_2 dateOutput;

    public final a1_2 flagSource;
    public final n0_2 flagOutput;

    public final a1_2 selectedSource;
    public final n0_2 selectedOutput;

    public OutletReviewViewModel(BranchRepository branchRepository, AnalyticsTracker appPrefEvent) {
        this.repository = branchRepository;

        // The company is read once, at construction, so a later change to
        // CompanyConfig.currentCompany does not reach this theme.
        a1_2 themeFlow = gb.l_2.c(CompanyThemeKt.getThemeForCompany(CompanyConfig.currentCompany));
        this.themeOutput = new n0_2(themeFlow);

        // The injected tracker must be a UserPreferencesRepository, or construction throws
        // ClassCastException.
        MappedFlow settingsFlow = ((UserPreferencesRepository) appPrefEvent).settingsFlow;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        x0_2 strategy = t0_2.a(u0_2.Companion, 2);
        y_2 emptyList = y_2.a;
        this.settingsOutput = gb.l_2.o(settingsFlow, scope, strategy, emptyList);

        // Starting values: outlet false, date null, flag null, selected y_2.a.
        a1_2 outletFlow = gb.l_2.c(false);
        this.outletSource = outletFlow;
        this.outletOutput = new n0_2(outletFlow);

        a1_2 dateFlow = gb.l_2.c(null);
        this.dateSource = dateFlow;
        this.dateOutput = new n0_2(dateFlow);

        a1_2 flagFlow = gb.l_2.c(null);
        this.flagSource = flagFlow;
        this.flagOutput = new n0_2(flagFlow);

        a1_2 selectedFlow = gb.l_2.c(emptyList);
        this.selectedSource = selectedFlow;
        this.selectedOutput = new n0_2(selectedFlow);

        DateTimeFormatter formatter = AppUtils.dateFormatter;
        // This must run after flagSource is assigned. It seeds the flag with AppUtils.todayOrDate
        // of today's device date in yyyy-MM-dd form.
        this.flagSource.k(null, AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));
    }
}
