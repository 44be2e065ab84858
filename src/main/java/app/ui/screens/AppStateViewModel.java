/*
 * Holds a screen's state as Kotlin state flows, all built once in the constructor: a fixed theme,
 * loading and refreshing flags, an error value, a selected date and two item lists. The mutable
 * flows are public fields, so other code can write them directly, while read-only views wrap most
 * of them for collectors. The preferences settings flow is shared into uiFlow, which stays live
 * while it is being collected.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.AppType;
import app.repository.SalesRepository;
import app.repository.UserPreferencesRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.time.LocalDate;
import java.util.List;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

@StabilityInferred(parameters = 0)
@HiltViewModel
public class AppStateViewModel extends ViewModel {
    public final SalesRepository repository;
    public final StateFlow themeFlow;
    public final MutableStateFlow loadingState;
    // Same flow as loadingState, exposed under a second field.
    public final MutableStateFlow loadingStateRef;
    public final MutableStateFlow errorState;
    // Same flow as errorState, exposed under a second field.
    public final MutableStateFlow errorStateRef;
    public final MutableStateFlow dateState;
    public final StateFlow dateFlow;
    public final MutableStateFlow refreshingState;
    public final StateFlow refreshingFlow;
    public final StateFlow uiFlow;
    public final MutableStateFlow itemsState;
    public final StateFlow itemsFlow;

    public AppStateViewModel(SalesRepository repository, UserPreferencesRepository analyticsTracker) {
        super();
        this.repository = repository;
        // The theme is resolved once for AppType.BARISTA and cannot change afterwards, because
        // themeState is a local and only its read-only view is kept.
        MutableStateFlow themeState = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.themeFlow = FlowKt.asStateFlow(themeState);
        // One Boolean.FALSE is the initial value of both loadingState and refreshingState, but the
        // two flows are separate and change independently.
        Boolean initial = Boolean.FALSE;
        this.loadingState = StateFlowKt.MutableStateFlow(initial);
        loadingStateRef = this.loadingState;
        // Starts as null, with no error set.
        errorState = StateFlowKt.MutableStateFlow(null);
        errorStateRef = errorState;
        // The date is read once, at construction, from the system clock in the default time zone,
        // and it stays that value until something sets dateState.
        dateState = StateFlowKt.MutableStateFlow(LocalDate.now());
        dateFlow = FlowKt.asStateFlow(dateState);
        this.refreshingState = StateFlowKt.MutableStateFlow(initial);
        refreshingFlow = FlowKt.asStateFlow(this.refreshingState);
        Flow items = ((UserPreferencesRepository) analyticsTracker).getSettingsFlow();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // The upstream settings flow keeps running for 5000 ms after the last collector leaves, so
        // a gap of under five seconds between collectors does not restart it. Long.MAX_VALUE means
        // the cached last value never expires.
        SharingStarted started = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        List empty = CollectionsKt.emptyList();
        // The empty list is passed here and also becomes the initial value of itemsState.
        uiFlow = FlowKt.stateIn(items, scope, started, empty);
        itemsState = StateFlowKt.MutableStateFlow(empty);
        itemsFlow = FlowKt.asStateFlow(itemsState);
    }
}
