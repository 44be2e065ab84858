/*
 * Calls one of three dialog composables again with a captured title string and action, acting as
 * the Function2 that Compose invokes with a Composer and an integer when it restarts a scope.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.camera2.VideoPlayerDialogKt;
import app.dailysales.SalesViewComposablesKt;
import app.result.Unit;
import sa.Function0;
import sa.Function2;

public final class ComposableCallAdapter implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ String title;
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ int flags;

    public /* synthetic */ ComposableCallAdapter(String title, Function0 action, int flags, int variant) {
        this.variant = variant;
        this.title = title;
        this.action = action;
        this.flags = flags;
    }

    @Override // sa.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer nextSlot = (Composer) obj;
        ((Integer) obj2).intValue();
        // The integer argument is unboxed and ignored. flags | 1 sets bit 0 so that the callee's
        // skip check fails and its body runs again. Variant 0 targets FullScreenImageDialog,
        // variant 1 the video player, and any other value HandoverQrDialog.
        switch (i) {
            case 0:
                FullScreenImageDialog.fullScreenImageDialog(this.title, this.action, nextSlot, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                VideoPlayerDialogKt.showFullScreenVideoPlayer(this.title, this.action, nextSlot, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                SalesViewComposablesKt.HandoverQrDialog(this.title, this.action, nextSlot, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
