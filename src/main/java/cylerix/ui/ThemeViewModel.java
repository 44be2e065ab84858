/*
 * Hilt view model that holds a fixed barista theme and three MutableStateFlow fields. Each field
 * is exposed through a read-only StateFlow of the same flow, so writes to a Source appear in its
 * Output.
 */
package cylerix.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.repository.TaskRepository;
import app.sync.MasterDataSyncer;
import app.analytics.AppType;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * Holds the theme plus three state pairs. Starting values: dateSource an empty list, flagSource false,
 * selectedSource null.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class ThemeViewModel extends ViewModel {
    public final StateFlow themeOutput;

    public final MutableStateFlow dateSource;
    public final StateFlow dateOutput;

    public final MutableStateFlow flagSource;
    public final StateFlow flagOutput;

    public final MutableStateFlow selectedSource;
    public final StateFlow selectedOutput;

    @Inject
    public ThemeViewModel(MasterDataSyncer masterDataSyncer, TaskRepository taskRepository) {
        // The theme flow is local to the constructor, so themeOutput never changes.
        MutableStateFlow themeFlow = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.themeOutput = FlowKt.asStateFlow(themeFlow);

        // The local names do not match the fields: outletFlow backs dateSource, branchFlow backs
        // flagSource, and dateFlow backs selectedSource.
        MutableStateFlow outletFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.dateSource = outletFlow;
        this.dateOutput = FlowKt.asStateFlow(outletFlow);

        MutableStateFlow branchFlow = StateFlowKt.MutableStateFlow(false);
        this.flagSource = branchFlow;
        this.flagOutput = FlowKt.asStateFlow(branchFlow);

        MutableStateFlow dateFlow = StateFlowKt.MutableStateFlow(null);
        this.selectedSource = dateFlow;
        this.selectedOutput = FlowKt.asStateFlow(dateFlow);
    }
}
