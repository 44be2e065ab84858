/*
 * Supplies the body of one lazy list item that renders a checklist item at a given position by
 * calling the captured composable content with that index and item. The variant only picks which
 * trace label is recorded.
 */
package app.checklist3;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class ItemRowContent2 implements Function3 {
    // Variant 0 belongs to the marshall audit list, any other to the store audit list
    public final int variant;
    public final ComposableLambda content;
    public final int index;
    public final ChecklistItemDetailData item;

    public ItemRowContent2(ComposableLambda content, int index, ChecklistItemDetailData item, int variant) {
        this.variant = variant;
        this.content = content;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LazyItemScope $this$item = (LazyItemScope) p0;
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        $this$item.getClass();
        // If the flags show nothing relevant changed and skipping is allowed, skipToGroupEnd keeps
        // the earlier output and the content is not called.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The variant is consulted only while tracing is active, since it picks the trace
                // key and label and nothing else.
                if (variant == 0) {
                    ComposerKt.traceEventStart(-1867614994, $changed, -1, "ixnozo.worknestbarista.ui.components.cylerix.itemsWithSubCategorySeparators.<anonymous>.<anonymous> (StartCyleRixListContent.kt:601)");
                } else {
                    ComposerKt.traceEventStart(-1957600008, $changed, -1, "ixnozo.worknestbarista.ui.components.tordara.itemsWithCategorySeparators.<anonymous>.<anonymous> (StartTordaRaListContent.kt:577)");
                }
            }
            Integer var10000 = this.index;
            // The content receives 0 as its changed flags in both variants, so it gets no change
            // hints from here.
            Integer var10001 = 0;
            this.content.invoke(var10000, this.item, $composer, var10001);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
