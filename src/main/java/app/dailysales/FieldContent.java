/*
 * Calls one of three two-field dialog composables with the label, hint and four callbacks captured
 * at construction. Kind 0 gives the input dialog, 1 the edit dialog and any other value the
 * confirm dialog. All three calls pass the same arguments in the same order, so only kind decides
 * which dialog is drawn.
 */
package app.dailysales;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Recomposes one of three two-field dialogs, selected by kind.
public final class FieldContent implements sa.e_2 {
    public final String hint;
    public final sa.c_2 onChange;
    public final sa.c_2 onValueChange;
    public final sa.a_2 onClick;
    public final sa.a_2 onLongClick;
    public final String label;
    public final int flags;
    public final int kind;

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer)changedArg).intValue();
        // Only the composer argument is read. The flags passed on are the captured ones with bit 0
        // set, which the composer treats as a forced run, so the dialog executes even when its
        // arguments compare equal.
        final Composer result = (Composer)composer;
        switch (this.kind) {
            case 0: {
                SalesViewComposablesKt.TwoFieldInputDialog((String)this.label, (sa.c_2)this.onChange, (String)this.hint, (sa.c_2)this.onValueChange, (sa.a_2)this.onClick, (sa.a_2)this.onLongClick, (Composer)result, (int) RecomposeScopeImplKt.updateChangedFlags((int)(this.flags | 0x1)));
                break;
            }case 1: {
                SalesViewComposablesKt.TwoFieldEditDialog((String)this.label, (sa.c_2)this.onChange, (String)this.hint, (sa.c_2)this.onValueChange, (sa.a_2)this.onClick, (sa.a_2)this.onLongClick, (Composer)result, (int) RecomposeScopeImplKt.updateChangedFlags((int)(this.flags | 0x1)));
                break;
            }default: {
                SalesViewComposablesKt.TwoFieldConfirmDialog((String)this.label, (sa.c_2)this.onChange, (String)this.hint, (sa.c_2)this.onValueChange, (sa.a_2)this.onClick, (sa.a_2)this.onLongClick, (Composer)result, (int) RecomposeScopeImplKt.updateChangedFlags((int)(this.flags | 0x1)));
            }
        }
        return ea.v_2.a;
    }

    /**
     * Parameter order is label, onChange, hint, onValueChange, onClick, onLongClick, flags, kind.
     * The two sa.c_2 callbacks share a type, as do the two sa.a_2 callbacks, so a swapped pair
     * compiles without error.
     */
    public FieldContent(final String label, final sa.c_2 onChange, final String hint, final sa.c_2 onValueChange, final sa.a_2 onClick, final sa.a_2 onLongClick, final int flags, final int kind) {
        this.kind = kind;
        this.label = label;
        this.onChange = onChange;
        this.hint = hint;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }
}
