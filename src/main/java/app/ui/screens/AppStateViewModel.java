package app.ui.screens;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;
import app.checklist2.MappedFlow;
import app.config.CompanyConfig;
import app.repository.SalesRepository;
import app.repository.UserPreferencesRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import fa.y_2;

import app.state.a1_2;
import app.state.n0_2;
import app.state.t0_2;
import app.state.u0_2;

import java.time.LocalDate;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * State holders are built once, in the constructor.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public class AppStateViewModel extends ViewModel {
    public final SalesRepository repository;
    public final n0_2 themeFlow;
    public final a1_2 loadingState;
    // Same flow as loadingState, exposed under a second field.
    public final a1_2 loadingStateRef;
    public final a1_2 errorState;
    // Same flow as errorState, exposed under a second field.
    public final a1_2 errorStateRef;
    public final a1_2 dateState;
    public final n0_2 dateFlow;
    public final a1_2 refreshingState;
    public final n0_2 refreshingFlow;
    public final n0_2 uiFlow;
    public final a1_2 itemsState;
    public final n0_2 itemsFlow;

    public AppStateViewModel(SalesRepository repository, AnalyticsTracker analyticsTracker) {
        super();
        this.repository = repository;
        // The theme is fixed from CompanyConfig.company when the view model is created.
        a1_2 themeState = gb.l_2.c(CompanyThemeKt.getThemeForCompany(CompanyConfig.company));
        this.themeFlow = new n0_2(themeState);
        // Loading and refreshing both start as Boolean.FALSE.
        Boolean initial = Boolean.FALSE;
        this.loadingState = gb.l_2.c(initial);
        loadingStateRef = this.loadingState;
        errorState = gb.l_2.c(null);
        errorStateRef = errorState;
        // Taken once, in the system default time zone. The date does not move forward on its own
        // after midnight.
        dateState = gb.l_2.c(LocalDate.now());
        dateFlow = new n0_2(dateState);
        this.refreshingState = gb.l_2.c(initial);
        refreshingFlow = new n0_2(this.refreshingState);
        // The cast throws unless analyticsTracker is a UserPreferencesRepository at runtime.
        MappedFlow items = ((UserPreferencesRepository) analyticsTracker).itemsFlow;
        y2.a_2 scope = androidx.lifecycle.a1_2.g(this);
        gb.x0_2 started = t0_2.a(u0_2.Companion, 2);
        y_2 empty = y_2.a;
        // y_2.a is passed here and also becomes the initial value of itemsState.
        uiFlow = gb.l_2.o(items, scope, started, empty);
        itemsState = gb.l_2.c(empty);
        itemsFlow = new n0_2(itemsState);
    }
}
