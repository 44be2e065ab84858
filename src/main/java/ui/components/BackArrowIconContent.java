/*
 * Draws a 38 dp square back-arrow image with the accessibility text "Back". A flag fixed at
 * construction chooses between a white drawable and a mipmap image. It takes a Composer and a
 * changed word, and skips drawing when shouldExecute returns false.
 */
package ui.components;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ixnozo.worknestbarista.R;

public final class BackArrowIconContent implements Function2 {
    /**
     * True selects R.drawable.nav_back_white and false selects R.mipmap.nav_back.
     */
    public final boolean useWhiteIcon;

    public BackArrowIconContent(boolean z) {
        this.useWhiteIcon = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // When this test fails, skipToGroupEnd keeps the previously drawn image.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(790273533, intValue, -1, "ixnozo.worknestbarista.ui.components.AppTopAppBar.<anonymous>.<anonymous> (AppTopAppBar.kt:106)");
            }
            boolean z = this.useWhiteIcon;
            // The resource id is chosen on each run, so a different flag needs a different
            // instance.
            Painter painterResource = PainterResources_androidKt.painterResource(z ? R.drawable.nav_back_white : R.mipmap.nav_back, composer, 0);
            Modifier size_3ABfNKs = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(38));
            String str = "Back";
            // Image with default alignment, scaling, alpha and colour filter. The "Back" string is
            // its content description.
            ImageKt.Image(painterResource, str, size_3ABfNKs, null, null, 0.0f, null, composer, Painter.$stable | 48 | 384, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
