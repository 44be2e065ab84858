/*
 * Gives the UI a fixed company theme and an environment label. The theme is the BARISTA theme in a
 * StateFlow that this class never changes. environmentLabel is set once in the constructor from
 * the ordinal of the Environment2 value.
 */
package app.checklist2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.analytics.Environment2;

import app.analytics.AppType;

import kotlin.NoWhenBranchMatchedException;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ixnozo.worknestbarista.data.dto.CompanyThemeKt;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class ThemeViewModel extends ViewModel {
    public final StateFlow theme;
    public final MutableStateFlow environmentLabel;

    public ThemeViewModel(Environment2 environment2) {
        this.theme = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA)));
        this.environmentLabel = StateFlowKt.MutableStateFlow(null);
        String str = null;
        int ordinal = environment2.ordinal();
        // Ordinal 0 gives DEV and 1 gives UAT. Ordinal 2 leaves the label null, so no label is
        // shown.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // An unknown environment throws NoWhenBranchMatchedException, so
                    // construction never finishes for it.
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                str = "UAT";
            }
        } else {
            str = "DEV";
        }
        this.environmentLabel.setValue(str);
    }
}
