/*
 * Builds the rows of a Compose lazy list: invoke receives the LazyListScope and registers one row
 * per element of items, and a ChecklistItemContent draws each row. Each of the two constructors
 * fixes one wiring and records it in variant. Variant 0 carries a date string, a NavController, a
 * branch string and a list, while variant 1 carries four MutableState holders. The four Object
 * fields hold whatever the chosen constructor passed, so invoke casts them back according to
 * variant.
 */
package branchstatus;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.screens.IndexedListGetter;

import kotlin.Unit;

import java.util.List;

public final class LazyListItems implements kotlin.jvm.functions.Function1 {

    /**
     * This is 1 after the MutableState constructor and 0 after the String/NavController one;
     * invoke's casts are only valid when this value matches the constructor that was used.
     */
    public final int variant;

    public final List items;
    public final int selectedIndex;

    public final State firstFlag;
    public final State secondFlag;

    /**
     * These four fields are typed Object because the two constructors store different types in
     * them, and only the matching branch of invoke knows the real type.
     */
    public final Object selectedState;
    public final Object dateState;
    public final Object branchState;
    public final Object categoryState;

    public LazyListItems(List items, int selectedIndex, State firstFlag, State secondFlag,
                         MutableState selectedState, MutableState dateState, MutableState branchState, MutableState categoryState) {
        this.variant = 1;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.selectedState = selectedState;
        this.dateState = dateState;
        this.branchState = branchState;
        this.categoryState = categoryState;
    }

    public LazyListItems(List items, String dateState, androidx.navigation.NavController categoryState, int selectedIndex,
                         String branchState, List selectedState, State firstFlag, State secondFlag) {
        this.variant = 0;
        this.items = items;
        this.dateState = dateState;
        this.categoryState = categoryState;
        this.selectedIndex = selectedIndex;
        this.branchState = branchState;
        this.selectedState = selectedState;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        // Every value other than 0 takes the MutableState branch.
        switch (this.variant) {
            case 0: {
                String dateText = (String) this.dateState;
                androidx.navigation.NavController navController = (androidx.navigation.NavController) this.categoryState;
                String branchText = (String) this.branchState;
                List selectedList = (List) this.selectedState;
                LazyListScope scope = (LazyListScope) scopeArg;
                List items = this.items;
                // The row count is items.size() and the key argument is null, so rows carry no
                // explicit keys; the IndexedListGetter built over the same items goes in the
                // content-type position.
                scope.items(items.size(), null, new IndexedListGetter(items, 15),
                        (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                        itemContent(new ChecklistItemContent(items, dateText, navController, this.selectedIndex, branchText, selectedList, this.firstFlag, this.secondFlag))));
                break;
            }
            default: {
                MutableState selected = (MutableState) this.selectedState;
                MutableState date = (MutableState) this.dateState;
                MutableState branch = (MutableState) this.branchState;
                MutableState category = (MutableState) this.categoryState;
                LazyListScope scope = (LazyListScope) scopeArg;
                List items = this.items;
                // This registers rows the same way as variant 0, but ChecklistItemContent is built
                // from the four MutableState holders instead of plain values.
                scope.items(items.size(), null, new IndexedListGetter(items, 17),
                        (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true,
                        itemContent(new ChecklistItemContent(items, this.selectedIndex, this.firstFlag, this.secondFlag, selected, date, branch, category))));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The row content as Compose's item lambda calls it (scope, index, composer, changed); the
     * Kotlin class's own bridge takes the composer typed, which that call does not reach.
     */
    private static kotlin.jvm.functions.Function4 itemContent(ChecklistItemContent content) {
        // The incoming index and changed values are cast to Integer before the call; whatever
        // content.invoke returns is dropped, and Unit is returned to the Function4 caller.
        return (scope, index, composer, changed) -> {
            content.invoke((androidx.compose.foundation.lazy.LazyItemScope) scope, (Integer) index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            return Unit.INSTANCE;
        };
    }
}
