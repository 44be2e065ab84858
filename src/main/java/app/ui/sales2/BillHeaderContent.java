/*
 * Replays one card composable for a bill header and a label. Mode 0 draws MainOrderSummaryCard,
 * and every other mode draws PaymentsCard, both from SalesTransactionDetailScreenKt.
 */
package app.ui.sales2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ixnozo.worknestbarista.data.dto.sales.PosBillHeader;

public final class BillHeaderContent implements sa.e_2 {
    /** Selects which card this lambda recomposes. */
    public final int mode;
    public final PosBillHeader header;
    public final String label;
    public final int flags;

    public BillHeaderContent(PosBillHeader header, String label, int flags, int mode) {
        this.mode = mode;
        this.header = header;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only 0 is matched explicitly, so mode values such as 1 or -1 both fall to PaymentsCard.
        switch (mode) {
            case 0: {
                // Recompose flags come from the stored flags with the low bit ORed in. The
                // incoming changed value is unboxed but not used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionDetailScreenKt.MainOrderSummaryCard(this.header, this.label, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionDetailScreenKt.PaymentsCard(this.header, this.label, composer, updateChangedFlags);
                return ea.v_2.a;
            }
        }
    }

}
