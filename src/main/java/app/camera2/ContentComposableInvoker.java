/*
 * Replays one of two ListContent composables with a pending flag, a ListViewModel and an a_2
 * content value captured at construction. A $id of 0 selects CoroutineBuilders.ListContent, and
 * any other value selects Preconditions2.ListContent. Both receive the same arguments, plus the
 * captured flags with bit 0 set and passed through updateChangedFlags.
 */
package app.camera2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checklist2.ListViewModel;
import app.listcontent.CoroutineBuilders;
import app.listpanel.Preconditions2;
import sa.a_2;
import sa.e_2;

public final class ContentComposableInvoker implements e_2 {
    public final int $id;
    public final boolean $hasPending;
    public final ListViewModel $state;
    public final a_2 $content;
    public final int $$changed;

    /**
     * Argument order differs from field order: i is the changed flags and i2 is the selector. For
     * example, (true, vm, c, 0, 1) stores $$changed = 0 and targets Preconditions2.ListContent.
     */
    public ContentComposableInvoker(boolean z, ListViewModel listViewModel, a_2 payBtnState2, int i, int i2) {
        $id = i2;
        $hasPending = z;
        $state = listViewModel;
        $content = payBtnState2;
        $$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object i) {

        switch (this.$id) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ((Number) i).intValue();

                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                CoroutineBuilders.ListContent($hasPending, $state, $content, composer2, updateChangedFlags);
                return ea.v_2.a;
            }
            default: {
                Composer composer2 = (Composer) composer;
                ((Number) i).intValue();

                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                Preconditions2.ListContent($hasPending, $state, $content, composer2, updateChangedFlags);
                return ea.v_2.a;
            }
        }
    }
}
