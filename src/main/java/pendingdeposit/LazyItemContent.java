/*
 * Draws one row of a lazy list from the item at the given index. kind 0 is set by the constructor
 * taking (list, storeId, navigator, title) and draws a PendingDepositItemCard. kind 1 comes from
 * the (list, title, navigator, storeId) order and draws a FranCredItemCard for a
 * SalesQueryResponse. Both branches cache a DailySalesNavigator click action in the composer and
 * rebuild it only when its inputs change. Both skip their body when the changed flags say nothing
 * relevant changed.
 */
package pendingdeposit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.NodeFactory;

import java.util.List;

import navigation.Navigator;

import app.result.Unit;

import app.ui.sales2.FranCredScreenKt;

import ixnozo.worknestbarista.data.dto.SalesQueryResponse;

public final class LazyItemContent implements functions.LazyItemContent {
    public final Navigator navigator;
    public final List items;
    public final long storeId;
    public final int kind;
    public final String title;

    public LazyItemContent(List list, long storeId, Navigator navigator, String title) {
        this.kind = 0;
        this.items = list;
        this.storeId = storeId;
        this.navigator = navigator;
        this.title = title;
    }

    public LazyItemContent(List list, String title, Navigator navigator, long storeId) {
        this.kind = 1;
        this.items = list;
        this.title = title;
        this.navigator = navigator;
        this.storeId = storeId;
    }

    @Override // functions.LazyItemContent
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        NodeFactory nodeFactory;
        long storeId;
        PendingDepositItem pendingDepositItem;
        // Compose change bitmask: bits 6 describe the scope argument and bits 48 the index, filled
        // in below when the caller left them unknown (0).
        int intValue = ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                int intValue2 = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                // 4 marks the scope as changed and 2 as the same, judged by the composer's stored
                // value.
                if ((intValue & 6) == 0) {
                    intValue = (composer.changed(lazyItemScope) ? 4 : 2) | intValue;
                }
                // Same scheme for the index: 32 changed, 16 unchanged.
                if ((intValue & 48) == 0) {
                    intValue |= composer.changed(intValue2) ? 32 : 16;
                }
                // The body is skipped only when the masked flags equal 146 and the low bit is
                // clear; for example flags 146 give 146 & 147 = 146, so shouldExecute gets false,
                // while 50 (index changed) gives 18 and runs.
                if (composer.shouldExecute((intValue & 147) != 146, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, intValue, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // Throws IndexOutOfBoundsException if the list shrank below the index the lazy
                    // list asks for, so the count passed to items must match this list.
                    PendingDepositItem pendingDepositItem2 = (PendingDepositItem) this.items.get(intValue2);
                    composer.startReplaceGroup(1945387538);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    storeId = this.storeId;
                    // Uses | rather than ||, so every changed call runs and records its input in
                    // the composer, even when an earlier one is already true.
                    boolean changed = composer.changed(storeId) | changedInstance | composer.changedInstance(pendingDepositItem2);
                    Object rememberedValue = composer.rememberedValue();
                    // Empty means nothing is stored yet, as on first composition; otherwise the
                    // cached navigator is reused so the card gets the same click instance.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        pendingDepositItem = pendingDepositItem2;
                        rememberedValue = new DailySalesNavigator(navigator, storeId, pendingDepositItem2, 0);
                        composer.updateRememberedValue(rememberedValue);
                    } else {
                        pendingDepositItem = pendingDepositItem2;
                    }
                    nodeFactory = (NodeFactory) rememberedValue;
                    // Passes fixed changed flags of 64 rather than deriving them from intValue.
                    PendingDepositScreenKt.PendingDepositItemCard(storeId, pendingDepositItem, nodeFactory, this.title, composer, 64);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing relevant changed, so the composer keeps the previously emitted
                    // content for this group.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope lazyItemScope2 = (LazyItemScope) scopeArg;
                int intValue3 = ((Number) indexArg).intValue();
                Composer composer2 = (Composer) composerArg;
                if ((intValue & 6) == 0) {
                    intValue |= composer2.changed(lazyItemScope2) ? 4 : 2;
                }
                if ((intValue & 48) == 0) {
                    intValue |= composer2.changed(intValue3) ? 32 : 16;
                }
                if (composer2.shouldExecute((intValue & 147) != 146, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, intValue, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // The kind 1 branch repeats the same flag, skip and cache steps under a
                    // different group key, with SalesQueryResponse items.
                    SalesQueryResponse salesQueryResponse = (SalesQueryResponse) this.items.get(intValue3);
                    composer2.startReplaceGroup(-1278204210);
                    Navigator navigator2 = this.navigator;
                    boolean changedInstance2 = composer2.changedInstance(navigator2);
                    storeId = this.storeId;
                    boolean changed2 = composer2.changed(storeId) | changedInstance2 | composer2.changedInstance(salesQueryResponse);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new DailySalesNavigator(navigator2, storeId, salesQueryResponse, 1);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    NodeFactory nodeFactory2 = (NodeFactory) rememberedValue2;
                    // The card gets changed flags 0, so it compares its own arguments.
                    FranCredScreenKt.FranCredItemCard(salesQueryResponse, this.title, nodeFactory2, composer2, 0);
                    composer2.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
