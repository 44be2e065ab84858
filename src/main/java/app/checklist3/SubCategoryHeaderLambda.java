/*
 * Supplies the body of one lazy list item that shows a review entry built from a label, a value
 * and a list of items. Variant 0 renders CyleRixLogEntryReviewItemView and any other
 * TordaRaLogEntryReviewItem, both with the same three captured values and changed flags 0; the
 * variant also picks the trace label.
 */
package app.checklist3;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import app.functions.ComposableFunction3;
import app.result.NoResult;
import ui.components.tordara.TordaRaLogEntryReviewItemKt;

public final class SubCategoryHeaderLambda implements ComposableFunction3 {
    // Variant 0 belongs to the marshall audit list, any other to the store audit list
    public final int variant;
    public final String label;
    public final String value;
    public final List items;

    public SubCategoryHeaderLambda(String label, String value, List items, int variant) {
        this.variant = variant;
        this.label = label;
        this.value = value;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LazyItemScope $this$item = (LazyItemScope) p0;
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // getClass() throws a NullPointerException for a null item scope before anything is
        // composed.
        $this$item.getClass();
        // When the flags report no relevant change and skipping is allowed, skipToGroupEnd keeps
        // the earlier output and neither view is called.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (variant == 0) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1180578650, $changed, -1, "ixnozo.worknestbarista.ui.components.cylerix.itemsWithConditionalSeparators.<anonymous>.<anonymous>.<anonymous> (CyleRixListContent.kt:717)");
                }
                CyleRixLogEntryReviewItemViewKt.CyleRixLogEntryReviewItemView(label, value, items, $composer, 0);
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1587442388, $changed, -1, "ixnozo.worknestbarista.ui.components.tordara.itemsWithConditionalSeparators.<anonymous>.<anonymous>.<anonymous> (TordaRaListContent.kt:718)");
                }
                TordaRaLogEntryReviewItemKt.TordaRaLogEntryReviewItem(label, value, items, $composer, 0);
            }
            // The trace end pairs with whichever branch's trace start ran, since both are guarded
            // by the same tracing check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return NoResult.INSTANCE;
    }
}
