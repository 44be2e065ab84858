package pendingdeposit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import collections.EmptyList;

import dagger.hilt.android.lifecycle.HiltViewModel;

import coroutines.CoroutineLauncher;

import app.sales.PendingDepositLoader;

import java.time.YearMonth;

import app.repository.SalesRepository;

import app.state.MutableStateFlow;
import app.state.ReadOnlyState;
import app.state.StateFactory;

import app.sync.SignalController;

import ixnozo.worknestbarista.data.dto.BankDepositTab;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class DepositViewModel extends ViewModel {
    public final SalesRepository repository;
    public final MutableStateFlow selectedTabState;
    public final ReadOnlyState selectedTab;
    public final MutableStateFlow loadingState;
    public final ReadOnlyState loading;
    public final MutableStateFlow selectedIdState;
    public final ReadOnlyState selectedId;
    public final MutableStateFlow monthState;
    public final ReadOnlyState month;
    public final MutableStateFlow itemsState;
    public final ReadOnlyState items;
    public final MutableStateFlow pendingIdState;

    public DepositViewModel(SalesRepository repository, SignalController syncManager) {
        // Both dependencies must be non-null. syncManager is checked but not stored.
        repository.getClass();
        syncManager.getClass();
        this.repository = repository;
        MutableStateFlow tabFlow = StateFactory.create(BankDepositTab.PENDING);
        this.selectedTabState = tabFlow;
        this.selectedTab = new ReadOnlyState(tabFlow);
        MutableStateFlow loadingFlow = StateFactory.create(Boolean.FALSE);
        this.loadingState = loadingFlow;
        this.loading = new ReadOnlyState(loadingFlow);
        MutableStateFlow selectedIdFlow = StateFactory.create(null);
        this.selectedIdState = selectedIdFlow;
        this.selectedId = new ReadOnlyState(selectedIdFlow);
        // Starts at the current month in the system default time zone.
        MutableStateFlow monthFlow = StateFactory.create(YearMonth.now());
        this.monthState = monthFlow;
        this.month = new ReadOnlyState(monthFlow);
        MutableStateFlow itemsFlow = StateFactory.create(EmptyList.INSTANCE);
        this.itemsState = itemsFlow;
        this.items = new ReadOnlyState(itemsFlow);
        // This state has no read-only view. In this class only confirmDeposit reads it.
        this.pendingIdState = StateFactory.create(null);
    }

    /**
     * Does nothing while no pending id is set. Otherwise it starts a PendingDepositLoader for that
     * id in viewModelScope.
     */
    public final void confirmDeposit() {
        Long pendingId = (Long) this.pendingIdState.getValue();
        if (pendingId != null) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PendingDepositLoader(this, pendingId.longValue(), null, 1), 3);
        }
    }

    public final void setSelectedTab(BankDepositTab tab) {
        // A null tab throws here before any state changes.
        tab.getClass();
        MutableStateFlow selectedTabState = this.selectedTabState;
        selectedTabState.updateState(null, tab);
    }
}
