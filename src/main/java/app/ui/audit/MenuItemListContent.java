/*
 * Content block for a lazy list of menu items. It reads the current list from itemsState and adds
 * one item per entry. Each entry is drawn by a MenuItemListItem that carries the title, navigator,
 * menu id, store name, audit id and audit date.
 */
package app.ui.audit;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import app.dailysales.HomeItemMapper;
import app.functions.ValueCallback;
import app.navigation.Navigator;
import app.result.Unit;
import app.ui.screens.CallbackDispatcher;
import app.ui.screens.IndexedListGetter;

public final class MenuItemListContent implements ValueCallback {
    public final State itemsState;
    public final String title;
    public final Navigator navigator;
    public final int menuId;
    public final String storeName;
    public final long auditId;
    public final String auditDate;

    public MenuItemListContent(State itemsState, String title, Navigator navigator, int menuId, String storeName, long auditId, String auditDate) {
        this.itemsState = itemsState;
        this.title = title;
        this.navigator = navigator;
        this.menuId = menuId;
        this.storeName = storeName;
        this.auditId = auditId;
        this.auditDate = auditDate;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        lazyListScope.getClass();
        // Reading itemsState here, inside the list content, makes the block run again when the
        // state changes, so the item count follows the latest list.
        List list = (List) this.itemsState.getValue();
        HomeItemMapper itemMapper = new HomeItemMapper(11);
        // Unlike the branch list, this passes a key provider built from HomeItemMapper and the
        // list, so items are keyed through it instead of by position. The same list object goes to
        // MenuItemListItem, which reads entries by index.
        lazyListScope.items(list.size(), new CallbackDispatcher(10, itemMapper, list), new IndexedListGetter(list, 14),
                ComposableLambdaKt.composableLambdaInstance(802480018, true,
                        new MenuItemListItem(list, this.title, this.navigator, this.menuId, this.storeName, this.auditId, this.auditDate)));
        return Unit.INSTANCE;
    }
}
