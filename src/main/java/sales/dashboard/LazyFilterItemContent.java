/*
 * Item content for a lazy list of filter rows. For each index it receives the item scope, the
 * index, the composer and the caller's changed flags, decides from the scope and index slots
 * whether it can skip, and otherwise takes the list at that index from items and renders FilterRow
 * with the current selected set and a toggle callback. The selection MutableState is shared by
 * every row, and each row's callback is created once and kept in the composition. Kind 0 uses
 * group key 1436902750 with callback kind 1; any other kind uses key -1131838355 with callback
 * kind 0, and both callback kinds toggle a string in the set the same way.
 */
package sales.dashboard;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyFilterItemContent implements Function4 {
    public final int kind;
    public final ArrayList items;
    /**
     * Holds the Set of selected strings; reading it during composition makes the row recompose
     * when a new set is stored.
     */
    public final MutableState selection;

    public LazyFilterItemContent(ArrayList items, MutableState selection, int kind) {
        this.kind = kind;
        this.items = items;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        LazyItemScope scope = (LazyItemScope) o;
        int i = ((Number) o1).intValue();
        Composer composer = (Composer) o2;
        int i2 = ((Number) o3).intValue();
        int i5;

        switch (this.kind) {
            case 0:
                // The scope uses the slot under mask 6 and the index the slot under mask 48; a
                // zero slot means the composer must compare the value.
                if ((i2 & 6) == 0) {
                    i5 = i2 | (composer.changed(scope) ? 4 : 2);
                } else {
                    i5 = i2;
                }
                int i3 = i5;
                if ((i2 & 48) == 0) {
                    i3 |= composer.changed(i) ? 32 : 16;
                }
                // 147 keeps the low bits of the scope, index and third slots plus the force bit;
                // with scope same (2), index same (16) and 128 from the caller the result is 146
                // and the row is skipped.
                if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // The index must be within items, or ArrayList.get throws.
                    List item = (List) this.items.get(i);
                    // Separate group keys for the two kinds keep their remembered values apart.
                    composer.startReplaceGroup(1436902750);
                    Set set = (Set) this.selection.getValue();
                    State column = this.selection;
                    // On first composition the slot holds the Empty marker, so the callback is
                    // created once; it captures the state object rather than the current set, so
                    // it keeps working after the set is replaced.
                    Object value$iv = composer.rememberedValue();
                    if (value$iv == Composer.Companion_2.getEmpty()) {
                        value$iv = new ToggleSelectionCallback(column, 1);
                        composer.updateRememberedValue(value$iv);
                    }
                    // 384 sets both bits of FilterRow's third slot, so the remembered callback is
                    // treated as settled.
                    BankDepositFilterDialogKt.FilterRow(item, set, (Function1) value$iv, composer, 384);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((i2 & 6) == 0) {
                    i5 = i2 | (composer.changed(scope) ? 4 : 2);
                } else {
                    i5 = i2;
                }
                int i6 = i5;
                if ((i2 & 48) == 0) {
                    i6 |= composer.changed(i) ? 32 : 16;
                }
                if (composer.shouldExecute((i6 & 147) != 146, i6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, i6, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    List item2 = (List) this.items.get(i);
                    composer.startReplaceGroup(-1131838355);
                    Set set2 = (Set) this.selection.getValue();
                    State column2 = this.selection;
                    Object value$iv2 = composer.rememberedValue();
                    if (value$iv2 == Composer.Companion_2.getEmpty()) {
                        // Same steps as kind 0 apart from the group key and the callback kind.
                        value$iv2 = new ToggleSelectionCallback(column2, 0);
                        composer.updateRememberedValue(value$iv2);
                    }
                    BankDepositFilterDialogKt.FilterRow(item2, set2, (Function1) value$iv2, composer, 384);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

        }
    }
}
