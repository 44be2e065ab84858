/*
 * Fills a LazyListScope with one item per entry in items. The key is null, so items are keyed by
 * position. IndexedListGetter supplies each index's content type, and BranchStatusItem draws each
 * item with all the captured ids, states and view model.
 */
package cylerix.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.screens.IndexedListGetter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class MenuListBuilder implements Function1 {
    public final List items;
    public final String categoryId;
    public final String categoryName;
    public final j5.n_2 urlLoader;
    public final long outletId;
    public final String searchQuery;
    public final State<Boolean> loadingState;
    public final AuditMenuViewModel viewModel;
    public final State<Boolean> themeState;
    public final State<Long> dateState;
    public final MutableState<String> selectedOutlet;

    public MenuListBuilder(List items, String categoryId, String categoryName, j5.n_2 urlLoader, long outletId, String searchQuery, State<Boolean> loadingState, AuditMenuViewModel viewModel, State<Boolean> themeState, State<Long> dateState, MutableState<String> selectedOutlet) {
        this.items = items;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.urlLoader = urlLoader;
        this.outletId = outletId;
        this.searchQuery = searchQuery;
        this.loadingState = loadingState;
        this.viewModel = viewModel;
        this.themeState = themeState;
        this.dateState = dateState;
        this.selectedOutlet = selectedOutlet;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyColumn = (LazyListScope) obj;
        List list = this.items;

        // The size is read once per call. An empty list adds no items, and items added later
        // appear only when this runs again.
        int size = list.size();
        IndexedListGetter indexedListGetter = new IndexedListGetter(list, 27);
        // composableLambdaInstance wraps BranchStatusItem as a composable lambda under key
        // 802480018 with tracking on. MenuItemComposable's trace uses the same key.
        lazyColumn.items(size, null, indexedListGetter, ComposableLambdaKt.composableLambdaInstance(802480018, true, new BranchStatusItem(list, this.categoryId, this.categoryName, this.urlLoader, this.outletId, this.searchQuery, this.loadingState, this.viewModel, this.themeState, this.dateState, this.selectedOutlet)));
        return Unit.INSTANCE;
    }
}
