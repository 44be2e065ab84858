/*
 * Composable that logs the list of guide photo URLs and, only while the visible flag is set, shows
 * a Dialog whose content is built from the dismiss callback, the URL list, the int argument and
 * the value callback. It follows the Compose changed-flag protocol: it records which arguments
 * changed, skips its body when none did, and registers a restart block so Compose can call it
 * again with the same arguments.
 */
package app.camera2;

import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Dialog that shows the guide photos from the given list of URLs while it is visible.
 */
public abstract class GuideImageDialogKt {

    public static final void showGuideImageDialog(final boolean z, final Function0 nodeFactory, final Function1 valueCallback, int i, final List members, Composer composer, int i2) {
        int i3;
        // getClass() on each callback throws NullPointerException at once if either is null.
        nodeFactory.getClass();
        valueCallback.getClass();
        Composer startRestartGroup = composer.startRestartGroup(-416400610);
        // Each argument has a 3-bit slot in the flags: 0 in a slot means the caller gave no
        // information, so the Composer is asked and the slot becomes 4 (changed) or 2 (same). The
        // slots for the later arguments are shifted left by 3 each, giving 32/16, 256/128,
        // 2048/1024 and 16384/8192.
        if ((i2 & 6) == 0) {
            int changed = startRestartGroup.changed(z) ? 4 : 2;
            i3 = i2;
            i3 |= changed;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= startRestartGroup.changedInstance(nodeFactory) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i3 |= startRestartGroup.changedInstance(valueCallback) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i3 |= startRestartGroup.changed(i) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            i3 |= startRestartGroup.changedInstance(members) ? 16384 : 8192;
        }
        // 9363 masks the force bit plus the "same" bit of all five slots, and 9362 is the value
        // when all five are the same and force is off. Only in that case is the body skipped.
        if (startRestartGroup.shouldExecute((i3 & 9363) != 9362, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-416400610, i3, -1, "ixnozo.worknestbarista.ui.components.dialog.GuideImageDialog (GuideImageDialog.kt:53)");
            }
            // The log is written on every run of the body, even when the dialog is hidden.
            Log.d("GuideImageDialog", "Guide photo urls: " + members);
            if (z) {
                // The two branches use different group keys, so the slot table for the shown
                // dialog is kept apart from that of the hidden state.
                startRestartGroup.startReplaceGroup(-1124494009);
                // The dismiss callback's slot is shifted down by 3 into the Dialog's first slot.
                // The value 432 sets the second and third slots to 6, marking the properties and
                // content as static. The first two properties allow dismissal by back press and by
                // tapping outside.
                AndroidDialog_androidKt.Dialog(nodeFactory, new DialogProperties(true, true, false), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1143406640, true, GuideImageDialogSource.guideImageDialogContent(nodeFactory, members, i, valueCallback), startRestartGroup, 54), startRestartGroup, ((i3 >> 3) & 14) | 432, 0);
            } else {
                startRestartGroup.startReplaceGroup(-1127011612);
            }
            // Closes whichever replace group the branch above opened; both paths must reach it.
            startRestartGroup.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when this scope can't be recomposed on its own, and then no
        // restart block is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new androidx.compose.foundation.l_2(z, nodeFactory, valueCallback, i, members, i2));
        }
    }
}
