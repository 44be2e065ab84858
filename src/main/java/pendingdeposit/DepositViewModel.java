/*
 * Keeps the bank deposit screen's state in mutable flows, each but one exposed read-only through
 * asStateFlow. They start as tab PENDING, loading false, selected id null, the current month, an
 * empty item list and a null pending id. load stores a branch id as the pending id and calls
 * confirmDeposit, which launches a PendingDepositLoader in the view model scope. That loader gets
 * this view model and the id. setSelectedTab only replaces the tab value that screen collectors
 * observe.
 */
package pendingdeposit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.sales.PendingDepositLoader;

import java.time.YearMonth;
import java.util.List;

import app.repository.SalesRepository;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.sync.SignalController;

import ixnozo.worknestbarista.data.dto.BankDepositTab;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class DepositViewModel extends ViewModel {
    public final SalesRepository repository;
    public final MutableStateFlow selectedTabState;
    public final StateFlow<BankDepositTab> selectedTab;
    public final MutableStateFlow loadingState;
    public final StateFlow<Boolean> loading;
    public final MutableStateFlow selectedIdState;
    public final StateFlow<String> selectedId;
    public final MutableStateFlow<YearMonth> monthState;
    public final StateFlow<YearMonth> month;
    public final MutableStateFlow<List<PendingDepositItem>> itemsState;
    public final StateFlow<List<PendingDepositItem>> items;
    /**
     * Has no read-only view; confirmDeposit reads it as a Long and does nothing while it is null.
     */
    public final MutableStateFlow pendingIdState;

    public DepositViewModel(SalesRepository repository, SignalController syncManager) {
        // Both dependencies are only null-checked here; getClass throws NullPointerException on a
        // missing one, and only the repository is kept.
        repository.getClass();
        syncManager.getClass();
        this.repository = repository;
        MutableStateFlow tabFlow = StateFlowKt.MutableStateFlow(BankDepositTab.PENDING);
        this.selectedTabState = tabFlow;
        this.selectedTab = FlowKt.asStateFlow(tabFlow);
        MutableStateFlow loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingState = loadingFlow;
        this.loading = FlowKt.asStateFlow(loadingFlow);
        MutableStateFlow selectedIdFlow = StateFlowKt.MutableStateFlow(null);
        this.selectedIdState = selectedIdFlow;
        this.selectedId = FlowKt.asStateFlow(selectedIdFlow);
        // Read once from the system clock at construction, so the starting month is the one
        // current when the view model is created.
        MutableStateFlow<YearMonth> monthFlow = StateFlowKt.MutableStateFlow(YearMonth.now());
        this.monthState = monthFlow;
        this.month = FlowKt.asStateFlow(monthFlow);
        MutableStateFlow<List<PendingDepositItem>> itemsFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.itemsState = itemsFlow;
        this.items = FlowKt.asStateFlow(itemsFlow);
        this.pendingIdState = StateFlowKt.MutableStateFlow(null);
    }

    public final void confirmDeposit() {
        Long pendingId = (Long) this.pendingIdState.getValue();
        if (pendingId != null) {
            // A new coroutine is launched on every call, even for the same id, so repeated calls
            // can run loads side by side; the scope cancels them when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PendingDepositLoader(1, this, pendingId.longValue()));
        }
    }

    /**
     * The screen's load for a branch: its id becomes the pending id, then the month's deposits load.
     */
    public final void load(long branchId) {
        // Must precede confirmDeposit, which reads this value; setting an equal id emits nothing,
        // yet the launch still happens.
        this.pendingIdState.setValue(Long.valueOf(branchId));
        confirmDeposit();
    }

    public final void setSelectedTab(BankDepositTab tab) {
        // Fails fast with NullPointerException on a null tab.
        tab.getClass();
        MutableStateFlow selectedTabState = this.selectedTabState;
        selectedTabState.setValue(tab);
    }
}
