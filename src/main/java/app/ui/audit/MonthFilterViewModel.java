/*
 * View model that holds month filter state as flows: a fixed theme, an audit date list that starts
 * empty, a loading flag, an error text and a selected start date. The constructor sets the start
 * date to the current month's first day, passed through AppUtils.todayOrDate.
 */
package app.ui.audit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.analytics.AppType;
import app.repository.TaskRepository;
import app.sync.AppUtils;
import app.sync.SignalController;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.dto.CompanyTheme;
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate;
import java.util.List;
import javax.inject.Inject;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class MonthFilterViewModel extends ViewModel {
    public final TaskRepository repository;
    public final SignalController settingsStore;

    public final StateFlow<CompanyTheme> themeFlow;
    public final MutableStateFlow themeMutable;
    public final StateFlow<List<DisplayableAuditDate>> itemsFlow;
    public final MutableStateFlow loadingMutable;
    public final MutableStateFlow<Boolean> loadingFlow;
    public final MutableStateFlow errorMutable;
    public final MutableStateFlow<String> errorFlow;
    public final MutableStateFlow dateMutable;
    public final StateFlow<String> dateFlow;

    @Inject
    public MonthFilterViewModel(TaskRepository repository, SignalController settingsStore) {
        super();
        this.repository = repository;
        this.settingsStore = settingsStore;
        // The theme is fixed to the BARISTA company theme at creation; no reference to its mutable
        // flow is kept, so it cannot change later.
        this.themeFlow = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA)));
        // This flow holds the audit date list, starting empty, and itemsFlow exposes it read-only.
        this.themeMutable = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.itemsFlow = FlowKt.asStateFlow(this.themeMutable);
        this.loadingMutable = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // loadingFlow and errorFlow are the same objects as their mutable flows, not read-only
        // views, so a write through either name is seen through both.
        this.loadingFlow = this.loadingMutable;
        this.errorMutable = StateFlowKt.MutableStateFlow(null);
        this.errorFlow = this.errorMutable;
        // Starts null and is replaced in the constructor, so collectors that start after
        // construction see the value set below rather than the null placeholder.
        this.dateMutable = StateFlowKt.MutableStateFlow(null);
        this.dateFlow = FlowKt.asStateFlow(this.dateMutable);
        // First day of the current month
        Calendar firstOfMonth = Calendar.getInstance();
        // Only the day changes, so the year, month and time of day stay current.
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        // The start date is formatted as "yyyy-MM-dd" with Latin digits, so it always ends in
        // "-01".
        this.dateMutable.setValue(AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(firstOfMonth.getTime())));
    }
}
