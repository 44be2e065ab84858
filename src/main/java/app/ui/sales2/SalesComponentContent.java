/*
 * Replays one single-text composable, chosen by mode, with the captured text and flags. Modes 0 to
 * 13 cover an empty-state message, order type info in full and compact form, a payment method row
 * and icon, and payment type info. They also cover a bill order number, a bill date time, a
 * duration badge, a date-time row, a net total row, checklist date and completed-slot sections,
 * and an error state. Any other mode draws a profile header. Each branch computes the same
 * recompose flags and returns ea.v_2.a.
 */
package app.ui.sales2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import lantalio.ChecklistItemDetailHeaderKt;
import valvivik.components.ErrorStateKt;
import app.viewmodel.ProfileComposables;

public final class SalesComponentContent implements sa.e_2 {
    /** Selects which text composable this lambda recomposes. */
    public final int mode;
    public final String text;
    public final int flags;

    public SalesComponentContent(String text, int flags, int mode) {
        this.mode = mode;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        // The changed argument is cast once up front. Each branch calls getClass or intValue on it
        // only so that a null fails with NullPointerException; its value never reaches the flags.
        Integer changed = (Integer) changedArg;
        switch (mode) {
            case 0: {
                changed.getClass();
                // Every branch sends the stored flags with the low bit ORed in, so the flags
                // depend only on the constructor input, not on the mode.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FranCredScreenKt.EmptyStateMessage(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 1: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Modes 1 and 2 show the same kind of text through the full and the compact
                // order-type layouts.
                SalesTransactionComponents.OrderTypeInfo(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 2: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionComponents.OrderTypeInfoCompact(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 3: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Modes 3 and 7 both take a payment method text, once as a row and once as an
                // icon.
                SalesTransactionComponents.PaymentMethodRow(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 4: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionComponents.BillOrderNumber(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 5: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionComponents.DurationBadge(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 6: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionComponents.DateTimeRow(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 7: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionComponents.PaymentMethodIcon(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 8: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionComponents.PaymentTypeInfo(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 9: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SalesTransactionComponents.BillDateTime(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 10: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Mode 10 is the only branch here drawn by SalesTransactionDetailScreenKt.
                SalesTransactionDetailScreenKt.NetTotalValueRow(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 11: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Modes 11 and 12 pass the text to the date and completed-slot sections of
                // ChecklistItemDetailHeaderKt.
                ChecklistItemDetailHeaderKt.DateSection(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 12: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChecklistItemDetailHeaderKt.CompletedSlotsSection(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            case 13: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Mode 13 passes the text to ErrorStateKt.ErrorState.
                ErrorStateKt.ErrorState(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
            default: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProfileComposables.profileHeader(this.text, composer, updateChangedFlags);
                return ea.v_2.a;
            }
        }
    }

}
