/*
 * Restart lambda for the sync progress dialog. Each call re-runs LoginScreenKt.SyncProgressDialog
 * with the size, index, flags and label captured at construction, plus the composer it is handed.
 */
package app.login.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentLambda implements Function2 {
    public final float size;
    public final int index;
    public final int flags;
    public final String label;
    public final int changedFlags;

    public ContentLambda(float size, int index, int flags, String label, int changedFlags) {
        this.size = size;
        this.index = index;
        this.flags = flags;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The incoming changed value is unboxed but not used. The flags passed on are the captured
        // changedFlags with bit 0 set, run through updateChangedFlags, as Compose restart lambdas
        // do; for example, changedFlags 0 goes in as 1.
        LoginScreenKt.SyncProgressDialog(
                size,
                index,
                flags,
                label,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
        return Unit.INSTANCE;
    }
}
