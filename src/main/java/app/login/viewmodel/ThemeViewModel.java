package app.login.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.checklist.SubmissionSyncStatusConverter;
import app.checklist.SyncStatusConverter2;
import app.checklist2.AppErrorViewModel;
import app.config.CompanyConfig;
import app.analytics.Environment2;
import app.repository.AuthRepository;
import app.repository.BranchDataRepository;
import app.repository.BranchRepository;
import app.state.MutableStateFlow;
import app.state.ReadOnlyState;
import app.state.StateFactory;
import app.sync.MasterDataSyncer;
import coroutines.CoroutineLauncher;
import dagger.hilt.android.lifecycle.HiltViewModel;
import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.local.AppDatabase;

@HiltViewModel
@StabilityInferred(
        parameters = 0
)
public final class ThemeViewModel extends ViewModel {
    public final Application application;
    public final AuthRepository companyRepository;
    public final AnalyticsTracker settingsRepository;
    public final AppErrorViewModel syncScheduler;
    public final AppDatabase database;
    public final SubmissionSyncStatusConverter sessionStore;
    public final SyncStatusConverter2 authRepository;
    public final MasterDataSyncer userPreferences;
    public final BranchRepository branchRepository;
    public final BranchDataRepository branchDataRepository;
    public final Environment2 environment;
    public final ReadOnlyState companyTheme;
    public final MutableStateFlow themeState;
    public final ReadOnlyState themeStateFlow;
    public final MutableStateFlow brandingState;
    public final ReadOnlyState brandingFlow;
    public final MutableStateFlow searchQuery;
    public final ReadOnlyState searchQueryFlow;
    public final ReadOnlyState syncStatus;
    public final ReadOnlyState syncProgress;
    public final ReadOnlyState syncCount;
    public final ReadOnlyState lastSyncTime;
    public final ReadOnlyState branchCount;
    public final ReadOnlyState failedCount;
    public final ReadOnlyState syncing;
    public final ReadOnlyState syncMessage;

    public ThemeViewModel(
            Application application,
            AuthRepository companyRepository,
            AnalyticsTracker settingsRepository,
            AppErrorViewModel syncScheduler,
            AppDatabase database,
            SubmissionSyncStatusConverter sessionStore,
            SyncStatusConverter2 authRepository,
            MasterDataSyncer userPreferences,
            BranchRepository branchRepository,
            BranchDataRepository branchDataRepository,
            Environment2 environment
    ) {
        super();
        // Fails fast with NullPointerException on any null dependency, before any field is
        // assigned.
        application.getClass();
        companyRepository.getClass();
        settingsRepository.getClass();
        syncScheduler.getClass();
        database.getClass();
        sessionStore.getClass();
        authRepository.getClass();
        userPreferences.getClass();
        branchRepository.getClass();
        branchDataRepository.getClass();
        environment.getClass();
        this.application = application;
        this.companyRepository = companyRepository;
        this.settingsRepository = settingsRepository;
        this.syncScheduler = syncScheduler;
        this.database = database;
        this.sessionStore = sessionStore;
        this.authRepository = authRepository;
        this.userPreferences = userPreferences;
        this.branchRepository = branchRepository;
        this.branchDataRepository = branchDataRepository;
        this.environment = environment;
        // The theme is resolved once from CompanyConfig. The mutable flow behind it is not kept,
        // so this value never changes while the view model lives.
        this.companyTheme = new ReadOnlyState(StateFactory.create(CompanyThemeKt.getThemeForCompany(CompanyConfig.INSTANCE)));
        // themeState and brandingState start from the same IdleState instance but are separate
        // flows; writing one leaves the other untouched.
        IdleState initialState = IdleState.INSTANCE;
        this.themeState = StateFactory.create(initialState);
        // Each read-only view wraps its mutable flow, so observers see every write made through
        // the mutable field.
        this.themeStateFlow = new ReadOnlyState(this.themeState);
        this.brandingState = StateFactory.create(initialState);
        this.brandingFlow = new ReadOnlyState(this.brandingState);
        this.searchQuery = StateFactory.create("");
        this.searchQueryFlow = new ReadOnlyState(this.searchQuery);
        // These are plain reference assignments of the syncer's own state objects, so they show
        // its updates directly rather than a snapshot.
        this.syncStatus = userPreferences.syncStatus;
        this.syncProgress = userPreferences.syncProgress;
        this.syncCount = userPreferences.syncCount;
        this.lastSyncTime = userPreferences.lastSyncTime;
        this.branchCount = userPreferences.branchCount;
        this.failedCount = userPreferences.failedCount;
        this.syncing = userPreferences.syncing;
        this.syncMessage = userPreferences.syncMessage;
        // Runs in viewModelScope, so the login sync coroutine is cancelled when the view model is
        // cleared. It is launched last so every field is already assigned when it starts.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoginSyncCoroutine(this, null, 0), 3);
    }

    public static final AnalyticsTracker getApplicationCompany(ThemeViewModel viewModel) {
        return viewModel.settingsRepository;
    }

    /**
     * Hands out the writable theme flow. Anything written through it is what themeStateFlow
     * observers see.
     */
    public static final MutableStateFlow getThemeState(ThemeViewModel viewModel) {
        return viewModel.themeState;
    }
}
