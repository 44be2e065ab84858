/*
 * Restart lambda that calls StatusBadge again with a captured text and enabled flag. It passes
 * flags | 1 so the badge body runs again, and passes extra unchanged as the last argument.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.result.Unit;
import sa.Function2;

public final class FlaggedComposableCall implements Function2 {
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int extra;
    public final /* synthetic */ int flags;
    public final /* synthetic */ String text;

    @Override // sa.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer nextSlot = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.extra;
        Unit unit = Unit.INSTANCE;
        StatusBadgeKt.StatusBadge(this.text, this.enabled, nextSlot, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), i);
        return unit;
    }

    /**
     * The parameter order is text, flags, extra, enabled, which differs from the field order, so
     * callers must follow this list rather than the fields.
     */
    public /* synthetic */ FlaggedComposableCall(String text, int flags, int extra, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
        this.flags = flags;
        this.extra = extra;
    }
}
