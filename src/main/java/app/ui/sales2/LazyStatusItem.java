/*
 * Draws one status tab inside a lazy list. invoke looks up the status at the given index, takes
 * the matching count list's size, picks a fixed label, compares the status with the selected
 * state, and hands these to SalesTransactionComponents.SalesTabButton. A click callback bound to
 * the view model and status is remembered across recompositions. The composer's changed checks let
 * the body be skipped when neither the item scope nor the index changed.
 */
package app.ui.sales2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import sales.dashboard.SalesBranchCallback;
import app.util.c1_2;

/**
 * Lazy row item that shows one status tab with its label, list size and selection.
 */
public final class LazyStatusItem implements sa.g_2 {
    /**
     * Each of the four count states holds a List whose size becomes the number shown on the tab
     * for one status ordinal.
     */
    public final State billsCount;
    public final State discountCount;
    public final List items;
    public final State openCount;
    public final State selected;
    public final FranCredViewModel viewModel;
    public final State voidCount;
    /**
     * This is the candidate button width; it is combined with a fixed 100 dp by c1_2.q before use.
     */
    public final float width;

    public LazyStatusItem(la.b_2 items, FranCredViewModel viewModel, float width, State billsCount, State voidCount, State openCount, State discountCount, State selected) {
        this.items = items;
        this.viewModel = viewModel;
        this.width = width;
        this.billsCount = billsCount;
        this.voidCount = voidCount;
        this.openCount = openCount;
        this.discountCount = discountCount;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int size;
        boolean isSelected;
        String str;
        int indexChanged;
        int scopeChanged;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int dirty = ((Number) changedArg).intValue();
        // When the caller has not already settled whether the scope argument changed, the composer
        // is asked, and 4 (changed) or 2 (unchanged) is recorded in dirty.
        if ((dirty & 6) == 0) {
            if (composer.changed(lazyItemScope)) {
                scopeChanged = 4;
            } else {
                scopeChanged = 2;
            }
            dirty |= scopeChanged;
        }
        // The index gets the same treatment, recorded as 32 if it changed or 16 if not.
        if ((dirty & 48) == 0) {
            if (composer.changed(index)) {
                indexChanged = 32;
            } else {
                indexChanged = 16;
            }
            dirty |= indexChanged;
        }
        // The composer decides from dirty whether the body must run. If not, skipToGroupEnd in the
        // else branch keeps the previous output.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index is a position in items; an index outside the list throws from List.get.
            LazyListContent status = (LazyListContent) this.items.get(index);
            composer.startReplaceGroup(-453627416);
            // Ordinals 0 to 3 map to billsCount, voidCount, openCount and discountCount. For
            // example, a status with ordinal 1 whose void list holds 3 entries shows a count of 3.
            // Any other ordinal calls d7.f_2.d() and returns null.
            int ordinal = status.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            d7.f_2.d();
                            return null;
                        }
                        size = ((List) this.discountCount.getValue()).size();
                    } else {
                        size = ((List) this.openCount.getValue()).size();
                    }
                } else {
                    size = ((List) this.voidCount.getValue()).size();
                }
            } else {
                size = ((List) this.billsCount.getValue()).size();
            }
            // The label follows the same ordinal order: 0 gives Upload, 1 Confirm, 2 Payment and 3
            // Paid.
            int labelOrdinal = status.ordinal();
            if (labelOrdinal != 0) {
                if (labelOrdinal != 1) {
                    if (labelOrdinal != 2) {
                        if (labelOrdinal != 3) {
                            d7.f_2.d();
                            return null;
                        }
                        str = "Paid";
                    } else {
                        str = "Payment";
                    }
                } else {
                    str = "Confirm";
                }
            } else {
                str = "Upload";
            }
            // A reference comparison is enough because statuses are enum constants, as the
            // ordinal() calls show.
            if (((LazyListContent) this.selected.getValue()) == status) {
                isSelected = true;
            } else {
                isSelected = false;
            }
            // The remembered click callback is rebuilt only on first composition, when nothing is
            // stored yet, or when the view model instance or the status ordinal changes. Otherwise
            // the stored SalesBranchCallback is reused, so the button receives the same callback
            // object each time.
            boolean changedInstance = composer.changedInstance(this.viewModel) | composer.changed(status.ordinal());
            FranCredViewModel franCredViewModel = this.viewModel;
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new SalesBranchCallback(2, franCredViewModel, status);
                composer.updateRememberedValue(rememberedValue);
            }
            // The tab width is whatever c1_2.q returns for 100 dp and the captured width. The
            // final 0 passes no changed flags to SalesTabButton.
            SalesTransactionComponents.SalesTabButton(str, size, isSelected, (sa.a_2) rememberedValue, SizeKt.width_3ABfNKs(Modifier.Companion_2, ((Dp) c1_2.q(Dp.box_impl(Dp.constructor_impl(100)), Dp.box_impl(this.width))).unbox_impl()), composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return ea.v_2.a;
    }
}
