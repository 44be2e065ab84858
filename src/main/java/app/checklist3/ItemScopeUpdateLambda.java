/*
 * Re-runs the composable for one checklist item when its recompose scope is restarted, repeating
 * the original call with the values captured in its fields. Variant 0 calls
 * ChecklistItemViewKt.ChecklistItemView and any other ChecklistCardKt.ChecklistCard, with the same
 * arguments in the same order.
 */
package app.checklist3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.functions.PairCallback;
import app.functions.ValueCallback;
import app.result.NoResult;
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;
import ui.components.tordara.ChecklistCardKt;

public final class ItemScopeUpdateLambda implements PairCallback {
    // Variant 0 recomposes the marshall audit item, any other the store audit item
    public final int variant;
    public final int itemIndex;
    public final ChecklistItemDetailData item;
    public final ValueCallback onEdit;
    public final ValueCallback onView;
    public final ValueCallback onSelect;
    public final PairCallback onSwap;
    public final ValueCallback onToggle;
    public final ValueCallback onFlag;
    public final PairCallback onReorder;
    public final String title;
    public final ValueCallback onNote;
    public final String label;
    public final String subtitle;
    public final String hint;
    public final List options;
    /**
     * Changed flags from the original call, kept as two words because the composable takes two
     * flag arguments; invoke adjusts them before each restart.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ItemScopeUpdateLambda(int itemIndex, ChecklistItemDetailData item, ValueCallback onEdit, ValueCallback onView, ValueCallback onSelect, PairCallback onSwap, ValueCallback onToggle, ValueCallback onFlag, PairCallback onReorder, String title, ValueCallback onNote, String label, String subtitle, String hint, List options, int changedFlags, int changedFlags2, int variant) {
        this.variant = variant;
        this.itemIndex = itemIndex;
        this.item = item;
        this.onEdit = onEdit;
        this.onView = onView;
        this.onSelect = onSelect;
        this.onSwap = onSwap;
        this.onToggle = onToggle;
        this.onFlag = onFlag;
        this.onReorder = onReorder;
        this.title = title;
        this.onNote = onNote;
        this.label = label;
        this.subtitle = subtitle;
        this.hint = hint;
        this.options = options;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only the composer argument is used; the second argument is ignored.
        Composer $composer = (Composer) p0;
        int updated$iv;
        int updated$iv2;
        // OR-ing in 1 sets the force bit of the first word, so the restarted composable runs its
        // body instead of skipping. The second word gets the same updateChangedFlags adjustment
        // but is passed on without that bit.
        updated$iv = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        updated$iv2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Both targets take the identical argument list, so adding a field here means updating
        // both calls.
        if (variant == 0) {
            ChecklistItemViewKt.ChecklistItemView(itemIndex, item, onEdit, onView, onSelect, onSwap, onToggle, onFlag, onReorder, title, onNote, label, subtitle, hint, options, $composer, updated$iv, updated$iv2);
        } else {
            ChecklistCardKt.ChecklistCard(itemIndex, item, onEdit, onView, onSelect, onSwap, onToggle, onFlag, onReorder, title, onNote, label, subtitle, hint, options, $composer, updated$iv, updated$iv2);
        }
        return NoResult.INSTANCE;
    }
}
