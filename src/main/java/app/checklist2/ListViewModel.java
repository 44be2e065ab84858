/*
 * Exposes list-screen state as StateFlows: a search query, the SignalController's signals, an
 * error value that is also read as navigationEvents, a logout-in-progress flag, and three flows
 * built from UserPreferencesRepository. The constructor puts read-only views over the mutable
 * flows and then starts ChecklistSyncJob cases 0 and 1. reload and logout launch cases 2 and 3.
 * Every job runs in viewModelScope, so all of them are cancelled when the view model is cleared.
 */
package app.checklist2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.repository.UserPreferencesRepository;

import app.sync.SignalController;


import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
@HiltViewModel
public class ListViewModel extends ViewModel {
    public final UserPreferencesRepository analyticsTracker;
    public final SignalController signalController;
    public final MutableStateFlow searchQueryState;
    public final StateFlow searchQuery;
    public final StateFlow signalFlow;
    public final MutableStateFlow errorState;
    public final StateFlow navigationEvents;
    public final MutableStateFlow loadingState;
    public final StateFlow isLogoutInProgress;
    public final StateFlow signalState;
    public final StateFlow mappedState;
    public final StateFlow rawState;

    public ListViewModel(UserPreferencesRepository analyticsTracker, SignalController signalController) {
        this.analyticsTracker = analyticsTracker;
        this.signalController = signalController;
        // Starts null. searchQuery is its read-only view, and getSearchQuery returns that view.
        this.searchQueryState = StateFlowKt.MutableStateFlow(null);
        searchQuery = FlowKt.asStateFlow(this.searchQueryState);
        this.signalFlow = signalController.signals;
        errorState = StateFlowKt.MutableStateFlow(null);
        // navigationEvents is the read-only view of errorState, so clearError, which nulls
        // errorState, also empties navigationEvents.
        this.navigationEvents = FlowKt.asStateFlow(errorState);
        loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        isLogoutInProgress = FlowKt.asStateFlow(loadingState);
        UserPreferencesRepository userRepo = (UserPreferencesRepository) analyticsTracker;
        Flow preferencesFlow = userRepo.getPinFlow();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted.Companion companion = SharingStarted.Companion;
        // WhileSubscribed(5000) keeps collecting the pin flow for five seconds after the last
        // subscriber leaves, so a brief resubscription does not restart it. Long.MAX_VALUE keeps
        // the cached value from ever expiring. The value is null until the first emission.
        signalState = FlowKt.stateIn(preferencesFlow, scope, companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
        Flow branchesFlow = userRepo.getBranchesFlow();
        // Maps branchesFlow through MappedFlow with selector 0 and shares it on the same
        // five-second terms. rawState below collects the same branchesFlow unmapped.
        mappedState = FlowKt.stateIn(new MappedFlow(branchesFlow, 0), ViewModelKt.getViewModelScope(this), companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
        // rawState, the signed-in user (userFlow), starts at once, before the logout time's collection
        // below: the item screen's LogoutEffect takes a logout time without a user for an ended session.
        rawState = FlowKt.stateIn(branchesFlow, ViewModelKt.getViewModelScope(this), companion.getEagerly(), null);
        // Launched last, after every field is assigned, because each job is handed this view
        // model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChecklistSyncJob(this, null, 0));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChecklistSyncJob(this, null, 1));
    }

    public final StateFlow getSearchQuery() {
        return searchQuery;
    }

    /**
     * Runs in a launched coroutine, so it returns before any data is refreshed. MainActivity calls
     * it when the device time changes; ChecklistSyncJob case 2 rereads the logout time.
     */
    public final void reload() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChecklistSyncJob(this, null, 2));
    }

    /**
     * Marks the logout as running; ChecklistSyncJob case 3 clears the session and the mark and posts
     * the login screen as the navigation event.
     */
    public final void logout() {
        // Set before the launch, so isLogoutInProgress reads true at once, before the job's first
        // step runs.
        loadingState.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChecklistSyncJob(this, null, 3));
    }

    public final void clearError() {
        errorState.setValue(null);
    }

    public final void resetState() {
        // This view model keeps no copy of the flag. It writes false straight into the
        // controller's activeState.
        MutableStateFlow activeState = this.signalController.activeState;
        Boolean valueOf = Boolean.FALSE;
        activeState.setValue(valueOf);
    }
}
