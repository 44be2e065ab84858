/*
 * Restart lambda holding a label, a list and a LazyListState. Id 0 passes them to
 * androidx.room.y0_2.c and any other id to ChecklistItemDetailScreenKt.TimeSlotScrollEffect, each
 * time with bit 0 of the stored mask set and the mask updated.
 */
package ui.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import lantalio.ChecklistItemDetailScreenKt;
import java.util.List;

public final class ListStateContent implements sa.e_2 {
    public final int $r8$classId;
    public final String $label;
    public final List $items;
    public final LazyListState $state;
    public final int $$changed;

    /**
     * The mask i comes before the id i2, which is the last argument.
     */
    public ListStateContent(String str, List list, LazyListState lazyListState, int i, int i2) {
        this.$r8$classId = i2;
        this.$label = str;
        this.$items = list;
        this.$state = lazyListState;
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
                // Example: a stored mask of 0 is sent as updateChangedFlags(1).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                String str = this.$label;
                List list = this.$items;
                LazyListState lazyListState = this.$state;
                androidx.room.y0_2.c(str, list, lazyListState, composer, updateChangedFlags);
                break;
            default:
                int i3 = this.$$changed;
                // Same inputs in the same order as case 0, sent to a different callee.
                ChecklistItemDetailScreenKt.TimeSlotScrollEffect(this.$label, this.$items, this.$state, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                break;
        }
        return ea.v_2.a;
    }
}
