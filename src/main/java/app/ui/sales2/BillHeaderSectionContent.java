/*
 * Replays a clickable bill row for one header and label, passing the stored onClick along. The
 * mode picks between the sales row and the void row of SalesTransactionComponents.
 */
package app.ui.sales2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ixnozo.worknestbarista.data.dto.sales.PosBillHeader;

public final class BillHeaderSectionContent implements sa.e_2 {
    /** 0 recomposes the sales bill item; otherwise the void bill item. */
    public final int mode;
    public final PosBillHeader header;
    public final String label;
    public final sa.a_2 onClick;
    public final int flags;

    public BillHeaderSectionContent(PosBillHeader header, String label, sa.a_2 onClick, int flags, int mode) {
        this.mode = mode;
        this.header = header;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Any non-zero mode, not just 1, yields VoidBillItem. The changed argument cast above only
        // fails on null or a non-Integer; its number is unused.
        switch (mode) {
            case 0: {
                // Flags are rebuilt on every invoke from the constructor's flags plus the low bit,
                // so repeated recompositions pass identical values.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionComponents.SalesBillItem(this.header, this.label, this.onClick, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionComponents.VoidBillItem(this.header, this.label, this.onClick, composer, updateChangedFlags);
                return ea.v_2.a;
            }
        }
    }

}
