/*
 * Recomposes a loyalty card for one bill header, picking the composable by mode. Modes 0 and 1
 * both call SalesTransactionDetailScreenKt.LoyaltyPointsCard, and any other mode calls
 * LoyaltySearchScreenKt.transactionCard.
 */
package app.ui.sales2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ixnozo.worknestbarista.data.dto.sales.PosBillHeader;
import ui.loyalty.LoyaltySearchScreenKt;

public final class BillHeaderActions implements sa.e_2 {
    /** Selects which card this lambda recomposes. */
    public final int mode;
    public final PosBillHeader header;
    public final int flags;

    public BillHeaderActions(PosBillHeader header, int flags, int mode) {
        this.mode = mode;
        this.header = header;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument above is only unboxed, so a null or non-Integer value fails fast,
        // and its number never feeds the flags. Each branch derives its flags the same way, from
        // the stored flags with the low bit set. The card therefore sees the flags captured at
        // construction, not the caller's.
        switch (mode) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionDetailScreenKt.LoyaltyPointsCard(this.header, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionDetailScreenKt.LoyaltyPointsCard(this.header, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoyaltySearchScreenKt.transactionCard(this.header, composer, updateChangedFlags);
                return ea.v_2.a;
            }
        }
    }
}
