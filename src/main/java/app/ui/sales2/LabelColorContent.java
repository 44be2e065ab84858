/*
 * Replays SalesTransactionComponents.StatusBadge for a captured label, text color and background
 * color.
 */
package app.ui.sales2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelColorContent implements sa.e_2 {
    public final String label;
    public final int flags;
    public final long backgroundColor;
    public final long textColor;


    public LabelColorContent(String label, long textColor, long backgroundColor, int flags) {
        this.label = label;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags are the captured flags with the low bit set. The changed argument is cast to
        // Integer, but its value is unused.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SalesTransactionComponents.StatusBadge(this.label, this.textColor, this.backgroundColor, composer, updateChangedFlags);
        return ea.v_2.a;
    }

}
