/*
 * Holds the audit menu screen's state for Compose as StateFlows built once in the constructor.
 * Branch sync flags and progress come straight from the injected sync manager. The settings and
 * login preference flows are mapped and shared into list states, and stored branches and their
 * users are derived from the settings flow. The remaining state sits in MutableStateFlow fields,
 * each paired with a read-only view of the same flow, so writes through a Source field show up in
 * its output. CyleRixSender writes themeState and selectedSource after it navigates, and
 * SelectionHandler hands this instance to startBranchSync.
 */
package cylerix.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.checklist.ChecklistDao;
import app.checklist2.MappedFlow;
import app.repository.BranchRepository;
import app.repository.TaskRepository;
import app.repository.UserPreferencesRepository;
import app.sync.AppUtils;
import app.ui.audit.StoredBranchesKt;
import ixnozo.worknestbarista.data.dto.AdhocStatItem;
import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.UserDto;
import java.util.List;
import app.sync.BaseSyncManager;
import app.analytics.AppType;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.CoroutineScope;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * Audit menu state. Sync flows come from outletRepository, and each Source field is wrapped in a
 * matching read-only StateFlow output.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class AuditMenuViewModel extends ViewModel {
    public final BranchRepository repository;
    public final BaseSyncManager outletRepository;

    /**
     * Both come back unchanged from the sync manager, with no stateIn or mapping in between:
     * outletFlow from isBranchSyncingFlow and dateFlow from getBranchSyncProgressFlow.
     */
    public final StateFlow outletFlow;
    public final StateFlow dateFlow;

    /**
     * Fixed to the barista company theme. Its MutableStateFlow lives only in the constructor, so
     * no code here can change it later.
     */
    public final StateFlow themeOutput;

    public final MutableStateFlow themeState;
    public final StateFlow themeStateOutput;

    public final StateFlow outletsSource;
    public final StateFlow datesSource;

    /**
     * Starts true, and the constructor never sets it false.
     */
    public final MutableStateFlow loadingSource;
    public final StateFlow loadingOutput;

    public final MutableStateFlow selectedSource;
    public final StateFlow selectedOutput;

    /**
     * Starts null but is replaced with today's date at the end of the constructor.
     */
    public final MutableStateFlow dateSource;
    public final StateFlow dateOutput;

    /**
     * Starts as the same empty list instance used as the start value of the shared flows.
     */
    public final MutableStateFlow filterSource;
    public final StateFlow filterOutput;
    // Adhoc stats load (ChecklistWorkCoroutine mode 1): the stats list and its error text.
    public final MutableStateFlow<List<AdhocStatItem>> adhocStats = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final MutableStateFlow errorMessage = StateFlowKt.MutableStateFlow(null);
    /** The stored branch list (the settings' JSON) and the users listed on those branches. */
    public final StateFlow<List<BranchDto>> branchList;
    public final StateFlow<List<UserDto>> userList;

    @Inject
    public AuditMenuViewModel(BranchRepository branchRepository, UserPreferencesRepository appPrefEvent, BaseSyncManager outletRepository, TaskRepository taskRepository, ChecklistDao checklistDao) {
        this.repository = branchRepository;
        this.outletRepository = outletRepository;

        this.outletFlow = this.outletRepository.isBranchSyncingFlow();
        this.dateFlow = this.outletRepository.getBranchSyncProgressFlow();

        MutableStateFlow themeFlow = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.themeOutput = FlowKt.asStateFlow(themeFlow);

        // Starts false. CyleRixSender passes FALSE to it again after it hands off a route.
        MutableStateFlow themeSyncFlow = StateFlowKt.MutableStateFlow(false);
        this.themeState = themeSyncFlow;
        this.themeStateOutput = FlowKt.asStateFlow(themeSyncFlow);

        Flow settingsFlow = ((UserPreferencesRepository) appPrefEvent).getSettingsFlow();
        MappedFlow c;
        c = new MappedFlow(settingsFlow, 16);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted.Companion companion = SharingStarted.Companion;

        SharingStarted strategy = companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        java.util.List emptyList = CollectionsKt.emptyList();
        // stateIn runs the mapped flow in viewModelScope only while something collects it. It
        // keeps the flow alive 5000 ms after the last collector leaves, so a brief unsubscribe
        // does not restart it, and it keeps the last value with no expiry. Before the first
        // emission the value is the empty list.
        this.outletsSource = FlowKt.stateIn(c, scope, strategy, emptyList);
        // Takes the raw settings flow, not outletsSource.
        this.branchList = StoredBranchesKt.storedBranches(settingsFlow, scope);
        // Built from branchList, so the users change only when the stored branches do.
        this.userList = AuditMenuMembersKt.branchUsers(this.branchList, scope);

        // datesSource is built from loginFlow, not settingsFlow. Both outputs start from an empty list.
        Flow settingsFlowDates = ((UserPreferencesRepository) appPrefEvent).getLoginFlow();
        MappedFlow i = new MappedFlow(settingsFlowDates, 17);
        CoroutineScope scopeDates = ViewModelKt.getViewModelScope(this);

        SharingStarted strategyDates = companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        this.datesSource = FlowKt.stateIn(i, scopeDates, strategyDates, emptyList);

        MutableStateFlow loadingFlow = StateFlowKt.MutableStateFlow(true);
        this.loadingSource = loadingFlow;
        this.loadingOutput = FlowKt.asStateFlow(loadingFlow);

        // Starts null. CyleRixSender passes null to it after it hands off a route.
        MutableStateFlow selectedFlow = StateFlowKt.MutableStateFlow(null);
        this.selectedSource = selectedFlow;
        this.selectedOutput = FlowKt.asStateFlow(selectedFlow);

        // This local dateFlow is unrelated to the field this.dateFlow, which already holds the
        // sync progress flow.
        MutableStateFlow dateFlow = StateFlowKt.MutableStateFlow(null);
        this.dateSource = dateFlow;
        this.dateOutput = FlowKt.asStateFlow(dateFlow);

        MutableStateFlow filterFlow = StateFlowKt.MutableStateFlow(emptyList);
        this.filterSource = filterFlow;
        this.filterOutput = FlowKt.asStateFlow(filterFlow);

        DateTimeFormatter formatter = AppUtils.DATE_FORMATTER;
        // Today's device date in yyyy-MM-dd form, with Locale.US digits, goes through
        // AppUtils.todayOrDate. Because this runs before the constructor returns, collectors of
        // dateOutput get this value, not the null start.
        this.dateSource.setValue(
                AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
    }
}
