/*
 * Builds the content of the audit date lazy list. invoke reads the current list from itemsState
 * and registers one item per element. Each item is rendered by an IndexedItemComposable that gets
 * the same list, the shared navigation inputs, and mode 0, or 1 for any other mode.
 */
package app.ui.audit;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.screens.IndexedListGetter;

import java.util.List;

public final class ListItemsBuilder implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
   @Override
   public kotlin.Unit invoke(Object rawScope) {
      int mode = this.mode;
      LazyListScope scope = (LazyListScope) rawScope;
      switch (mode) {
         case 0: {
            // Reading the list once and passing that same object to the content type getter and
            // the item lambda keeps every index below the count given here; an empty list
            // registers no items.
            List items = (List) this.itemsState.getValue();
            // A null key leaves items keyed by position; IndexedListGetter fills the contentType
            // slot.
            scope.items(items.size(),
                    null,
                    new IndexedListGetter(items, 12),
                    (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true,
                            new IndexedItemComposable(items, this.selectedState, this.navigator,
                                    this.planId, this.locationId, this.departmentId, this.dateMillis, this.themeState, 0)));
            return kotlin.Unit.INSTANCE;
         }
         default: {
            List items = (List) this.itemsState.getValue();
            scope.items(items.size(),
                    null,
                    new IndexedListGetter(items, 29),
                    (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true,
                            new IndexedItemComposable(items, this.selectedState, this.navigator,
                                    this.planId, this.locationId, this.departmentId, this.dateMillis, this.themeState, 1)));
            return kotlin.Unit.INSTANCE;
         }
      }
   }

   public final State themeState;
   public final State selectedState;
   public final androidx.navigation.NavController navigator;
   public final long planId;
   public final String locationId;
   public final String departmentId;
   public final long dateMillis;
   public final State itemsState;
   public final int mode;

   public ListItemsBuilder(State itemsState, State selectedState, androidx.navigation.NavController navigator,
                           long planId, String locationId, String departmentId, long dateMillis, State themeState, int mode) {
      super();
      this.itemsState = itemsState;
      this.selectedState = selectedState;
      this.navigator = navigator;
      this.planId = planId;
      this.locationId = locationId;
      this.departmentId = departmentId;
      this.dateMillis = dateMillis;
      this.themeState = themeState;
      this.mode = mode;
   }
}
