/*
 * Restart lambda that carries one boolean and a mask and passes both, with bit 0 of the mask set
 * and the result updated, to whichever NetworkStatusOverlay its id selects.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import valvivik.components.NetworkStatusOverlayKt;

/**
 * Restart lambda. Class id 0 redraws this package's NetworkStatusOverlay, and any other id redraws
 * the one in valvivik.components.
 */
public final class ToggleContentLambda implements sa.e_2 {
    public final int $r8$classId;
    public final boolean $isOnline;
    public final int $$changed;

    /**
     * Arguments come as mask, id and then the boolean, not in field order.
     */
    public ToggleContentLambda(int i, int i2, boolean z) {
        this.$r8$classId = i2;
        this.$isOnline = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int i2 = this.$$changed;
                // Example: a stored mask of 2 is sent as updateChangedFlags(3).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                NetworkStatusOverlay.NetworkStatusOverlay(this.$isOnline, composer, updateChangedFlags);
                break;
            default:
                int i3 = this.$$changed;
                NetworkStatusOverlayKt.NetworkStatusOverlay(this.$isOnline, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                break;
        }
        return ea.v_2.a;
    }
}
