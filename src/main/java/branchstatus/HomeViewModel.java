/*
 * View model that holds the state of a branch screen: a theme, a list of branch category stats, a
 * loading flag, an error value and a date. Each value lives in a MutableStateFlow created in the
 * constructor. The list and the date are also exposed as read-only StateFlows, while loadingFlow
 * and errorFlow are the mutable flows themselves.
 */
package branchstatus;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.analytics.AppType;
import app.repository.BranchRepository;
import app.sync.AppUtils;
import app.sync.SignalController;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ixnozo.worknestbarista.data.dto.BranchCategoryStats;
import ixnozo.worknestbarista.data.dto.CompanyTheme;
import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * Built by Hilt. The theme is looked up once, for AppType.BARISTA at construction time, so
 * later changes to that value do not reach themeFlow.
 */
@HiltViewModel
@StabilityInferred(parameters = 0)
public final class HomeViewModel extends ViewModel {

    public final BranchRepository companyRepository;
    public final SignalController authRepository;
    public final StateFlow<CompanyTheme> themeFlow;
    /**
     * Starts as an empty list, and nothing in this class writes to it after construction.
     */
    public final MutableStateFlow<List<BranchCategoryStats>> itemsState;
    public final StateFlow itemsFlow;
    /**
     * Starts false. loadingFlow is the same object, so a write through either one is seen through
     * both.
     */
    public final MutableStateFlow loadingState;
    public final MutableStateFlow loadingFlow;
    /**
     * Starts null and carries no declared element type; errorFlow is the same object.
     */
    public final MutableStateFlow errorState;
    public final MutableStateFlow errorFlow;
    /**
     * Null only between its creation and the setValue at the end of the constructor, so any
     * collector sees the seeded date first.
     */
    public final MutableStateFlow dateState;
    public final StateFlow<String> dateFlow;

    @Inject
    public HomeViewModel(BranchRepository companyRepository, SignalController authRepository) {
        this.companyRepository = companyRepository;
        this.authRepository = authRepository;
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.themeFlow = FlowKt.asStateFlow(mutableStateFlow);
        MutableStateFlow listState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.itemsState = listState;
        this.itemsFlow =  FlowKt.asStateFlow(listState);
        MutableStateFlow booleanState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingState = booleanState;
        this.loadingFlow =booleanState;
        MutableStateFlow currentState = StateFlowKt.MutableStateFlow(null);
        this.errorState = currentState;
        this.errorFlow = currentState;
        MutableStateFlow dateState = StateFlowKt.MutableStateFlow(null);
        this.dateState = dateState;
        this.dateFlow =FlowKt.asStateFlow(dateState);
        DateTimeFormatter formatter = AppUtils.DATE_FORMATTER;
        // Seeds the date with today's date as "yyyy-MM-dd" with Latin digits, then passes it
        // through AppUtils.todayOrDate.
        dateState.setValue(AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
    }
}
