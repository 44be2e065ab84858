/*
 * Captures a progress value and change flags, and when invoked with a composer calls
 * ProgressSection with them after setting bit 0 of the flags and passing them through
 * updateChangedFlags.
 */
package lantalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DoubleFieldComposable implements kotlin.jvm.functions.Function2 {
    public final double value;
    public final int changedFlags;

    /**
     * The constructor takes the flags before the value, the reverse of the field order.
     */
    public DoubleFieldComposable(final int changedFlags, final double value) {
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        ChecklistItemDetailHeaderKt.ProgressSection(this.value, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
