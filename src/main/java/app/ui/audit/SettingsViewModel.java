package app.ui.audit;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.h1;

import app.config.CompanyConfig;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.state.a1_2;
import app.state.n0_2;

import javax.inject.Inject;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class SettingsViewModel extends h1 {

    /**
     * This is a field initializer, so it runs before the constructor body.
     */
    public final n0_2 themeFlow = new n0_2(gb.l_2.c(CompanyThemeKt.getThemeForCompany(CompanyConfig.CURRENT)));
    public final a1_2 themeMutable;
    public final n0_2 itemsFlow;
    public final a1_2 itemsMutable;
    public final n0_2 flagFlow;
    public final a1_2 flagMutable;
    public final n0_2 messageFlow;

    @Inject
    public SettingsViewModel() {
        // Flows pair with states by order, not by name: itemsFlow wraps themeMutable, flagFlow
        // wraps itemsMutable and messageFlow wraps flagMutable.
        themeMutable = gb.l_2.c(fa.y_2.a);
        this.itemsFlow = new n0_2(themeMutable);
        itemsMutable = gb.l_2.c(Boolean.FALSE);
        this.flagFlow = new n0_2(itemsMutable);
        flagMutable = gb.l_2.c(null);
        this.messageFlow = new n0_2(flagMutable);
    }
}
