/*
 * Captures every argument ChecklistItemDetailHeader takes, and each time it is invoked with a
 * composer it calls the header again with those values in the same order. The integer second
 * argument is cast and null-checked, but its value is not used.
 */
package lantalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class InputFieldComposable implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final Object value;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final double progress;
    public final boolean flag;
    public final int changedFlags;
    /**
     * Passed through unchanged, while changedFlags gets bit 0 set and goes through
     * updateChangedFlags before the call.
     */
    public final int defaultFlags;

    public InputFieldComposable(final String text, final Object value, final String secondText, final String thirdText, final String fourthText, final double progress, final boolean flag,
                                final int changedFlags, final int defaultFlags) {
        this.text = text;
        this.value = value;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.progress = progress;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        // The four String arguments sit next to each other, so the order must match the header's
        // parameters exactly; a swap would compile and show the wrong text.
        ChecklistItemDetailHeaderKt.ChecklistItemDetailHeader(this.text, this.value, this.secondText, this.thirdText, this.fourthText, this.progress, this.flag, composer, updatedFlags, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
