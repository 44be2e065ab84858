/*
 * Holds a tagged value, recorded change flags and a kind, and when invoked with a composer renders
 * one of two composables with that value. Kind 0 calls FileUploadEffect, and any other kind calls
 * FileUploadOverlay.
 */
package lantalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.sync.TaggedValue;
import valvivik.components.FileUploadOverlayKt;

public final class ActionComposable implements sa.e_2 {
    public final int changedFlags;
    public final TaggedValue value;
    public final int kind;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        switch(this.kind) {
            case 0:
                // Both branches set bit 0 of the stored flags before passing them through
                // updateChangedFlags. The integer second argument is unboxed and otherwise
                // ignored, so a non-Integer there throws ClassCastException.
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChecklistItemDetailScreenKt.FileUploadEffect(this.value, composer, updatedFlags);
                break;
            default:
                final int updatedFlagsB = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FileUploadOverlayKt.FileUploadOverlay(this.value, composer, updatedFlagsB);
                break;
        }
        return ea.v_2.a;
    }

    public ActionComposable(TaggedValue v, int cf, int kindval){
        this.kind = kindval;
        this.value = v;
        this.changedFlags = cf;
    }
}
