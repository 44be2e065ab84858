/*
 * Callback with two roles chosen by kind. Kind 0 fills a lazy list scope with one entry per stored
 * pair. Any other kind turns a list index into text made of that pair's second value followed by
 * its first.
 */
package sales.dashboard;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;

import app.result.Pair2;
import app.result.Unit;
import functions.ValueCallback;
import ui.loyalty.LazyListItemContent;

public final class DepositListItems implements ValueCallback {
    public final int kind;
    public final ArrayList items;

    public DepositListItems(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    LazyListScope scope = (LazyListScope) obj;
                    scope.getClass();
                    ArrayList displayItems = this.items;
                    // The item count is read once here from the list's size, and ItemAccessor and
                    // LazyListItemContent receive the same list object. No key function is given.
                    scope.items(displayItems.size(), null, new ItemAccessor(3, displayItems), ComposableLambdaKt.composableLambdaInstance(802480018, true, new LazyListItemContent(displayItems, 3)));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int index = (Integer) obj;
                    ArrayList displayItems = this.items;
                    Object second = ((Pair2) displayItems.get(index)).second;
                    Object first = ((Pair2) displayItems.get(index)).first;
                    // Example: a pair with first "A" and second 7 gives "7A". The empty-string
                    // prefix forces string concatenation, and an index past the end throws.
                    return "" + second + first;
                }
            default:
                {
                    int index = (Integer) obj;
                    ArrayList displayItems = this.items;
                    Object second = ((Pair2) displayItems.get(index)).second;
                    Object first = ((Pair2) displayItems.get(index)).first;
                    return "" + second + first;
                }
        }
    }
}
