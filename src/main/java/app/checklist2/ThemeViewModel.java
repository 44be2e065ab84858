package app.checklist2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.analytics.Environment2;

import app.config.CompanyConfig;

import app.errors.ErrorReporter;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.state.a1_2;
import app.state.n0_2;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class ThemeViewModel extends ViewModel {
    public final n0_2 theme;
    public final a1_2 environmentLabel;

    public ThemeViewModel(Environment2 environment2) {
        this.theme = new n0_2(gb.l_2.c(CompanyThemeKt.getThemeForCompany(CompanyConfig.config)));
        this.environmentLabel = gb.l_2.c(null);
        String str = null;
        // Ordinal 0 gives DEV, 1 gives UAT, and 2 leaves the label null. Any other ordinal is
        // reported as unreachable.
        int ordinal = environment2.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    ErrorReporter.reportUnreachable();
                    // If reporting returns, throw null raises NullPointerException, so
                    // construction never finishes for an unknown environment.
                    throw null;
                }
            } else {
                str = "UAT";
            }
        } else {
            str = "DEV";
        }
        this.environmentLabel.j(str);
    }
}
