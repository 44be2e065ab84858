/*
 * Shows a Dialog whose content lambda captures the given SyncProgress, inside a restartable group
 * that Compose can skip or re-run. At the end it registers a restart lambda holding progress and
 * the caller's flags, so this function can recompose on its own.
 */
package app.camera2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import kotlin.jvm.functions.Function0;
import ixnozo.worknestbarista.data.dto.SyncProgress;

public abstract class SyncProgressDialogKt {
    public static final void SyncProgressDialog(final SyncProgress progress, Composer composer, final int i) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(1648139182);
        // If the caller left the progress bits (mask 6) unset, changed() fills them in: 4 means
        // progress differs from the last composition, and 2 means it is the same.
        if ((i & 6) == 0) {
            i2 = i | (composerStartRestartGroup.changed(progress) ? 4 : 2);
        } else {
            i2 = i;
        }
        // The body runs when (i2 & 3) != 2, that is, when progress changed or was not shown to be
        // equal. Otherwise skipToGroupEnd keeps the previous output.
        if (composerStartRestartGroup.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1648139182, i2, -1, "ixnozo.worknestbarista.ui.components.dialog.SyncProgressDialog (SyncProgressDialog.kt:26)");
            }
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // The dismiss callback is created only on the first composition and then stored, so
            // every later recomposition passes the same instance to Dialog.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new androidx.compose.animation.core.o_2(26);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }

            // properties is null and the default mask is 2, so Dialog falls back to its default
            // properties.
            AndroidDialog_androidKt.Dialog(
                    (Function0) objRememberedValue,
                    null,
                    (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1179136773, true, new coroutines.ContentLambda(progress, 4), composerStartRestartGroup, 54),
                    composerStartRestartGroup,
                    390,
                    2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new androidx.compose.animation.core.c_2(progress, i, 6));
        }
    }
}
