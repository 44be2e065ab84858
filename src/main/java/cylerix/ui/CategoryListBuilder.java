/*
 * Fills a lazy list with one card per category. On each invocation it reads the current list from
 * categoriesState and registers that many items, each rendered by CategoryItemContent with the
 * screen values this builder carries. The list therefore reflects the state's value at the time
 * this lambda runs.
 */
package cylerix.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import androidx.navigation.NavController;
import kotlin.Unit;
import app.ui.screens.IndexedListGetter;

public final class CategoryListBuilder implements Function1<Object, Unit> {
    public final NavController colorScheme;
    public final String emptyMessage;
    public final String headerTitle;
    public final int layoutMode;
    public final String searchQuery;
    public final State themeState;
    public final String subtitle;
    public final long accentColor;
    public final MainViewModel viewModel;
    public final State categoriesState;

    public CategoryListBuilder(State categoriesState, String headerTitle, String subtitle, NavController navigator, int layoutMode, String searchQuery, long accentColor, MainViewModel mainViewModel, State themeState, String emptyMessage) {
        this.categoriesState = categoriesState;
        this.headerTitle = headerTitle;
        this.subtitle = subtitle;
        this.colorScheme = navigator;
        this.layoutMode = layoutMode;
        this.searchQuery = searchQuery;
        this.accentColor = accentColor;
        this.viewModel = mainViewModel;
        this.themeState = themeState;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public final Unit invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        // A null scope throws NullPointerException before the state is read.
        lazyListScope.getClass();
        List list = (List) this.categoriesState.getValue();
        // Items get no key, so they are identified by position, and IndexedListGetter supplies the
        // content type. The lambda key 802480018 matches the trace key inside CategoryItemContent.
        // The item lambda captures the same list whose size sets the count.
        lazyListScope.items(list.size(), null, new IndexedListGetter(list, 28), (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new CategoryItemContent(list, this.headerTitle, this.subtitle, this.colorScheme, this.layoutMode, this.searchQuery, this.accentColor, this.viewModel, this.themeState, this.emptyMessage)));
        return Unit.INSTANCE;
    }
}
