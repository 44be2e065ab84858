package app.ui.audit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.AnalyticsTracker;
import app.collections.EmptyList;
import app.config.CompanyConfig;
import app.repository.BranchRepository;
import app.repository.UserPreferencesRepository;
import app.state.MutableStateFlow;
import app.state.ReadOnlyState;
import app.state.SharingStarted;
import app.state.SharingStartedCompanion;
import app.state.StateFactory;
import app.sync.AppUtils;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

@HiltViewModel
@StabilityInferred(
        parameters = 0
)
public final class TordaRaViewModel extends ViewModel {
    public final BranchRepository branchRepository;
    public final ReadOnlyState themeState;
    public final ReadOnlyState branchStatusState;
    public final MutableStateFlow loadingState;
    public final ReadOnlyState loadingFlow;
    public final MutableStateFlow dateState;
    public final ReadOnlyState dateFlow;
    public final MutableStateFlow errorState;
    public final ReadOnlyState errorFlow;
    public final MutableStateFlow filterState;
    public final ReadOnlyState filterFlow;

    /**
     * analyticsTracker must really be a UserPreferencesRepository. The cast below throws
     * ClassCastException otherwise.
     */
    public TordaRaViewModel(BranchRepository repository, AnalyticsTracker analyticsTracker) {
        super();
        ReadOnlyState stateIn;
        repository.getClass();
        analyticsTracker.getClass();
        this.branchRepository = repository;
        this.themeState = new ReadOnlyState(StateFactory.create(CompanyThemeKt.getThemeForCompany(CompanyConfig.INSTANCE)));
        // settingsFlow is shared in viewModelScope only while subscribed. Readers see the empty
        // list until the first emission arrives.
        stateIn = StateFactory.stateIn(
                ((UserPreferencesRepository) analyticsTracker).settingsFlow,
                ViewModelKt.getViewModelScope(this),
                SharingStartedCompanion.whileSubscribed(
                        SharingStarted.Companion,
                        2
                ),
                EmptyList.INSTANCE
        );
        this.branchStatusState = stateIn;
        this.loadingState = StateFactory.create(Boolean.FALSE);
        this.loadingFlow = new ReadOnlyState(this.loadingState);
        // Date and error states both start null; the error state is seeded below.
        this.dateState = StateFactory.create(null);
        this.dateFlow = new ReadOnlyState(this.dateState);
        this.errorState = StateFactory.create(null);
        this.errorFlow = new ReadOnlyState(this.errorState);
        this.filterState = StateFactory.create(EmptyList.INSTANCE);
        this.filterFlow = new ReadOnlyState(this.filterState);
        DateTimeFormatter formatter = AppUtils.DATE_FORMATTER;
        // compareAndSet from null writes the yyyy-MM-dd date, in the device's default locale, only
        // if nothing has been stored yet. It runs after every state exists.
        this.errorState.compareAndSet(null, AppUtils.todayOrDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));
    }
}
