/*
 * Restart block for a dialog composable. It keeps the dialog's arguments and, when Compose invokes
 * it with a Composer, calls the comment dialog for kind 0 or the monthly target dialog for any
 * other kind. It returns Unit in both cases.
 */
package app.camera2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.monthlytarget.MonthlyTargetInputDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContent implements Function2 {

    public final Function0 onDismiss;
    public final Function1 content;
    public final String title;
    public final int kind;
    public final boolean visible;
    public final int changedFlags;

    /**
     * The kind is chosen by the caller; only 0 is distinct, and every other value selects the
     * monthly target dialog.
     */
    public DialogContent(boolean z, Function0 nodeFactory, Function1 valueCallback, String str, int i, int i2) {
        this.kind = i2;
        this.visible = z;
        this.onDismiss = nodeFactory;
        this.content = valueCallback;
        this.title = str;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument Compose passes is not read; only the Composer in the first argument
        // is used.
        switch (this.kind) {
            case 0:
                // The stored flags get their low bit set before updateChangedFlags, so the
                // re-invoked dialog gets the flags it was first called with plus that bit.
                CommentInputDialogKt.CommentInputDialog(this.visible, this.onDismiss, this.content, this.title, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                MonthlyTargetInputDialogKt.MonthlyTargetInputDialog(this.visible, this.onDismiss, this.content, this.title, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
