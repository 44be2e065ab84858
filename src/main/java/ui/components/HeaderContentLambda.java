/*
 * Restart lambda for two composables that each take two strings. Id 0 calls AppTitle and any other
 * id calls SalesTransactionDetailScreenKt.LoyaltyInfoRow, both with bit 0 of the stored mask set
 * and the mask passed through updateChangedFlags.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.sales2.SalesTransactionDetailScreenKt;

public final class HeaderContentLambda implements sa.e_2 {
    public final int $r8$classId;
    public final String $title;
    public final String $subtitle;
    public final int $$changed;

    /**
     * Arguments come as title, mask, id and then subtitle, so the ints sit between the two
     * strings.
     */
    public HeaderContentLambda(String str, int i, int i2, String str2) {
        this.$r8$classId = i2;
        this.$title = str;
        this.$subtitle = str2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                String str = this.$title;
                // Unboxing only makes a null second argument fail here; the number is not used.
                num.intValue();
                int i2 = this.$$changed;
                AppTitleKt.AppTitle(str, this.$subtitle, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            default:
                // Same check by another route: getClass throws on null, and the value is ignored.
                num.getClass();
                int i3 = this.$$changed;
                SalesTransactionDetailScreenKt.LoyaltyInfoRow(this.$title, this.$subtitle, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                break;
        }
        return ea.v_2.a;
    }
}
