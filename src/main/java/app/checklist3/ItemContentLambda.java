/*
 * Supplies the body of one lazy list item that shows a checklist item under a title by calling the
 * captured composable content. The variant picks only the trace label and the changed flags handed
 * to the content; the title and item are always the same captured values.
 */
package app.checklist3;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class ItemContentLambda implements Function3 {
    // Variant 0 belongs to the marshall audit list, any other to the store audit list
    public final int variant;
    public final ComposableLambda content;
    public final String title;
    public final ChecklistItemDetailData item;

    public ItemContentLambda(ComposableLambda content, String title,
        ChecklistItemDetailData item, int variant) {
        this.variant = variant;
        this.content = content;
        this.title = title;
        this.item = item;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LazyItemScope $this$item = (LazyItemScope) p0;
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // getClass() throws a NullPointerException if the item scope is null, before any
        // composition work.
        $this$item.getClass();
        // When the flags report no relevant change and the composer allows skipping, the whole
        // body is skipped with skipToGroupEnd and the earlier output stays.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            Integer var10000;
            if (variant == 0) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1756147525, $changed, -1, "ixnozo.worknestbarista.ui.components.cylerix.itemsWithConditionalSeparators.<anonymous>.<anonymous>.<anonymous> (CyleRixListContent.kt:704)");
                }
                // Passes the item class's stability value shifted left three bits as the content's
                // changed flags; the other variant passes 0.
                var10000 = ChecklistItemDetailData.$stable << 3;
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-581142839, $changed, -1, "ixnozo.worknestbarista.ui.components.tordara.itemsWithConditionalSeparators.<anonymous>.<anonymous>.<anonymous> (TordaRaListContent.kt:708)");
                }
                var10000 = 0;
            }
            content.invoke((String) this.title, (ChecklistItemDetailData) this.item, (Composer) $composer, (int) var10000);
            // Closes the trace event opened above; start and end are both guarded by the same
            // tracing check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
