package sales.dashboard;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a1_2;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.time.YearMonth;

import app.repository.SalesRepository;
import app.state.MutableStateFlow;
import app.state.ReadOnlyState;
import app.state.StateFactory;
import collections.EmptyList;
import collections.EmptySet;
import company.CompanyConfig;
import coroutines.CoroutineLauncher;
import coroutines.Job;
import coroutines.JobBase;
import register.CoroutineBody;
import register.CoroutineContinuation;
import ixnozo.worknestbarista.data.dto.BankDepositTab;
import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import tracking.AnalyticsTracker;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class DepositViewModel extends ViewModel {
    public final MutableStateFlow branchStatsState;
    public final ReadOnlyState branchStats;
    public JobBase loadJob;
    public final MutableStateFlow isDialogOpenState;
    public final ReadOnlyState isDialogOpen;
    public final MutableStateFlow selectedTabState;
    public final ReadOnlyState selectedTab;
    public final MutableStateFlow selectedMonthState;
    public final ReadOnlyState selectedMonth;
    public final MutableStateFlow depositsState;
    public final ReadOnlyState deposits;
    public final MutableStateFlow summaryState;
    public final ReadOnlyState summary;
    public final ReadOnlyState themeState;
    public final MutableStateFlow filtersState;
    public final ReadOnlyState filters;
    public final MutableStateFlow sortState;
    public final ReadOnlyState sorted;
    public final MutableStateFlow searchState;
    public final ReadOnlyState search;
    public final MutableStateFlow statusState;
    public final ReadOnlyState status;
    public final MutableStateFlow loadingState;
    public final ReadOnlyState loading;
    public final MutableStateFlow errorState;
    public final ReadOnlyState error;
    public final MutableStateFlow isLoadingState;
    public final ReadOnlyState isLoading;
    public final SalesRepository repository;
    public final AnalyticsTracker session;

    public DepositViewModel(SalesRepository repository, AnalyticsTracker session) {
        // The null checks run before any state exists, so a missing dependency fails construction
        // at once.
        repository.getClass();
        session.getClass();
        this.repository = repository;
        this.session = session;
        this.isDialogOpenState = StateFactory.create(Boolean.FALSE);
        this.isDialogOpen = new ReadOnlyState(this.isDialogOpenState);
        // The screen opens on the PENDING tab and on the current month taken from the system
        // clock.
        this.selectedTabState = StateFactory.create(BankDepositTab.PENDING);
        this.selectedTab = new ReadOnlyState(this.selectedTabState);
        this.selectedMonthState = StateFactory.create(YearMonth.now());
        this.selectedMonth = new ReadOnlyState(this.selectedMonthState);
        EmptyList emptyList = EmptyList.INSTANCE;
        this.depositsState = StateFactory.create(emptyList);
        this.deposits = new ReadOnlyState(this.depositsState);
        // Several flows start from the one shared EmptyList instance. Set-typed flows start from
        // EmptySet instead.
        this.branchStatsState = StateFactory.create(emptyList);
        this.branchStats = new ReadOnlyState(this.branchStatsState);
        this.summaryState = StateFactory.create(emptyList);
        this.summary = new ReadOnlyState(this.summaryState);
        this.themeState = new ReadOnlyState(StateFactory.create(CompanyThemeKt.getThemeForCompany(CompanyConfig.currentCompany)));
        this.filtersState = StateFactory.create(emptyList);
        this.filters = new ReadOnlyState(this.filtersState);
        this.sortState = StateFactory.create(emptyList);
        this.sorted = new ReadOnlyState(this.sortState);
        this.searchState = StateFactory.create(emptyList);
        this.search = new ReadOnlyState(this.searchState);
        EmptySet emptySet = EmptySet.INSTANCE;
        this.statusState = StateFactory.create(emptySet);
        this.status = new ReadOnlyState(this.statusState);
        this.loadingState = StateFactory.create(emptySet);
        this.loading = new ReadOnlyState(this.loadingState);
        this.errorState = StateFactory.create(emptySet);
        this.error = new ReadOnlyState(this.errorState);
        this.isLoadingState = StateFactory.create(Boolean.FALSE);
        this.isLoading = new ReadOnlyState(this.isLoadingState);
        // A coroutine starts during construction, so every state field must be assigned before
        // this line.
        CoroutineLauncher.launch(a1_2.g(this), null, null, new CoroutineContinuation(this, null, 5), 3);
    }

    /**
     * Only one refresh job is kept. The earlier one is cancelled before the new one starts.
     */
    public final void refreshDeposits() {
        // Cancel any load still running before starting a new one
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        // The job is stored so that the next refresh can cancel it.
        this.loadJob = CoroutineLauncher.launch(a1_2.g(this), null, null, new CoroutineBody(this, null, 6), 3);
    }
}
