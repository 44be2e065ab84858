package cylerix.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import collections.EmptyList;
import config.CompanyConfig;
import app.repository.TaskRepository;
import app.state.MutableStateFlow;
import app.state.ReadOnlyState;
import app.state.StateFactory;
import app.sync.SignalController;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * Search screen state. The query and visibility fields are exposed as the mutable flows
 * themselves.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class SearchViewModel extends ViewModel {
    public final TaskRepository menuRepository;
    public final SignalController authRepository;
    public final ReadOnlyState themeFlow;
    public final MutableStateFlow screenState;
    public final ReadOnlyState screenStateFlow;
    public final MutableStateFlow isVisibleState;
    public final MutableStateFlow isVisibleFlow;
    public final MutableStateFlow searchQueryState;
    public final MutableStateFlow searchQueryFlow;
    public final MutableStateFlow selectedQueryState;
    public final ReadOnlyState selectedQueryFlow;

    @Inject
    public SearchViewModel(TaskRepository menuRepository, SignalController authRepository) {
        menuRepository.getClass();
        authRepository.getClass();
        this.menuRepository = menuRepository;
        this.authRepository = authRepository;
        MutableStateFlow themeState = StateFactory.create(CompanyThemeKt.getThemeForCompany(CompanyConfig.companyName));
        this.themeFlow = new ReadOnlyState(themeState);
        this.screenState = StateFactory.create(EmptyList.INSTANCE);
        this.screenStateFlow = new ReadOnlyState(this.screenState);
        // The search view starts visible.
        this.isVisibleState = StateFactory.create(Boolean.TRUE);
        // This is the same mutable object as isVisibleState, not a read-only view. A write through
        // either field changes both.
        this.isVisibleFlow = this.isVisibleState;
        this.searchQueryState = StateFactory.create(null);
        // This is the same object as searchQueryState. Its null start value is shared by both
        // fields.
        this.searchQueryFlow = this.searchQueryState;
        this.selectedQueryState = StateFactory.create(null);
        this.selectedQueryFlow = new ReadOnlyState(this.selectedQueryState);
    }

    /**
     * A null query throws before any state changes. The selected query is set before visibility is
     * turned on.
     */
    public final void submitSearch(String query) {
        query.getClass();
        MutableStateFlow mutableStateFlow = this.selectedQueryState;
        mutableStateFlow.getClass();
        mutableStateFlow.updateState(null, query);
        Boolean boolValueOf = Boolean.TRUE;
        MutableStateFlow mutableStateFlow2 = this.isVisibleState;
        mutableStateFlow2.getClass();
        mutableStateFlow2.updateState(null, boolValueOf);
    }
}
