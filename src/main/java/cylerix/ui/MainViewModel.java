/*
 * Holds the category screen's state for Compose: each MutableStateFlow is paired with a read-only
 * StateFlow view over the same value, so collectors of a view see every write to its mutable
 * field. Hilt supplies the task repository, checklist DAO and sync manager, and the constructor
 * only stores them and seeds the flows. The mutable fields stay public so helpers such as
 * ResetFlagAction can write them.
 */
package cylerix.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.checklist.ChecklistDao;
import kotlin.collections.CollectionsKt;
import app.analytics.AppType;
import app.repository.TaskRepository;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.sync.BaseSyncManager;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.List;

import javax.inject.Inject;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class MainViewModel extends ViewModel {
    public final TaskRepository menuRepository;
    public final ChecklistDao categoryRepository;
    public final BaseSyncManager sessionRepository;
    public final StateFlow themeFlow;
    public final MutableStateFlow<List<ixnozo.worknestbarista.data.dto.CategoryDto>> screenState;
    public final StateFlow screenStateFlow;
    public final MutableStateFlow<Boolean> loadingState;
    public final StateFlow loadingFlow;
    public final MutableStateFlow errorState;
    public final StateFlow errorFlow;
    public final MutableStateFlow<Boolean> dialogVisibleState;
    public final StateFlow dialogVisibleFlow;
    public final MutableStateFlow<Boolean> saveEnabledState;
    public final StateFlow saveEnabledFlow;
    public final MutableStateFlow<Boolean> refreshingState;
    public final StateFlow refreshingFlow;
    public final MutableStateFlow selectedItemState;
    public final StateFlow selectedItemFlow;
    public final List categoryNames;

    @Inject
    public MainViewModel(TaskRepository menuRepository, ChecklistDao localDataCategoryRepository, BaseSyncManager sessionRepository) {
        // Each dependency is null-checked through getClass, which throws NullPointerException
        // before any field is set.
        menuRepository.getClass();
        localDataCategoryRepository.getClass();
        sessionRepository.getClass();
        this.menuRepository = menuRepository;
        this.categoryRepository = localDataCategoryRepository;
        this.sessionRepository = sessionRepository;
        // The theme's mutable flow is kept only as a local, so this class offers no way to change
        // the theme after construction; only themeFlow is exposed.
        MutableStateFlow themeState = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.themeFlow = FlowKt.asStateFlow(themeState);
        // Initial values are an empty category list, every boolean flag set to false, and null for
        // the error and the selected item until something writes them.
        this.screenState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.screenStateFlow = FlowKt.asStateFlow(this.screenState);
        Boolean bool = Boolean.FALSE;
        this.loadingState = StateFlowKt.MutableStateFlow(bool);
        this.loadingFlow = FlowKt.asStateFlow(this.loadingState);
        this.errorState = StateFlowKt.MutableStateFlow(null);
        this.errorFlow = FlowKt.asStateFlow(this.errorState);
        this.dialogVisibleState = StateFlowKt.MutableStateFlow(bool);
        this.dialogVisibleFlow = FlowKt.asStateFlow(this.dialogVisibleState);
        this.saveEnabledState = StateFlowKt.MutableStateFlow(bool);
        this.saveEnabledFlow = FlowKt.asStateFlow(this.saveEnabledState);
        this.refreshingState = StateFlowKt.MutableStateFlow(bool);
        this.refreshingFlow = FlowKt.asStateFlow(this.refreshingState);
        this.selectedItemState = StateFlowKt.MutableStateFlow(null);
        this.selectedItemFlow = FlowKt.asStateFlow(this.selectedItemState);
        // Holds the four category names in a fixed order. The same strings select dedicated icons
        // in CategoryItemContent, so renaming one switches its icon to the fallback.
        this.categoryNames = CollectionsKt.listOf(new String[]{"Preparation", "Execution", "Coffee Evaluation", "Recipe Knowledge"});
    }
}
