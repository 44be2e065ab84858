/*
 * Forwards the item of the pager's current page to a callback when invoked with no arguments. Both
 * kinds do the same lookup, indexing pageItems by pagerState.getCurrentPage(). pageItems needs an
 * entry for every page the pager can show, or get throws an IndexOutOfBoundsException.
 */
package app.sales.charts;

import androidx.compose.foundation.pager.PagerState;

import app.result.v_2;

import java.util.List;

public final class PagerPageSelectAction implements sa.a_2 {
    public final int kind;

    public PagerPageSelectAction(sa.c_2 onPageSelected, List pageItems, PagerState pagerState, int kind) {
        this.kind = kind;
        this.onPageSelected = onPageSelected;
        this.pageItems = pageItems;
        this.pagerState = pagerState;
    }

    // Passes the item of the currently shown pager page to the callback.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                sa.c_2 callback = this.onPageSelected;
                // The page is read when the action runs, not at construction, so the callback gets
                // the page shown at that moment.
                callback.invoke(this.pageItems.get(this.pagerState.getCurrentPage()));
                break;
            default:
                sa.c_2 otherCallback = this.onPageSelected;
                otherCallback.invoke(this.pageItems.get(this.pagerState.getCurrentPage()));
                break;
        }
        return v_2.a;
    }

    public final sa.c_2 onPageSelected;
    public final List pageItems;
    public final PagerState pagerState;
}
