/*
 * Renders a metric card in Compose: an 8 dp rounded Card with the warning colour as background and
 * 1 dp elevation, whose body is a remembered composable lambda built around the given annotated
 * text. The function follows the restart-group protocol: it reads the caller's changed mask, asks
 * the composer about any argument the caller left undecided, skips the body when nothing changed,
 * and registers a restart lambda so the runtime can run it again with the same text, modifier and
 * flags.
 */
package sales.dashboard;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.Dp;

import app.theme.AppColors;
import coroutines.ContentLambda;
import ixnozo.worknestbarista.R;

public abstract class BillMetricItemKt {

    public static final void BillMetricItem(
            final AnnotatedString text,
            Modifier modifier,
            Composer $composer,
            final int changed) {

        Composer $composer2 = $composer.startRestartGroup(1057301714);

        int $dirty;
        // Each input owns a two-bit slot in the changed mask; a zero slot means the caller did not
        // know, so the composer compares the value itself (4 means changed, 2 means same). The
        // string literal takes the first slot, mask 6.
        if ((changed & 6) == 0) {
            $dirty = ($composer2.changed("Per Bill Value") ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }

        // The text uses the slot under mask 48, and OR-ing 384 sets both bits of the third slot so
        // it is treated as settled without asking the composer.
        int $dirty1 = ((changed & 48) == 0 ? $dirty | ($composer2.changed(text) ? 32 : 16) : $dirty) | 384;

        if ((changed & 3072) == 0) {
            $dirty1 |= $composer2.changed(R.mipmap.no_of_bills) ? 2048 : 1024;
        }

        if ((changed & 24576) == 0) {
            $dirty1 |= $composer2.changed(modifier) ? 16384 : 8192;
        }

        // 9363 keeps the low bit of each slot plus the force bit 1; when all five slots report
        // same the masked value is 2|16|128|1024|8192 = 9362 and the body is skipped.
        if ($composer2.shouldExecute(($dirty1 & 9363) != 9362, $dirty1 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1057301714, $dirty1, -1,
                        "ixnozo.worknestbarista.ui.features.sales.dashboard.BillMetricItem (BillMetricItem.kt:37)");
            }

            RoundedCornerShape cardShape =
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                            Dp.constructor_impl(8)
                    );

            CardDefaults cardDefaults = CardDefaults.INSTANCE;
            long background = AppColors.getWarning();
            int stable = CardDefaults.$stable;
            // Shifting right by 12 and masking with 14 moves the modifier slot (mask 24576) down
            // to Card's first slot, e.g. 16384 >> 12 = 4 for changed.
            CardKt.Card(

                    modifier, cardShape,
                    cardDefaults.cardColors_ro_MJ88(background, 0L, 0L, 0L, $composer2, stable << 12 | 6, 14),
                    cardDefaults.cardElevation_aqJV_2Y(Dp.constructor_impl(1), 0.0F, 0.0F, 0.0F,
                            0.0F, 0.0F, $composer2, stable << 18 | 6, 62),
                    null,
                    ComposableLambdaKt.rememberComposableLambda(1990220064, true, new ContentLambda(text, 2), $composer2, 54)

                    ,
                    $composer2, 0x30000 | $dirty1 >> 12 & 14, 16
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // The runtime returns a scope only when it may need to rerun this call; the lambda carries
        // the text, modifier and original changed flags.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new androidx.compose.animation.core.l_2(text, modifier, changed, 11));
        }
    }
}
