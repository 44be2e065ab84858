/*
 * Holds state for theming, branding, search text and master-data sync. On creation it null-checks
 * and stores its injected dependencies, fixes the BARISTA company theme, and creates writable
 * theme, branding and search states, each paired with a read-only view. It also re-exposes eight
 * sync flows taken from the MasterDataSyncer. Its last step launches LoginSyncCoroutine in
 * viewModelScope with this instance. The two static accessors let code that holds only the view
 * model reach the settings repository and the writable theme state.
 */
package app.login.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import android.app.Application;

import app.repository.UserPreferencesRepository;
import app.checklist.SubmissionSyncStatusConverter;
import app.checklist.SyncStatusConverter2;
import app.checklist2.AppErrorViewModel;
import app.analytics.AppType;
import app.analytics.Environment2;
import app.repository.AuthRepository;
import app.repository.BranchDataRepository;
import app.repository.BranchRepository;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.sync.MasterDataSyncer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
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
    public final UserPreferencesRepository settingsRepository;
    public final AppErrorViewModel syncScheduler;
    public final AppDatabase database;
    public final SubmissionSyncStatusConverter sessionStore;
    public final SyncStatusConverter2 authRepository;
    public final MasterDataSyncer userPreferences;
    public final BranchRepository branchRepository;
    public final BranchDataRepository branchDataRepository;
    public final Environment2 environment;
    public final StateFlow companyTheme;
    /**
     * Writable theme state, starting at EmptyState. themeStateFlow is its read-only view, and
     * getThemeState hands this one out for updates.
     */
    public final MutableStateFlow themeState;
    public final StateFlow themeStateFlow;
    public final MutableStateFlow brandingState;
    public final StateFlow brandingFlow;
    /**
     * Writable search text, starting as the empty string; searchQueryFlow is its read-only view.
     */
    public final MutableStateFlow searchQuery;
    public final StateFlow searchQueryFlow;
    /**
     * The sync flows from here down come straight from the MasterDataSyncer passed in. This class
     * holds them only as read-only StateFlow, so it cannot write them through these references.
     */
    public final StateFlow syncStatus;
    public final StateFlow syncProgress;
    public final StateFlow syncCount;
    public final StateFlow lastSyncTime;
    public final StateFlow branchCount;
    public final StateFlow failedCount;
    public final StateFlow syncing;
    public final StateFlow syncMessage;

    public ThemeViewModel(
            Application application,
            AuthRepository companyRepository,
            UserPreferencesRepository settingsRepository,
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
        // Each getClass() call throws NullPointerException at once if that dependency is null, so
        // a missing injection fails here before any field is assigned.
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
        // The theme is resolved once for AppType.BARISTA. The mutable flow behind it is not kept,
        // so this value never changes while the view model lives.
        this.companyTheme = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA)));
        // themeState and brandingState start from the same idle EmptyState instance but are separate
        // flows; writing one leaves the other untouched.
        EmptyState initialState = EmptyState.INSTANCE;
        this.themeState = StateFlowKt.MutableStateFlow(initialState);
        this.themeStateFlow = FlowKt.asStateFlow(this.themeState);
        this.brandingState = StateFlowKt.MutableStateFlow(initialState);
        this.brandingFlow = FlowKt.asStateFlow(this.brandingState);
        this.searchQuery = StateFlowKt.MutableStateFlow("");
        this.searchQueryFlow = FlowKt.asStateFlow(this.searchQuery);
        // These getters are called once, during construction. The flows they return are kept as
        // they are, so their values change only as the MasterDataSyncer updates them.
        this.syncStatus = userPreferences.getSyncStateReadOnly();
        this.syncProgress = userPreferences.getSyncProgress();
        this.syncCount = userPreferences.getAttemptCount();
        this.lastSyncTime = userPreferences.getCombinedProgress();
        this.branchCount = userPreferences.getBranchCountFlow();
        this.failedCount = userPreferences.getFailedCountFlow();
        this.syncing = userPreferences.isSyncingFlow();
        this.syncMessage = userPreferences.getStatusMessageFlow();
        // Launched last, after every field is set, because LoginSyncCoroutine receives this view
        // model. It runs in viewModelScope, so clearing the view model cancels it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginSyncCoroutine(this, null, 0));
    }

    /**
     * Static accessor that returns the settings repository of the given view model.
     */
    public static final UserPreferencesRepository getApplicationCompany(ThemeViewModel viewModel) {
        return viewModel.settingsRepository;
    }

    /**
     * Returns the writable themeState. Values set on it show up on themeStateFlow, which has no
     * setter of its own.
     */
    public static final MutableStateFlow getThemeState(ThemeViewModel viewModel) {
        return viewModel.themeState;
    }
}
