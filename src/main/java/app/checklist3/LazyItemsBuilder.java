/*
 * Fills a LazyColumn with one entry per element of the captured list. invoke receives the
 * LazyListScope and calls items once with the list size, a key factory, a content-type factory and
 * a composable ChecklistImageLambda row. Each row is built over the same list, the row content
 * callback, the item, the enabled flag and the answer callback. The mode picks which dispatcher,
 * accessor and lambda kind are used; the four branches otherwise match.
 */
package app.checklist3;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.monthlytarget.ComposableLambdaDispatcher;
import app.ui.screens.CallbackDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import sales.dashboard.ItemAccessor;

import java.util.ArrayList;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class LazyItemsBuilder implements Function1 {
    public final int mode;
    public final ArrayList items;
    public final Function1 itemContent;
    public final ChecklistItemDetailData item;
    public final boolean enabled;
    public final Function2 onAnswer;

    /**
     * The two constructors differ only in where the boolean and the item sit in the argument list;
     * both store the same fields.
     */
    public LazyItemsBuilder(ArrayList arrayList, Function1 function1, ChecklistItemDetailData checklistItemDetailData, boolean z, Function2 function2, int i) {
        this.mode = i;
        this.items = arrayList;
        this.itemContent = function1;
        this.item = checklistItemDetailData;
        this.enabled = z;
        this.onAnswer = function2;
    }

    public LazyItemsBuilder(ArrayList arrayList, Function1 function1, boolean z, ChecklistItemDetailData checklistItemDetailData, Function2 function2, int i) {
        this.mode = i;
        this.items = arrayList;
        this.itemContent = function1;
        this.enabled = z;
        this.item = checklistItemDetailData;
        this.onAnswer = function2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        LazyListScope LazyColumn = (LazyListScope) obj;
        switch (i) {
            case 0:
                // getClass() throws NullPointerException for a null scope before any entry is
                // added.
                LazyColumn.getClass();
                ComposableLambdaDispatcher composableLambdaDispatcher = new ComposableLambdaDispatcher(7);
                ArrayList arrayList = this.items;
                // Mode 0 pairs dispatcher 7, CallbackDispatcher kind 4, ItemAccessor kind 4 and
                // lambda kind 0; the entry count is fixed at the list size read here.
                LazyColumn.items(arrayList.size(), new CallbackDispatcher(4, composableLambdaDispatcher, arrayList), new ItemAccessor(4, arrayList), ComposableLambdaKt.composableLambdaInstance(2039820996, true, new ChecklistImageLambda(arrayList, this.itemContent, this.enabled, this.item, this.onAnswer, 0)));
                break;
            case 1:
                LazyColumn.getClass();
                ComposableLambdaDispatcher composableLambdaDispatcher2 = new ComposableLambdaDispatcher(8);
                ArrayList arrayList2 = this.items;
                // Mode 1 uses dispatcher 8, kinds 5 and 5 and lambda kind 1, and passes the item
                // before the enabled flag, the reverse of modes 0 and 2.
                LazyColumn.items(arrayList2.size(), new CallbackDispatcher(5, composableLambdaDispatcher2, arrayList2), new ItemAccessor(5, arrayList2), ComposableLambdaKt.composableLambdaInstance(2039820996, true, new ChecklistImageLambda(arrayList2, this.itemContent, this.item, this.enabled, this.onAnswer, 1)));
                break;
            case 2:
                LazyColumn.getClass();
                ComposableLambdaDispatcher composableLambdaDispatcher3 = new ComposableLambdaDispatcher(14);
                ArrayList arrayList3 = this.items;
                // Mode 2 uses dispatcher 14, kinds 8 and 6 and lambda kind 2.
                LazyColumn.items(arrayList3.size(), new CallbackDispatcher(8, composableLambdaDispatcher3, arrayList3), new ItemAccessor(6, arrayList3), ComposableLambdaKt.composableLambdaInstance(2039820996, true, new ChecklistImageLambda(arrayList3, this.itemContent, this.enabled, this.item, this.onAnswer, 2)));
                break;
            default:
                LazyColumn.getClass();
                ComposableLambdaDispatcher composableLambdaDispatcher4 = new ComposableLambdaDispatcher(13);
                ArrayList arrayList4 = this.items;
                // Every other mode uses dispatcher 13, kinds 9 and 7 and lambda kind 3, with the
                // item before the flag as in mode 1.
                LazyColumn.items(arrayList4.size(), new CallbackDispatcher(9, composableLambdaDispatcher4, arrayList4), new ItemAccessor(7, arrayList4), ComposableLambdaKt.composableLambdaInstance(2039820996, true, new ChecklistImageLambda(arrayList4, this.itemContent, this.item, this.enabled, this.onAnswer, 3)));
                break;
        }
        return Unit.INSTANCE;
    }
}
