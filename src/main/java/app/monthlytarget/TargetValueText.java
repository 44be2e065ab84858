/*
 * Composable body for a column that shows the held integer as text with 16 dp padding and 16 sp
 * type, and skips its work when Compose reports nothing has changed.
 */
package app.monthlytarget;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.result.Unit;

import functions.ComposableFunction3;

public final class TargetValueText implements ComposableFunction3 {
    public final int value;

    public TargetValueText(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        scope.getClass();
        // With bits 1 and 16 masked from the changed flags, 16 is the only value that passes
        // false. For example, changed 16 passes false with low bit 0, while 17 passes true with
        // low bit 1.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            // Tracing is reported only while a trace is active, and the start and the end are each
            // checked separately.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1268681998, intValue, -1, "ixnozo.worknestbarista.ui.features.sales.monthlytarget.MonthlyTargetScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MonthlyTargetScreen.kt:259)");
            }
            TextKt.Text__4IGK_g(String.valueOf(this.value), PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)), 0L, TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        // When the body does not run, the group is skipped, so the text emitted before stays as it
        // was.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
