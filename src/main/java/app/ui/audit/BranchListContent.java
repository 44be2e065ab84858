/*
 * Content block for a lazy list of branches. Called with a LazyListScope, it adds one item per
 * branch. Each item is drawn by a BranchListItem that holds the same list, title, navigator,
 * branch id, store name, and date and theme states.
 */
package app.ui.audit;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.functions.ValueCallback;
import app.navigation.Navigator;
import app.result.Unit;
import app.ui.screens.IndexedListGetter;

import java.util.List;

public final class BranchListContent implements ValueCallback {
    public final List branches;
    public final String title;
    public final Navigator navigator;
    public final long branchId;
    public final String storeName;
    public final State dateState;
    public final State themeState;

    public BranchListContent(List branches, String title, Navigator navigator, long branchId, String storeName, State dateState, State themeState) {
        this.branches = branches;
        this.title = title;
        this.navigator = navigator;
        this.branchId = branchId;
        this.storeName = storeName;
        this.dateState = dateState;
        this.themeState = themeState;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        // Throws NullPointerException at once if no scope is passed.
        lazyListScope.getClass();
        List list = this.branches;
        // The item count is fixed at the list's size when this runs. The null key makes items
        // identified by position, and IndexedListGetter supplies their content types. The same
        // list object goes to BranchListItem, which reads entries by index.
        lazyListScope.items(list.size(), null, new IndexedListGetter(list, 11),
                ComposableLambdaKt.composableLambdaInstance(802480018, true,
                        new BranchListItem(list, this.title, this.navigator, this.branchId, this.storeName, this.dateState, this.themeState)));
        return Unit.INSTANCE;
    }
}
