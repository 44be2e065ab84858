/*
 * LazyListScope builder that adds one lazy item per element of the captured ArrayList, drawing
 * each with a SubmissionImageItem over the list and itemContent. The variant only chooses which
 * ItemAccessor (8 or 9) and which SubmissionImageItem selector (0 or 1) are used.
 */
package ui.components.tordara;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;

import app.functions.ValueCallback;
import app.result.Unit;
import sales.dashboard.ItemAccessor;

public final class LazyAuditItemsBuilder implements ValueCallback {
    public final int variant;
    public final ArrayList items;
    public final ValueCallback itemContent;

    public LazyAuditItemsBuilder(ArrayList arrayList, ValueCallback valueCallback, int i) {
        this.variant = i;
        this.items = arrayList;
        this.itemContent = valueCallback;
    }

    @Override // app.functions.ValueCallback
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                LazyListScope lazyListScope = (LazyListScope) obj;
                lazyListScope.getClass();
                ArrayList arrayList = this.items;
                // The key argument is null, so the lazy list identifies rows by position, and
                // state held by a row follows its index when items are inserted or removed. The
                // count is read once, when this builder runs.
                lazyListScope.items(arrayList.size(), null, new ItemAccessor(8, arrayList), ComposableLambdaKt.composableLambdaInstance(802480018, true, new SubmissionImageItem(arrayList, this.itemContent, 0)));
                return Unit.INSTANCE;
            default:
                LazyListScope lazyListScope2 = (LazyListScope) obj;
                lazyListScope2.getClass();
                ArrayList arrayList2 = this.items;
                lazyListScope2.items(arrayList2.size(), null, new ItemAccessor(9, arrayList2), ComposableLambdaKt.composableLambdaInstance(802480018, true, new SubmissionImageItem(arrayList2, this.itemContent, 1)));
                return Unit.INSTANCE;
        }
    }
}
