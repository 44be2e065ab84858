package app.ui.audit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.AppType;
import app.repository.BranchRepository;
import app.repository.UserPreferencesRepository;
import app.sync.AppUtils;
import app.checklist.sync.ChecklistWorkCoroutine;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.CompanyTheme;
import java.time.YearMonth;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
@StabilityInferred(
        parameters = 0
)
public final class TordaRaViewModel extends ViewModel {
    public final BranchRepository branchRepository;
    public final StateFlow<CompanyTheme> themeState;
    public final StateFlow branchStatusState;
    public final MutableStateFlow loadingState;
    public final StateFlow<Boolean> loadingFlow;
    public final MutableStateFlow<String> dateState;
    public final StateFlow dateFlow;
    public final MutableStateFlow errorState;
    public final StateFlow<String> errorFlow;
    public final MutableStateFlow filterState;
    public final StateFlow<List<ManagerAuditStats>> filterFlow;
    /** The stored branch list (branchStatusState's JSON) as the branches loadManagerStats takes. */
    public final StateFlow<List<BranchDto>> managerListFlow;

    /**
     * analyticsTracker must really be a UserPreferencesRepository. The cast below throws
     * ClassCastException otherwise.
     */
    public TordaRaViewModel(BranchRepository repository, UserPreferencesRepository analyticsTracker) {
        super();
        StateFlow stateIn;
        repository.getClass();
        analyticsTracker.getClass();
        this.branchRepository = repository;
        this.themeState = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA)));
        // settingsFlow is shared in viewModelScope only while subscribed. Readers see the empty
        // list until the first emission arrives.
        stateIn = FlowKt.stateIn(
                ((UserPreferencesRepository) analyticsTracker).getSettingsFlow(),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(
                        5000L,
                        Long.MAX_VALUE
                ),
                CollectionsKt.emptyList()
        );
        this.branchStatusState = stateIn;
        this.managerListFlow = StoredBranchesKt.storedBranches(stateIn, ViewModelKt.getViewModelScope(this));
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingFlow = FlowKt.asStateFlow(this.loadingState);
        // Date and error states both start null; the date state is seeded below.
        this.dateState = StateFlowKt.MutableStateFlow(null);
        this.dateFlow = FlowKt.asStateFlow(this.dateState);
        this.errorState = StateFlowKt.MutableStateFlow(null);
        this.errorFlow = FlowKt.asStateFlow(this.errorState);
        this.filterState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.filterFlow = FlowKt.asStateFlow(this.filterState);
        // compareAndSet from null writes the yyyy-MM-dd date, with ASCII digits (Locale.US), only
        // if nothing has been stored yet. It runs after every state exists.
        this.dateState.compareAndSet(null, AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
    }

    /**
     * The managers' screen asks for the audit counts of date's month in this layer for the area
     * managers of these branches: ChecklistWorkCoroutine's manager stats (mode 2) fill filterState.
     */
    public final void loadManagerStats(int layerId, List branches, String date) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChecklistWorkCoroutine(this, date, branches, layerId, 2));
    }

    /** The screen's date argument (a yyyy-MM-dd date; blank means today) becomes the selected date. */
    public final void loadTasksForTimeSlot(String date) {
        this.dateState.setValue(AppUtils.todayOrDate(date));
    }

    /** A month picked on the screen: its first day becomes the selected date, and the stats follow it. */
    public final void selectMonth(YearMonth month) {
        this.dateState.setValue(month.atDay(1).toString());
    }
}
