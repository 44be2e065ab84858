/*
 * Holds the arguments of one SalesTransactionComponents.BaseBillCard call so that invoke can
 * compose that card again, with the same onClick, color, modifier, content and mask, under
 * whatever composer it is handed.
 */
package app.ui.sales2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ActionContainer implements sa.e_2 {
    public final long color;
    public final sa.e_2 content;
    public final int flags;
    public final int mask;
    public final Modifier modifier;
    public final sa.a_2 onClick;

    public ActionContainer(sa.a_2 onClick, long color, Modifier modifier, sa.e_2 content, int flags, int mask) {
        this.onClick = onClick;
        this.color = color;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit is forced on in the stored flags before updateChangedFlags normalizes them.
        // The changedArg value only goes through an Integer cast and never reaches the flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SalesTransactionComponents.BaseBillCard(this.onClick, this.color, this.modifier, this.content, composer, updateChangedFlags, this.mask);
        return ea.v_2.a;
    }

}
