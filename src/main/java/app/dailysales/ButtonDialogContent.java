/*
 * Calls one of two single-field dialog composables with the title and three callbacks captured at
 * construction. Kind picks the dialog: 0 gives the input dialog and every other value gives the
 * edit dialog.
 */
package app.dailysales;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Recomposes one of two single-field dialogs, selected by kind.
public final class ButtonDialogContent implements sa.e_2 {
    public final String title;
    public final sa.a_2 onDismiss;
    public final sa.c_2 onAction;
    public final sa.a_2 onCancel;
    public final int kind;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer)changedArg).intValue();
        // Only the composer argument is used and the second argument is set aside. The captured
        // changedFlags are passed on with bit 0 set, which the composer reads as a forced run, as
        // in SalesScreenLambda's shouldExecute call.
        final Composer result = (Composer)composer;
        switch (this.kind) {
            case 0: {
                SalesViewComposablesKt.SingleFieldInputDialog((String)this.title, (sa.c_2)this.onAction, (sa.a_2)this.onDismiss, (sa.a_2)this.onCancel, (Composer)result, (int) RecomposeScopeImplKt.updateChangedFlags((int)(this.changedFlags | 0x1)));
                break;
            }default: {
                SalesViewComposablesKt.SingleFieldEditDialog((String)this.title, (sa.c_2)this.onAction, (sa.a_2)this.onDismiss, (sa.a_2)this.onCancel, (Composer)result, (int) RecomposeScopeImplKt.updateChangedFlags((int)(this.changedFlags | 0x1)));
            }
        }
        return ea.v_2.a;
    }

    /**
     * Arguments come in the order title, onAction, onDismiss, onCancel, changedFlags, kind.
     * onDismiss and onCancel share the sa.a_2 type, so swapping them still compiles.
     */
    public ButtonDialogContent(final String title, final sa.c_2 onAction, final sa.a_2 onDismiss, final sa.a_2 onCancel, final int changedFlags, final int kind) {
        this.kind = kind;
        this.title = title;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }
}
