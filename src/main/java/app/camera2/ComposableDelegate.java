/*
 * Replays a camera dialog composable with an a_2 and a c_2 value captured at construction. A $id
 * of 0 calls CameraDialog, and any other value calls CustomVideoCameraDialog, with the same two
 * arguments and recomputed changed flags.
 */
package app.camera2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import sa.a_2;
import sa.c_2;
import sa.e_2;

public final class ComposableDelegate implements e_2 {
    public final int $id;
    public final a_2 $action;
    public final c_2 $callback;
    public final int $$changed;

    /**
     * The third argument is the changed flags and the fourth is the selector. For example, new
     * ComposableDelegate(a, c, 5, 0) stores $$changed = 5 and $id = 0, and so targets
     * CameraDialog.
     */
    public ComposableDelegate(a_2 action, c_2 value, int i, int i2) {
        this.$id = i2;
        this.$action = action;
        this.$callback = value;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object i) {

        switch (this.$id) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ((Number) i).intValue();
                // The int argument is unboxed but not used. Only the captured $$changed, with bit
                // 0 set, feeds the callee's flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                CameraDialogKt.CameraDialog(
                        $action,
                        $callback,
                        composer2,
                        updateChangedFlags
                );
                return ea.v_2.a;
            }
            default: {
                Composer composer2 = (Composer) composer;
                ((Number) i).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                CustomVideoCameraDialogKt.CustomVideoCameraDialog(
                        $action,
                        $callback,
                        composer2,
                        updateChangedFlags
                );
                return ea.v_2.a;
            }
        }
    }
}
