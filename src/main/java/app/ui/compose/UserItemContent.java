/*
 * Draws one item of an indexed lazy list. It reads the pair at the given index, takes a UserDto
 * from its first slot and a List from its second, and renders UserTaskCard with them, isExpanded,
 * and three remembered callbacks that only check their String arguments. Before drawing, it folds
 * whether the scope and index changed into a dirty word, so Compose can skip the item.
 */
package app.ui.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.result.i_2;
import app.result.v_2;

import java.util.List;

import sa.c_2;
import sa.f_2;
import sa.g_2;

import ixnozo.worknestbarista.data.dto.UserDto;

public final class UserItemContent implements g_2 {
    /**
     * Each element must be an i_2 whose a is a UserDto and whose b is a List; other contents fail
     * the casts when drawn.
     */
    public final List items;
    public final boolean isExpanded;

    public UserItemContent(List items, boolean isExpanded) {
        this.items = items;
        this.isExpanded = isExpanded;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int dirty;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Work out which parameters changed so the item can be skipped when nothing did
        if ((changed & 6) == 0) {
            // When the incoming word leaves the scope bits (mask 6) unset, the scope is compared
            // now: 4 means changed, 2 means unchanged.
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // The index bits (mask 48) work the same way: 32 means changed, 16 means unchanged.
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Example: changed = 128 with the scope and index unchanged gives dirty = 128 | 2 | 16 =
        // 146, and 146 & 147 = 146, so the item is skipped unless dirty & 1 forces it. With
        // changed = 0, dirty = 18 and the item runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // get throws IndexOutOfBoundsException for an index outside items, and the cast throws
            // if the element is not an i_2.
            i_2 pair = (i_2) this.items.get(index);
            // This must stay paired with endReplaceGroup on the same path. Moving either one
            // unbalances the composer's groups.
            composer.startReplaceGroup(82640685);
            UserDto userDto = (UserDto) pair.a;
            List list = (List) pair.b;
            // The three rememberedValue reads take consecutive slots in a fixed order. On first
            // composition each slot is Empty and gets a shared no-op instance; later compositions
            // read the same instances back, so reordering them would mix up the callbacks.
            Object rememberedSelect = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedSelect == companion.getEmpty()) {
                rememberedSelect = NoOpStringCallback.EMPTY_CALLBACK;
                composer.updateRememberedValue(rememberedSelect);
            }
            c_2 selectCallback = (c_2) rememberedSelect;
            Object rememberedAction = composer.rememberedValue();
            if (rememberedAction == companion.getEmpty()) {
                rememberedAction = NoOpTripleCallback.INSTANCE;
                composer.updateRememberedValue(rememberedAction);
            }
            f_2 actionCallback = (f_2) rememberedAction;
            Object rememberedToggle = composer.rememberedValue();
            if (rememberedToggle == companion.getEmpty()) {
                rememberedToggle = NoOpStringCallback.UNIT_CALLBACK;
                composer.updateRememberedValue(rememberedToggle);
            }
            c_2 toggleCallback = (c_2) rememberedToggle;
            boolean expanded = this.isExpanded;
            // The card's changed word is built from UserDto.$stable and a fixed constant, not from
            // dirty.
            int cardChanged = UserDto.$stable | 1600896;
            // The last three positional values, true, null and null, fill UserTaskCard's trailing
            // parameters, and 384 is its second flag word.
            UserTaskCardKt.UserTaskCard(userDto, list, selectCallback, actionCallback, toggleCallback, expanded, true, null, null, composer, cardChanged, 384);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the item keeps what it drew last time, and the remembered callbacks
            // are not read.
            composer.skipToGroupEnd();
        }
        return v_2.a;
    }
}
