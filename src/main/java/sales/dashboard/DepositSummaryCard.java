/*
 * Deferred composable call that redraws a dashboard progress block from stored values: a title,
 * styled text, a content description, an optional count, three colors and a modifier. invoke
 * passes them all, in constructor order, to DashboardProgressBlock with the Composer and the
 * converted changed flags.
 */
package sales.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import app.result.Unit;
import functions.Function2;

public final class DepositSummaryCard implements Function2 {
    public final String title;
    public final AnnotatedString text;
    public final String contentDescription;
    /**
     * The count is boxed, so a null count can pass through to the block.
     */
    public final Integer count;
    /**
     * The colors are held as raw long values, the form in which Compose passes packed Color
     * values.
     */
    public final long backgroundColor;
    public final long textColor;
    public final long borderColor;
    public final Modifier modifier;
    public final int changedFlags;

    public DepositSummaryCard(String title, AnnotatedString text, String contentDescription, Integer count, long backgroundColor, long textColor, long borderColor, Modifier modifier, int changedFlags) {
        this.title = title;
        this.text = text;
        this.contentDescription = contentDescription;
        this.count = count;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.borderColor = borderColor;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer) obj;
        ((Integer) obj1).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DashboardProgressBlockKt.DashboardProgressBlock(this.title, this.text, this.contentDescription, this.count, this.backgroundColor, this.textColor, this.borderColor, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
