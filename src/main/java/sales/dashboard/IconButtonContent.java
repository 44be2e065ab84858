/*
 * Renders one of three slot bodies, each wiring the same onClick to a different control. Kind 0
 * draws a top app bar, kind 1 a text button, and any other kind an icon button. Each branch
 * follows the Compose skip-or-run pattern on the changed flags and returns Unit.
 */
package sales.dashboard;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.camera2.ScreenComposables;
import app.drawing.DrawingComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.components.AppTopAppBar;

public final class IconButtonContent implements Function2 {

    /**
     * The callback is passed straight into the chosen control; this class never calls it itself.
     */
    public final Function0 onClick;
    /**
     * 0 and 1 select their own branches; any other value falls to the icon button.
     */
    public final int kind;

    public IconButtonContent(int i, Function0 nodeFactory) {
        this.kind = i;
        this.onClick = nodeFactory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Runs when the low two bits of changed differ from 2 or bit 0 forces a run.
                // Otherwise the group is skipped and the earlier output is kept.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(416368521, changed, -1, "ixnozo.worknestbarista.ui.features.sales.dashboard.FullScreenBranchPickerDialog.<anonymous>.<anonymous> (FullScreenBranchPickerDialog.kt:97)");
                    }
                    // An o_2 of kind 26 is created on the first composition and cached without a
                    // key, so the top bar always receives that one instance.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new androidx.compose.animation.core.o_2(26);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // onClick goes in as the third argument with an empty string as the title. The
                    // cached o_2 instance goes in as the sixth, typed as a Function0.
                    AppTopAppBar.TopBar(null, null, this.onClick, "", null, (Function0) rememberedValue, false, null, true, composer, 807078912, 403);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1259836703, changed, -1, "ixnozo.worknestbarista.ui.components.dialog.MonthPickerDialog.<anonymous> (MonthPickerDialog.kt:147)");
                    }
                    // The text button's content is the shared ScreenComposables.titleContent
                    // lambda, so only onClick varies between instances.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ScreenComposables.titleContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(741979596, changed, -1, "ixnozo.worknestbarista.ui.features.drawing.DrawingScreen.<anonymous>.<anonymous> (DrawingScreen.kt:140)");
                    }
                    // The icon comes from the shared DrawingComposables.iconButtonContent lambda;
                    // onClick is the only per-instance value.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, DrawingComposables.iconButtonContent, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
