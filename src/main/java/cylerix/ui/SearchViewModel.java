/*
 * Holds the search screen's state as flows for Compose: a fixed theme, a list of audit dates, a
 * visibility flag and two query slots. submitSearch is the only writer in this class; it stores
 * the chosen query and makes the screen visible. The repository and signal controller are injected
 * by Hilt and only stored.
 */
package cylerix.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;
import app.analytics.AppType;
import app.repository.TaskRepository;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.sync.SignalController;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.dto.CompanyTheme;
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate;
import java.util.List;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class SearchViewModel extends ViewModel {
    public final TaskRepository menuRepository;
    public final SignalController authRepository;
    public final StateFlow<CompanyTheme> themeFlow;
    public final MutableStateFlow screenState;
    public final StateFlow<List<DisplayableAuditDate>> screenStateFlow;
    public final MutableStateFlow isVisibleState;
    /**
     * Unlike themeFlow and selectedQueryFlow, this field and searchQueryFlow are the mutable flows
     * themselves, not read-only views. Writes through either name change the same state.
     */
    public final MutableStateFlow<Boolean> isVisibleFlow;
    public final MutableStateFlow searchQueryState;
    public final MutableStateFlow<String> searchQueryFlow;
    public final MutableStateFlow selectedQueryState;
    public final StateFlow<String> selectedQueryFlow;

    @Inject
    public SearchViewModel(TaskRepository menuRepository, SignalController authRepository) {
        menuRepository.getClass();
        authRepository.getClass();
        this.menuRepository = menuRepository;
        this.authRepository = authRepository;
        MutableStateFlow themeState = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.themeFlow = FlowKt.asStateFlow(themeState);
        this.screenState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.screenStateFlow = FlowKt.asStateFlow(this.screenState);
        // Visibility starts true, so submitSearch's write leaves it true unless something else has
        // cleared it.
        this.isVisibleState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.isVisibleFlow = this.isVisibleState;
        this.searchQueryState = StateFlowKt.MutableStateFlow(null);
        this.searchQueryFlow = this.searchQueryState;
        this.selectedQueryState = StateFlowKt.MutableStateFlow(null);
        this.selectedQueryFlow = FlowKt.asStateFlow(this.selectedQueryState);
    }

    /**
     * A null query throws NullPointerException before either flow changes. Otherwise
     * selectedQueryState takes the query first, and then isVisibleState becomes true.
     */
    public final void submitSearch(String query) {
        query.getClass();
        MutableStateFlow mutableStateFlow = this.selectedQueryState;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(query);
        Boolean boolValueOf = Boolean.TRUE;
        MutableStateFlow mutableStateFlow2 = this.isVisibleState;
        mutableStateFlow2.getClass();
        mutableStateFlow2.setValue(boolValueOf);
    }
}
