/*
 * Captures one FranchiseCreditBillItem call (bill header, amount, label, color, click action and
 * extra flags) and replays it through invoke with the composer it receives.
 */
package app.ui.sales2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ixnozo.worknestbarista.data.dto.sales.PosBillHeader;

public final class AmountContent implements sa.e_2 {
    public final double amount;
    public final long color;
    public final PosBillHeader header;
    public final String label;
    public final int extraFlags;
    public final int flags;
    public final sa.a_2 onClick;

    public AmountContent(PosBillHeader header, double amount, String label, long color, sa.a_2 onClick, int extraFlags, int flags) {
        this.header = header;
        this.amount = amount;
        this.label = label;
        this.color = color;
        this.onClick = onClick;
        this.extraFlags = extraFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the stored flags, with the low bit set, feed the recompose flags. changedArg is
        // cast to Integer and then ignored, so a null or a non-Integer value throws before the
        // item is drawn.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SalesTransactionComponents.FranchiseCreditBillItem(this.header, this.amount, this.label, this.color, this.onClick, this.extraFlags, composer, updateChangedFlags);
        return ea.v_2.a;
    }
}
