/*
 * Holds the outlet review screen's state as StateFlows built in the constructor, and loads manager
 * audit stats on request. The settings flow is shared through stateIn and turned into stored
 * branches. Four MutableStateFlow fields each keep a read-only output view.
 * loadManagerAuditChecklistStats starts a ChecklistWorkCoroutine in viewModelScope and passes it
 * this view model, the date, the branches and the layer id.
 */
package cylerix.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.repository.BranchRepository;
import app.repository.UserPreferencesRepository;
import app.sync.AppUtils;
import app.ui.audit.StoredBranchesKt;
import ixnozo.worknestbarista.data.dto.BranchDto;
import app.analytics.AppType;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.checklist.sync.ChecklistWorkCoroutine;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * Screen state for outlet review. Each Source field is wrapped in a read-only StateFlow and stored in the
 * matching Output field.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class OutletReviewViewModel extends ViewModel {
    public final BranchRepository repository;

    /**
     * Fixed barista theme. Its MutableStateFlow stays local to the constructor, so it never
     * changes.
     */
    public final StateFlow themeOutput;

    public final StateFlow settingsOutput;

    public final MutableStateFlow outletSource;
    public final StateFlow outletOutput;

    public final MutableStateFlow dateSource;
    public final StateFlow dateOutput;

    public final MutableStateFlow flagSource;
    public final StateFlow flagOutput;

    public final MutableStateFlow selectedSource;
    public final StateFlow selectedOutput;
    /** The stored branch list (settingsOutput's JSON) as the branches the managers' stats take. */
    public final StateFlow<List<BranchDto>> branchNames;

    @Inject
    public OutletReviewViewModel(BranchRepository branchRepository, UserPreferencesRepository appPrefEvent) {
        this.repository = branchRepository;

        MutableStateFlow themeFlow = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.themeOutput = FlowKt.asStateFlow(themeFlow);

        Flow settingsFlow = ((UserPreferencesRepository) appPrefEvent).getSettingsFlow();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted strategy = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        List emptyList = CollectionsKt.emptyList();
        // Shared in viewModelScope only while collected, and kept alive 5000 ms after the last
        // collector leaves. The last value is kept without expiry, and the value is an empty list
        // until the first settings emission.
        this.settingsOutput = FlowKt.stateIn(settingsFlow, scope, strategy, emptyList);
        // Built on settingsOutput rather than the raw settings flow used in AuditMenuViewModel, so
        // it starts from the shared value.
        this.branchNames = StoredBranchesKt.storedBranches(this.settingsOutput, scope);

        // Starting values: outlet false, date null, flag null, selected an empty list.
        MutableStateFlow outletFlow = StateFlowKt.MutableStateFlow(false);
        this.outletSource = outletFlow;
        this.outletOutput = FlowKt.asStateFlow(outletFlow);

        MutableStateFlow dateFlow = StateFlowKt.MutableStateFlow(null);
        this.dateSource = dateFlow;
        this.dateOutput = FlowKt.asStateFlow(dateFlow);

        MutableStateFlow flagFlow = StateFlowKt.MutableStateFlow(null);
        this.flagSource = flagFlow;
        this.flagOutput = FlowKt.asStateFlow(flagFlow);

        MutableStateFlow selectedFlow = StateFlowKt.MutableStateFlow(emptyList);
        this.selectedSource = selectedFlow;
        this.selectedOutput = FlowKt.asStateFlow(selectedFlow);

        // flagSource, not dateSource, receives today's yyyy-MM-dd date through
        // AppUtils.todayOrDate, and dateSource stays null. Because this runs before the
        // constructor returns, collectors of flagOutput never see the null start.
        this.flagSource.setValue(AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
    }

    /**
     * The marshall managers' screen asks for the audits of date's month in this layer done by the
     * marshalls of these branches: ChecklistWorkCoroutine's marshall stats (mode 5) fill selectedSource.
     */
    public final void loadManagerAuditChecklistStats(int layerId, List branches, String date) {
        // The coroutine is tied to viewModelScope and ends when the view model is cleared. Each
        // call launches a new one, and nothing here cancels an earlier load.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChecklistWorkCoroutine(this, date, branches, layerId, 5));
    }
}
