/*
 * Re-invokes one of two composables with values captured at construction. Kind 0 calls
 * NoDataLayout and kind 1 calls SalesTransactionComponents.BillAmount. Each gets a String, a long,
 * the composer and two int words. The second invoke argument is only checked to be a non-null
 * Integer.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.sales2.SalesTransactionComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionIconContent implements Function2 {
    /**
     * The first constructor sets 0 and the second sets 1. invoke treats any value other than 0
     * like 1.
     */
    public final int kind;
    public final int flags;
    public final String text;
    public final long value;
    public final int mask;

    /**
     * For kind 0, mask is the changed word and flags is passed after it as is.
     */
    public ActionIconContent(int flags, String str, long j, int mask) {
        this.kind = 0;
        this.flags = flags;
        this.text = str;
        this.value = j;
        this.mask = mask;
    }

    /**
     * Kind 1 swaps the roles: flags is the changed word and mask is passed after it as is.
     */
    public ActionIconContent(String str, long j, int flags, int mask) {
        this.kind = 1;
        this.text = str;
        this.value = j;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                String str = this.text;
                long j = this.value;
                int i = this.mask;
                // Sets the lowest bit of the stored word before updateChangedFlags. For example, a
                // mask of 4 becomes 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                NoDataLayoutKt.NoDataLayout(str, j, composer, updateChangedFlags, this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                String str2 = this.text;
                long j2 = this.value;
                int i2 = this.flags;
                // Same low-bit step as kind 0, applied here to flags. For example, 2 becomes 3.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                SalesTransactionComponents.BillAmount(str2, j2, composer2, updateChangedFlags2, this.mask);
                return Unit.INSTANCE;
        }
    }
}
