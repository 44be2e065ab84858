/*
 * Hilt view model for the bank deposit screen. Each piece of state is a MutableStateFlow paired
 * with a read-only StateFlow view of it, and the typed fields below are those same views under
 * other names. Three list flows back the tabs: branchStats feeds the pending total and count,
 * deposits the deposited pair, and summary the verified pair. Deposit loads go through
 * refreshDeposits, which tracks one load job at a time, and both loadDailyBranchStats and
 * selectMonth end there.
 */
package sales.dashboard;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.time.YearMonth;

import app.repository.SalesRepository;
import app.analytics.AppType;
import app.repository.UserPreferencesRepository;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import register.CoroutineBody;
import register.CoroutineContinuation;
import ixnozo.worknestbarista.data.dto.BankDepositBranchStats;
import ixnozo.worknestbarista.data.dto.BankDepositTab;
import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class DepositViewModel extends ViewModel {
    /**
     * This is the first of the three list flows and backs the pending total and count wired in the
     * constructor.
     */
    public final MutableStateFlow branchStatsState;
    public final StateFlow branchStats;
    /**
     * Job of the latest deposit load; it stays null until the first refresh.
     */
    public Job loadJob;
    public final MutableStateFlow isDialogOpenState;
    public final StateFlow isDialogOpen;
    public final MutableStateFlow selectedTabState;
    public final StateFlow selectedTab;
    public final MutableStateFlow selectedMonthState;
    public final StateFlow selectedMonth;
    public final MutableStateFlow depositsState;
    public final StateFlow deposits;
    public final MutableStateFlow summaryState;
    public final StateFlow summary;
    /**
     * Only a read-only view is kept, and its value, the theme for the BARISTA app type, is set
     * once in the constructor.
     */
    public final StateFlow themeState;
    public final MutableStateFlow filtersState;
    public final StateFlow filters;
    public final MutableStateFlow sortState;
    public final StateFlow sorted;
    public final MutableStateFlow searchState;
    public final StateFlow search;
    public final MutableStateFlow statusState;
    public final StateFlow status;
    public final MutableStateFlow loadingState;
    public final StateFlow loading;
    public final MutableStateFlow errorState;
    public final StateFlow error;
    public final MutableStateFlow isLoadingState;
    public final StateFlow isLoading;
    public final SalesRepository repository;
    // The bank deposit screen's names: each tab's list, the tab, the error, the month picker, and
    // each tab's cash total and sales count.
    public final StateFlow<List<BankDepositBranchStats>> branches;
    public final StateFlow<List<BankDepositBranchStats>> depositedItems;
    public final StateFlow<List<BankDepositBranchStats>> rejectedItems;
    public final StateFlow<BankDepositTab> uiState;
    public final StateFlow<Set<String>> errorMessage;
    public final StateFlow<Boolean> isDatePickerOpen;
    public final StateFlow<Double> pendingTotal;
    public final StateFlow<Double> depositedTotal;
    public final StateFlow<Double> verifiedTotal;
    public final StateFlow<Integer> pendingCount;
    public final StateFlow<Integer> depositedCount;
    public final StateFlow<Integer> verifiedCount;
    public final UserPreferencesRepository session;

    /**
     * Calling getClass on each argument throws NullPointerException for a null dependency before
     * any field is set.
     */
    public DepositViewModel(SalesRepository repository, UserPreferencesRepository session) {
        repository.getClass();
        session.getClass();
        this.repository = repository;
        this.session = session;
        // The dialog flag starts closed and the tab starts on PENDING.
        this.isDialogOpenState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isDialogOpen = FlowKt.asStateFlow(this.isDialogOpenState);
        this.selectedTabState = StateFlowKt.MutableStateFlow(BankDepositTab.PENDING);
        this.selectedTab = FlowKt.asStateFlow(this.selectedTabState);
        // Starts on the current month, read from the system clock.
        this.selectedMonthState = StateFlowKt.MutableStateFlow(YearMonth.now());
        this.selectedMonth = FlowKt.asStateFlow(this.selectedMonthState);
        List emptyList = CollectionsKt.emptyList();
        this.depositsState = StateFlowKt.MutableStateFlow(emptyList);
        this.deposits = FlowKt.asStateFlow(this.depositsState);
        // Several flows start from the one shared empty list. Set-typed flows start from
        // an empty set instead.
        this.branchStatsState = StateFlowKt.MutableStateFlow(emptyList);
        this.branchStats = FlowKt.asStateFlow(this.branchStatsState);
        this.summaryState = StateFlowKt.MutableStateFlow(emptyList);
        this.summary = FlowKt.asStateFlow(this.summaryState);
        this.themeState = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA)));
        this.filtersState = StateFlowKt.MutableStateFlow(emptyList);
        this.filters = FlowKt.asStateFlow(this.filtersState);
        this.sortState = StateFlowKt.MutableStateFlow(emptyList);
        this.sorted = FlowKt.asStateFlow(this.sortState);
        this.searchState = StateFlowKt.MutableStateFlow(emptyList);
        this.search = FlowKt.asStateFlow(this.searchState);
        Set emptySet = SetsKt.emptySet();
        this.statusState = StateFlowKt.MutableStateFlow(emptySet);
        this.status = FlowKt.asStateFlow(this.statusState);
        this.loadingState = StateFlowKt.MutableStateFlow(emptySet);
        this.loading = FlowKt.asStateFlow(this.loadingState);
        this.errorState = StateFlowKt.MutableStateFlow(emptySet);
        this.error = FlowKt.asStateFlow(this.errorState);
        this.isLoadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isLoading = FlowKt.asStateFlow(this.isLoadingState);
        // These casts only retype the existing views, so branches and branchStats are the same
        // object and share every emission. Summary feeds rejectedItems here yet also backs the
        // verified totals below.
        this.branches = (StateFlow) this.branchStats;
        this.depositedItems = (StateFlow) this.deposits;
        this.rejectedItems = (StateFlow) this.summary;
        this.uiState = (StateFlow) this.selectedTab;
        this.errorMessage = (StateFlow) this.error;
        this.isDatePickerOpen = (StateFlow) this.isDialogOpen;
        // totalOf and countOf each take one list flow and viewModelScope, so all six derived
        // values are tied to this view model's scope.
        this.pendingTotal = BankDepositTotalsKt.totalOf(this.branchStats, ViewModelKt.getViewModelScope(this));
        this.depositedTotal = BankDepositTotalsKt.totalOf(this.deposits, ViewModelKt.getViewModelScope(this));
        this.verifiedTotal = BankDepositTotalsKt.totalOf(this.summary, ViewModelKt.getViewModelScope(this));
        this.pendingCount = BankDepositTotalsKt.countOf(this.branchStats, ViewModelKt.getViewModelScope(this));
        this.depositedCount = BankDepositTotalsKt.countOf(this.deposits, ViewModelKt.getViewModelScope(this));
        this.verifiedCount = BankDepositTotalsKt.countOf(this.summary, ViewModelKt.getViewModelScope(this));
        // This start-up coroutine is not stored in loadJob, so refreshDeposits never cancels it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineContinuation(this, null, 5));
    }

    /**
     * Called by selectMonth and loadDailyBranchStats. The launched body is CoroutineBody variant
     * 6, with this view model and two null arguments.
     */
    public final void refreshDeposits() {
        // Cancel any load still running before starting a new one
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        // Keeping the job lets the next call cancel it. Cancellation is cooperative, so an older
        // load's code can still run until it reaches a suspension point.
        this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineBody(this, null, null, 6));
    }

    /** The route's month (yyyy-MM) becomes the selected month, and the deposits load for it. */
    public final void loadDailyBranchStats(String month) {
        // Null or empty input keeps the current month and only reloads. Other text goes to
        // YearMonth.parse, which throws DateTimeParseException for anything outside its format,
        // and nothing here catches it.
        if (month != null && !month.isEmpty()) {
            selectMonth(YearMonth.parse(month));
        } else {
            refreshDeposits();
        }
    }

    /** A month picked: its deposits load. */
    public final void selectMonth(YearMonth month) {
        // The month is stored before the reload starts, so a load that reads selectedMonthState
        // sees the new month.
        this.selectedMonthState.setValue(month);
        refreshDeposits();
    }
}
