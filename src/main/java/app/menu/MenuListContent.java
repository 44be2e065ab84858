/*
 * Builds the lazy list body. It registers one entry per menu item and supplies key and
 * content-type helpers built over the same list. Each entry is rendered by a MenuItemContent that
 * carries all of the navigation inputs.
 */
package app.menu;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.functions.ValueCallback;
import app.navigation.ScreenNavigator;
import app.result.Unit;
import app.tordara.MenuLambda;
import app.ui.screens.CallbackDispatcher;

import java.util.List;

import cylerix.ui.ItemAccessor;

public final class MenuListContent implements ValueCallback {
    public final List menuItems;
    public final String auditType;
    public final String navigationArg;
    public final State userState;
    public final ScreenNavigator navigator;
    public final int navigationIndex;
    public final List navigationItems;
    public final State selectionState;
    public final Integer selectedId;

    public MenuListContent(List list, String auditType, String navigationArg, State userState, ScreenNavigator navigator,
            int navigationIndex, List navigationItems, State selectionState, Integer selectedId) {
        this.menuItems = list;
        this.auditType = auditType;
        this.navigationArg = navigationArg;
        this.userState = userState;
        this.navigator = navigator;
        this.navigationIndex = navigationIndex;
        this.navigationItems = navigationItems;
        this.selectionState = selectionState;
        this.selectedId = selectedId;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        MenuLambda keySelector = new MenuLambda(5);
        List items = this.menuItems;
        // The count, the two helpers and the row content all share the same list instance, so a
        // given index points to the same item in each. The key 802480018 matches the trace id that
        // MenuItemContent reports.
        scope.items(items.size(), new CallbackDispatcher(25, keySelector, items), new ItemAccessor(items, 7),
                ComposableLambdaKt.composableLambdaInstance(802480018, true, new MenuItemContent(items, this.auditType,
                        this.navigationArg, this.userState, this.navigator, this.navigationIndex, this.navigationItems,
                        this.selectionState, this.selectedId)));
        return Unit.INSTANCE;
    }
}
