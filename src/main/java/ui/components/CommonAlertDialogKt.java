/*
 * Shows a modal alert dialog through Compose's Dialog, after working out which of its nine
 * arguments changed since the last composition and filling in defaults for the six optional ones.
 * The single method records change bits per argument and then either runs the body or skips it.
 * When it runs, it builds the imageLoader object from the local Context, remembers a scroll state,
 * and hands all resolved values to a CommonAlertDialogContent lambda. It then registers a restart
 * lambda so Compose can call the dialog again by itself.
 */
package ui.components;

import android.content.Context;
import android.os.Build;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import java.util.ArrayList;

import app.analytics.MessageType;
import sa.Function0;

public abstract class CommonAlertDialogKt {
    public static final void CommonAlertDialog(Function0 onDismissRequest, MessageType type, String title, String confirmText, String dismissText, Function0 onConfirm, Function0 onDismiss, boolean dismissOnBackPress, boolean dismissOnClickOutside, Composer nextSlot, int changed, int defaults) {
        // These calls throw NullPointerException for a null onDismissRequest or title. A null type
        // fails at type.ordinal() only when the caller left its change bits at zero.
        onDismissRequest.getClass();
        title.getClass();
        Composer startRestartGroup = nextSlot.startRestartGroup(912706151);
        int dirty;
        // Each argument owns a three-bit slot in changed and dirty, starting at bit 1. A zero slot
        // means the caller did not know, so the composer is asked and the slot gets 4 (different)
        // or 2 (same), shifted into place; for example, type in the second slot gets 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changedInstance(onDismissRequest) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(type.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changed(title) ? 256 : 128;
        }
        // Bits 8 to 0x100 of defaults mark the omitted optional arguments, confirmText through
        // dismissOnClickOutside. An omitted argument's slot is filled without calling changed(),
        // because its passed value is replaced below.
        int confirmTextDefault = defaults & 8;
        String confirmLabel;
        if (confirmTextDefault != 0) {
            dirty |= 0xc00;
            confirmLabel = confirmText;
        } else if ((changed & 0xc00) == 0) {
            confirmLabel = confirmText;
            dirty |= startRestartGroup.changed(confirmText) ? 2048 : 1024;
        } else {
            confirmLabel = confirmText;
        }
        int dismissTextDefault = defaults & 0x10;
        String dismissLabel;
        if (dismissTextDefault != 0) {
            dirty |= 0x6000;
            dismissLabel = dismissText;
        } else if ((changed & 0x6000) == 0) {
            dismissLabel = dismissText;
            dirty |= startRestartGroup.changed(dismissText) ? 16384 : 8192;
        } else {
            dismissLabel = dismissText;
        }
        int onConfirmDefault = defaults & 0x20;
        Function0 confirmAction;
        if (onConfirmDefault != 0) {
            dirty |= 0x30000;
            confirmAction = onConfirm;
        } else if ((0x30000 & changed) == 0) {
            confirmAction = onConfirm;
            dirty |= startRestartGroup.changedInstance(onConfirm) ? 131072 : 65536;
        } else {
            confirmAction = onConfirm;
        }
        int onDismissDefault = defaults & 0x40;
        Function0 dismissAction;
        if (onDismissDefault != 0) {
            dirty |= 0x180000;
            dismissAction = onDismiss;
        } else if ((0x180000 & changed) == 0) {
            dismissAction = onDismiss;
            dirty |= startRestartGroup.changedInstance(onDismiss) ? 1048576 : 524288;
        } else {
            dismissAction = onDismiss;
        }
        int backPressDefault = defaults & 0x80;
        if (backPressDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= startRestartGroup.changed(dismissOnBackPress) ? 8388608 : 4194304;
        }
        int clickOutsideDefault = defaults & 0x100;
        if (clickOutsideDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= startRestartGroup.changed(dismissOnClickOutside) ? 67108864 : 33554432;
        }
        boolean clickOutside;
        // The mask keeps bit 0 and the low bit of all nine slots. The result equals 0x2492492 only
        // when every slot reports same and bit 0 is clear, and only then is the body skipped. A
        // restart that ORs 1 into the flags therefore always runs it.
        if (startRestartGroup.shouldExecute((dirty & 0x2492493) != 38347922, dirty & 1)) {
            // Defaults are applied only when the body runs: the confirm label becomes OK, the
            // dismiss label and both actions become null, and both dismissal flags become true.
            if (confirmTextDefault != 0) {
                confirmLabel = "OK";
            }
            if (dismissTextDefault != 0) {
                dismissLabel = null;
            }
            if (onConfirmDefault != 0) {
                confirmAction = null;
            }
            if (onDismissDefault != 0) {
                dismissAction = null;
            }
            if (backPressDefault != 0) {
                dismissOnBackPress = true;
            }
            clickOutside = clickOutsideDefault != 0 ? true : dismissOnClickOutside;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(912706151, dirty, -1, "com.example.storeapp.ui.components.CommonAlertDialog (CommonAlertDialog.kt:60)");
            }
            // The builder is created on every run from LocalContext. Each of the five lists goes
            // through g0.r_2.X into the builder's c field, and only the decoders list can be
            // non-empty.
            n6.j_2 loaderBuilder = new n6.j_2((Context) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            ArrayList interceptors = new ArrayList();
            ArrayList mappers = new ArrayList();
            ArrayList keyers = new ArrayList();
            ArrayList fetchers = new ArrayList();
            ArrayList decoders = new ArrayList();
            // Extra component registered only on API 28 and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                decoders.add(new p6.x_2());
            }
            loaderBuilder.c = new n6.b_2(g0.r_2.X(interceptors), g0.r_2.X(mappers), g0.r_2.X(keyers), g0.r_2.X(fetchers), g0.r_2.X(decoders));
            n6.o_2 imageLoader = loaderBuilder.a();
            ScrollState rememberScrollState = ScrollKt.rememberScrollState(0, startRestartGroup, 0, 1);
            // Only onDismissRequest's change bits (dirty & 0xe) are forwarded, because
            // onDismissRequest is also Dialog's first parameter.
            AndroidDialog_androidKt.Dialog(onDismissRequest, new DialogProperties(dismissOnBackPress, clickOutside, false, 4, null),
                    ComposableLambdaKt.rememberComposableLambda(-1810861890, true,
                    new CommonAlertDialogContent(rememberScrollState, type, imageLoader, dismissLabel, confirmAction, dismissAction, confirmLabel, onDismissRequest, title), startRestartGroup, 54), startRestartGroup, dirty & 0xe | 0x180, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            clickOutside = dismissOnClickOutside;
        }
        // When Compose gives a restart scope, c_2 keeps the resolved arguments together with the
        // original changed and defaults masks, so any omitted arguments are resolved again on
        // restart.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new androidx.compose.foundation.lazy.c_2(onDismissRequest, type, title, confirmLabel, dismissLabel, confirmAction, dismissAction, dismissOnBackPress, clickOutside, changed, defaults));
        }
    }
}
