/*
 * Fills a button row with either a small white spinner or the white text "Assign Task", depending
 * on a loading flag captured at construction. It takes a RowScope, a Composer and a changed word.
 * The scope is only checked for null. Each branch has its own replace group, so toggling loading
 * swaps the row content.
 */
package ui.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DelegationRowContent implements Function3 {
    /**
     * True shows the progress indicator in place of the label text.
     */
    public final boolean loading;

    public DelegationRowContent(boolean z) {
        this.loading = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Throws NullPointerException when no RowScope is passed. The scope is not used otherwise.
        rowScope.getClass();
        // When shouldExecute returns false, skipToGroupEnd keeps whatever was shown last.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1727749457, intValue, -1, "ixnozo.worknestbarista.ui.components.DelegationDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DelegationDialog.kt:283)");
            }
            if (this.loading) {
                // The two replace groups have different keys, so spinner and label are never
                // patched into each other.
                composer.startReplaceGroup(496057032);
                Modifier.Companion companion = Modifier.Companion_2;
                // Spinner 16 dp square, in white, with a 2 dp stroke.
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(16)), Color.Companion.getWhite_0d7_KjU(), Dp.constructor_impl(2), 0L, 0, composer, 438, 24);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(496393413);
                // Label at 14 sp, medium weight, in AppFonts.robotoFontFamily, with 0.5 sp letter
                // spacing.
                TextKt.Text__4IGK_g("Assign Task", null, Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(14), null, FontWeight.Companion.getMedium(), AppFonts.robotoFontFamily, TextUnitKt.getSp(0.5d), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782982, 0, 130834);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
