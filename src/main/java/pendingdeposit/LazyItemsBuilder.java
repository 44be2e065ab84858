/*
 * Fills a LazyListScope with one row per list element. The constructor's argument order sets kind
 * 0 or 1. The same kind goes to the LazyItemContent built for the rows, so kind 0 rows draw
 * pending deposit cards and kind 1 rows draw Fran Credit cards.
 */
package pendingdeposit;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.ValueCallback;

import java.util.List;

import navigation.Navigator;

import app.result.Unit;

import app.ui.screens.IndexedListGetter;

public final class LazyItemsBuilder implements ValueCallback {
    public final Navigator navigator;
    public final List items;
    public final long storeId;
    public final int kind;
    public final String title;

    public LazyItemsBuilder(List list, long storeId, Navigator navigator, String title) {
        this.kind = 0;
        this.items = list;
        this.storeId = storeId;
        this.navigator = navigator;
        this.title = title;
    }

    public LazyItemsBuilder(List list, String title, Navigator navigator, long storeId) {
        this.kind = 1;
        this.items = list;
        this.title = title;
        this.navigator = navigator;
        this.storeId = storeId;
    }

    @Override // functions.ValueCallback
    public final Object invoke(Object scope) {
        int kind = this.kind;
        LazyListScope lazyListScope = (LazyListScope) scope;
        switch (kind) {
            case 0:
                lazyListScope.getClass();
                List list = this.items;
                // Arguments are count, key, content type and row content; the null key identifies
                // rows by position, and the row count is taken from the list size once, so later
                // changes to the list are not seen until the builder runs again.
                lazyListScope.items(list.size(), null, new IndexedListGetter(list, 7), ComposableLambdaKt.composableLambdaInstance(802480018, true, new LazyItemContent(list, this.storeId, this.navigator, this.title)));
                return Unit.INSTANCE;
            default:
                lazyListScope.getClass();
                List list2 = this.items;
                lazyListScope.items(list2.size(), null, new IndexedListGetter(list2, 10), ComposableLambdaKt.composableLambdaInstance(802480018, true, new LazyItemContent(list2, this.title, this.navigator, this.storeId)));
                return Unit.INSTANCE;
        }
    }
}
