/*
 * Composable content body called with an item, a Composer and change flags, which renders from one
 * State. Kind 0 shows the state's string as an error message in the theme's error colour. Any
 * other kind passes the state, as a SalesDashboardUiState, to SalesTrendsContent. Both paths may
 * skip their work and keep their earlier output.
 */
package app.ui.screens;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.text.MessageFormatter;

import app.result.v_2;

import sales.dashboard.SalesTrendsContentKt;

import ixnozo.worknestbarista.data.dto.SalesDashboardUiState;

public final class ScreenContentLambda2 implements sa.f_2 {
    // Selects which composable body runs: 0 = branches error text, otherwise dashboard trends.
    public final int kind;
    public final State state;

    public ScreenContentLambda2(State state, int kind2) {
        this.kind = kind2;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (this.kind) {
            case 0:
                // (intValue & 17) != 16 is false only when bit 4 is set and bit 0 is clear, for
                // example with 16 or 18. In that case the composer may skip the body; 0 or 17
                // always pass true.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    // Tracing calls come in pairs: traceEventEnd runs only under the same
                    // isTraceInProgress check as the start.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1021720100, intValue, -1, "ixnozo.worknestbarista.ui.features.sales.branches.SalesBranchesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SalesBranchesScreen.kt:263)");
                    }
                    // The state is read during composition, so a new value recomposes this text.
                    // The cast throws if the state holds a value that is not a String.
                    TextKt.Text__4IGK_g(MessageFormatter.concat("Error: ", (String) this.state.getValue()), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd keeps this group's previous output when the body does not
                    // run.
                    composer.skipToGroupEnd();
                }
                break;
            default:
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1767257044, intValue, -1, "ixnozo.worknestbarista.ui.features.sales.dashboard.SalesDashboardScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SalesDashboardScreen.kt:247)");
                    }
                    // Reading the state here ties recomposition of this content to changes in it.
                    SalesTrendsContentKt.SalesTrendsContent((SalesDashboardUiState) this.state.getValue(), composer, SalesDashboardUiState.$stable);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return v_2.a;
    }
}
