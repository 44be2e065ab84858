/*
 * Holds schedule state as flows: theme, settings items, login details, branch and branch user
 * lists, loading, selection, date, filters and error text. The settings-derived flows and the
 * login details are shared in the view model scope and collect their sources only while
 * subscribed. The other flows are plain state flows with fixed starting values. At the end, the
 * constructor puts today's date, passed through AppUtils.todayOrDate, into selectedDate and sets
 * dateMutable to an empty list.
 */
package app.ui.audit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.AppType;
import app.repository.BranchRepository;
import app.repository.UserPreferencesRepository;
import app.sync.AppUtils;
import app.sync.SignalController;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.UserDto;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class ScheduleViewModel extends ViewModel {

    public final BranchRepository repository;

    public final StateFlow themeFlow;
    public final StateFlow itemsFlow;
    public final StateFlow detailsFlow;
    public final MutableStateFlow loadingMutable;
    public final MutableStateFlow loadingFlow;
    public final MutableStateFlow selectionMutable;
    public final MutableStateFlow selectionFlow;
    public final MutableStateFlow dateMutable;
    public final StateFlow dateFlow;
    public final MutableStateFlow filtersMutable;
    // Error text of the branch stats load (ChecklistWorkCoroutine mode 4); null when there is none.
    public final MutableStateFlow errorMessage = StateFlowKt.MutableStateFlow(null);
    public final StateFlow filtersFlow;
    /** The selected date (yyyy-MM-dd), the stored branch list and the users listed on those branches. */
    public final MutableStateFlow<String> selectedDate = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<List<BranchDto>> branchList;
    public final StateFlow<List<UserDto>> branchUsers;

    @Inject
    public ScheduleViewModel(BranchRepository repository, UserPreferencesRepository tracker, SignalController signalController) {
        super();
        this.repository = repository;
        MutableStateFlow themeState = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.themeFlow = FlowKt.asStateFlow(themeState);
        UserPreferencesRepository preferences = (UserPreferencesRepository) tracker;
        Flow settingsFlow = preferences.getSettingsFlow();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted.Companion sharingCompanion = SharingStarted.Companion;
        // Upstream collection stops 5000 ms after the last subscriber leaves and restarts with the
        // next one; Long.MAX_VALUE means the cached value is never reset to the initial empty
        // list.
        SharingStarted started = sharingCompanion.WhileSubscribed(5000L, Long.MAX_VALUE);
        List emptyList = CollectionsKt.emptyList();
        // itemsFlow holds an empty list until the settings flow first emits, then whatever that
        // flow emits.
        this.itemsFlow = FlowKt.stateIn(settingsFlow, scope, started, emptyList);
        this.branchList = StoredBranchesKt.storedBranches(settingsFlow, scope);
        // branchUsers is built from this.branchList, so it must come after the line above; if the
        // two lines were swapped, it would receive null.
        this.branchUsers = cylerix.ui.AuditMenuMembersKt.branchUsers(this.branchList, scope);
        // Login details use the same scope and sharing policy and also start as an empty list.
        this.detailsFlow = FlowKt.stateIn(preferences.getLoginFlow(), ViewModelKt.getViewModelScope(this), sharingCompanion.WhileSubscribed(5000L, Long.MAX_VALUE), emptyList);
        this.loadingMutable = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // loadingFlow and selectionFlow are the same objects as their mutable flows, so a write
        // through either name is seen through both; dateFlow and filtersFlow are read-only views.
        this.loadingFlow = this.loadingMutable;
        this.selectionMutable = StateFlowKt.MutableStateFlow(null);
        this.selectionFlow = this.selectionMutable;
        this.dateMutable = StateFlowKt.MutableStateFlow(null);
        this.dateFlow = FlowKt.asStateFlow(this.dateMutable);
        this.filtersMutable = StateFlowKt.MutableStateFlow(emptyList);
        this.filtersFlow = FlowKt.asStateFlow(this.filtersMutable);
        DateTimeFormatter formatter = AppUtils.DATE_FORMATTER;
        // Start with today's date
        this.selectedDate.setValue(AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        // The month's stats start empty until postEvent loads them.
        this.dateMutable.setValue(emptyList);
    }
}
