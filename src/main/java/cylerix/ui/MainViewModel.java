package cylerix.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import filter.options.ComposeUtils;
import app.checklist.ChecklistDao;
import collections.EmptyList;
import config.CompanyConfig;
import app.repository.TaskRepository;
import app.state.MutableStateFlow;
import app.state.ReadOnlyState;
import app.state.StateFactory;
import app.sync.BaseSyncManager;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.List;

import javax.inject.Inject;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * Holds the screen's UI state. Each mutable flow is exposed through a ReadOnlyState wrapper.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class MainViewModel extends ViewModel {
    public final TaskRepository menuRepository;
    public final ChecklistDao categoryRepository;
    public final BaseSyncManager sessionRepository;
    public final ReadOnlyState themeFlow;
    public final MutableStateFlow screenState;
    public final ReadOnlyState screenStateFlow;
    public final MutableStateFlow loadingState;
    public final ReadOnlyState loadingFlow;
    public final MutableStateFlow errorState;
    public final ReadOnlyState errorFlow;
    public final MutableStateFlow dialogVisibleState;
    public final ReadOnlyState dialogVisibleFlow;
    public final MutableStateFlow saveEnabledState;
    public final ReadOnlyState saveEnabledFlow;
    public final MutableStateFlow refreshingState;
    public final ReadOnlyState refreshingFlow;
    public final MutableStateFlow selectedItemState;
    public final ReadOnlyState selectedItemFlow;
    public final List categoryNames;

    @Inject
    public MainViewModel(TaskRepository menuRepository, ChecklistDao localDataCategoryRepository, BaseSyncManager sessionRepository) {
        // A null dependency throws at construction.
        menuRepository.getClass();
        localDataCategoryRepository.getClass();
        sessionRepository.getClass();
        this.menuRepository = menuRepository;
        this.categoryRepository = localDataCategoryRepository;
        this.sessionRepository = sessionRepository;
        // Only the read-only wrapper of this state is kept, so this class cannot change the theme
        // after construction.
        MutableStateFlow themeState = StateFactory.create(CompanyThemeKt.getThemeForCompany(CompanyConfig.companyName));
        this.themeFlow = new ReadOnlyState(themeState);
        this.screenState = StateFactory.create(EmptyList.INSTANCE);
        this.screenStateFlow = new ReadOnlyState(this.screenState);
        // Flags start false, the error and selected item start null, and the screen state starts
        // as an empty list.
        Boolean bool = Boolean.FALSE;
        this.loadingState = StateFactory.create(bool);
        this.loadingFlow = new ReadOnlyState(this.loadingState);
        this.errorState = StateFactory.create(null);
        this.errorFlow = new ReadOnlyState(this.errorState);
        this.dialogVisibleState = StateFactory.create(bool);
        this.dialogVisibleFlow = new ReadOnlyState(this.dialogVisibleState);
        this.saveEnabledState = StateFactory.create(bool);
        this.saveEnabledFlow = new ReadOnlyState(this.saveEnabledState);
        this.refreshingState = StateFactory.create(bool);
        this.refreshingFlow = new ReadOnlyState(this.refreshingState);
        this.selectedItemState = StateFactory.create(null);
        this.selectedItemFlow = new ReadOnlyState(this.selectedItemState);
        // These strings must match the cases in CategoryItemContent's icon switch exactly.
        // Otherwise those categories get the fallback icon.
        this.categoryNames = ComposeUtils.listOfVarargs(new String[]{"Preparation", "Execution", "Coffee Evaluation", "Recipe Knowledge"});
    }
}
