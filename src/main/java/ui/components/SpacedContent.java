/*
 * Re-invokes ProgressBarWithEndCap.progressBar with a float, a long colour and a modifier captured
 * at construction. The changed word gets its lowest bit set and goes through updateChangedFlags.
 * No second word is passed.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacedContent implements Function2 {
    /**
     * Forwarded unchanged as the first, float argument of progressBar.
     */
    public final float spacing;
    public final long color;
    public final Modifier modifier;
    public final int changedFlags;

    public SpacedContent(float f, long j, Modifier modifier, int i) {
        this.spacing = f;
        this.color = j;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        float f = this.spacing;
        long j = this.color;
        Modifier modifier = this.modifier;
        // For example, a changedFlags of 2 is passed as updateChangedFlags(3).
        ProgressBarWithEndCap.progressBar(f, j, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
