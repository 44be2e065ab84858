/*
 * Restart lambda that re-runs TotalSalesBar with the arguments captured at construction when
 * Compose recomposes that scope. The incoming changed value is ignored. The stored flags are used
 * instead, with bit 0 set through updateChangedFlags so the restarted call is forced to run.
 */
package sales.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import app.result.Unit;
import functions.Function2;

public final class TextContent implements Function2 {

    public final String text;
    public final AnnotatedString annotatedText;
    public final long color;
    public final long backgroundColor;
    public final Modifier modifier;
    /**
     * Flags of the original call. changedFlags gains bit 0 on restart, while defaultFlags is
     * passed through unchanged.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final int kind;

    public TextContent(int i3, String str, AnnotatedString annotatedString, long j, long j2, Modifier modifier, int i, int i2) {
        this.kind = i3;
        this.text = str;
        this.annotatedText = annotatedString;
        this.color = j;
        this.backgroundColor = j2;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // kind and every value argument are replayed exactly as stored, so a restart draws the
        // same bar as the original call.
        TotalSalesBarKt.TotalSalesBar(this.kind, this.text, this.annotatedText, this.color, this.backgroundColor, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
