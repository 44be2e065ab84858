package cylerix.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.repository.TaskRepository;
import app.sync.MasterDataSyncer;
import config.CompanyConfig;
import app.state.a1_2;
import app.state.n0_2;

import dagger.hilt.android.lifecycle.HiltViewModel;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

/**
 * Holds the theme plus three state pairs. Starting values: dateSource y_2.a, flagSource false,
 * selectedSource null.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class ThemeViewModel extends ViewModel {
    public final n0_2 themeOutput;

    public final a1_2 dateSource;
    public final n0_2 dateOutput;

    public final a1_2 flagSource;
    public final n0_2 flagOutput;

    public final a1_2 selectedSource;
    public final n0_2 selectedOutput;

    public ThemeViewModel(MasterDataSyncer masterDataSyncer, TaskRepository taskRepository) {
        // The company is read once, at construction, and later changes are not picked up.
        a1_2 themeFlow = gb.l_2.c(CompanyThemeKt.getThemeForCompany(CompanyConfig.currentCompany));
        this.themeOutput = new n0_2(themeFlow);

        a1_2 outletFlow = gb.l_2.c(fa.y_2.a);
        this.dateSource = outletFlow;
        this.dateOutput = new n0_2(outletFlow);

        a1_2 branchFlow = gb.l_2.c(false);
        this.flagSource = branchFlow;
        this.flagOutput = new n0_2(branchFlow);

        a1_2 dateFlow = gb.l_2.c(null);
        this.selectedSource = dateFlow;
        this.selectedOutput = new n0_2(dateFlow);
    }
}
