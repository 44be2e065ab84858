/*
 * Fills a LazyListScope from a map. The map is turned into a list, and that list feeds the key
 * function, the content-type function and the composable item body given to LazyListScope.items,
 * together with the stored callbacks, flags, title and trailing. The item count and all three
 * functions use the same list, so every index they receive refers to the same entry.
 */
package app.ui.compose;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.screens.CallbackDispatcher;

import app.result.v_2;

import fa.e0;

import java.util.List;
import java.util.Map;

import app.audit.ComposableSingletonLambda;

import cylerix.ui.ItemAccessor;

import sa.c_2;
import sa.f_2;

public final class LazyListContent implements c_2 {
    public final Map entries;
    public final c_2 onSelect;
    public final f_2 onAction;
    public final c_2 onToggle;
    public final boolean enabled;
    public final boolean expanded;
    public final String title;
    public final c_2 trailing;

    public LazyListContent(Map entries, c_2 onSelect, f_2 onAction, c_2 onToggle, boolean enabled, boolean expanded, String title, c_2 trailing) {
        this.entries = entries;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onToggle = onToggle;
        this.enabled = enabled;
        this.expanded = expanded;
        this.title = title;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke(Object scope) {
        // The scope arrives untyped through c_2.invoke; any argument that is not a LazyListScope
        // throws ClassCastException.
        LazyListScope lazyListScope = (LazyListScope) scope;
        // One list item per map entry
        List entryList = e0.I(this.entries);
        // Goes into the key position of items and is built over the same entryList as the body.
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(23, new ComposableSingletonLambda(16), entryList);
        // Goes into the contentType position of items, also over entryList.
        ItemAccessor itemAccessor = new ItemAccessor(entryList, 5);
        // The item body captures entryList and every stored field. Its key 2039820996 must stay
        // fixed so Compose can match this lambda across recompositions.
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(2039820996, true, new UserSelectItemLambda(entryList, this.onSelect, this.onAction, this.onToggle, this.enabled, this.expanded, this.title, this.trailing));
        // The count comes from entryList.size(), so an empty map yields zero items and none of the
        // three functions is called.
        lazyListScope.items(entryList.size(), callbackDispatcher, itemAccessor, composableLambdaInstance);
        return v_2.a;
    }
}
