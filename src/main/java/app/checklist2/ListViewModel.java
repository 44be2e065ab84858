package app.checklist2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.repository.UserPreferencesRepository;

import app.sync.SignalController;

import app.tracking.AnalyticsTracker;

import dagger.hilt.android.lifecycle.HiltViewModel;

import coroutines.e0;

import app.state.a1_2;
import app.state.n0_2;
import app.state.t0_2;
import app.state.u0_2;

import register.CoroutineBody;

@StabilityInferred(parameters = 0)
@HiltViewModel
public class ListViewModel extends ViewModel {
    public final AnalyticsTracker analyticsTracker;
    public final SignalController signalController;
    public final a1_2 searchQueryState;
    public final n0_2 searchQuery;
    public final n0_2 signalFlow;
    public final a1_2 errorState;
    public final n0_2 error;
    public final a1_2 loadingState;
    public final n0_2 loading;
    public final n0_2 signalState;
    public final n0_2 mappedState;
    public final n0_2 rawState;

    /**
     * Fields are set in dependency order. The three shared states read repository flows, and the
     * two tasks launch last, after every state exists.
     */
    public ListViewModel(AnalyticsTracker analyticsTracker, SignalController signalController) {
        this.analyticsTracker = analyticsTracker;
        this.signalController = signalController;
        this.searchQueryState = gb.l_2.c(null);
        searchQuery = new n0_2(this.searchQueryState);
        this.signalFlow = signalController.signals;
        errorState = gb.l_2.c(null);
        this.error = new n0_2(errorState);
        loadingState = gb.l_2.c(Boolean.FALSE);
        loading = new n0_2(loadingState);
        // The injected tracker is cast to the repository type. Construction throws
        // ClassCastException if another implementation is supplied.
        UserPreferencesRepository userRepo = (UserPreferencesRepository) analyticsTracker;
        MappedFlow preferencesFlow = userRepo.preferencesFlow;
        y2.a_2 scope = androidx.lifecycle.a1_2.g(this);
        t0_2 companion = u0_2.Companion;
        signalState = gb.l_2.o(preferencesFlow, scope, t0_2.a(companion, 2), null);
        MappedFlow branchesFlow = userRepo.branchesFlow;
        // mappedState wraps branchesFlow in MappedFlow mode 0, while rawState shares the unwrapped
        // branchesFlow.
        mappedState = gb.l_2.o(new MappedFlow(branchesFlow, 0), androidx.lifecycle.a1_2.g(this), t0_2.a(companion, 2), null);
        rawState = gb.l_2.o(branchesFlow, androidx.lifecycle.a1_2.g(this), t0_2.a(companion, 2), null);
        e0.A(androidx.lifecycle.a1_2.g(this), null, null, new ListViewModelTask(this, null, 0), 3);
        e0.A(androidx.lifecycle.a1_2.g(this), null, null, new ListViewModelTask(this, null, 1), 3);
    }

    public final n0_2 getSearchQuery() {
        return searchQuery;
    }

    /**
     * Runs in a launched coroutine, so it returns before any data is refreshed.
     */
    public final void reload() {
        e0.A(androidx.lifecycle.a1_2.g(this), null, null, new CoroutineBody(this, null, 5), 3);
    }

    public final void clearError() {
        errorState.j(null);
    }

    /**
     * Writes the controller's shared active flag, so every observer of that controller sees the
     * reset.
     */
    public final void resetSignal() {
        a1_2 activeState = this.signalController.activeState;
        Boolean valueOf = Boolean.FALSE;
        activeState.k(null, valueOf);
    }
}
