/*
 * Function1 with two behaviours chosen by kind. Kind 0 handles a clicked category string over
 * three MutableState sets: clicking the selected category clears all three, otherwise the category
 * becomes the selection and the company or other filters are pruned by category name. Any other
 * kind treats its three fields as a CoroutineScope, a DashboardCallback and a Navigator and
 * launches a coroutine with the clicked UserDto.
 */
package sales.dashboard;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import coroutines.CoroutineLauncher;
import filters.FilterMapper;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import navigation.Navigator;
import ixnozo.worknestbarista.data.dto.UserDto;
import ui.userlist.DashboardCallback;

public final class SalesFilterSelectionHandler implements Function1 {
    public final int kind;
    /**
     * Typed as Object because kind 0 stores MutableState values here while other kinds store a
     * scope, a callback and a navigator.
     */
    public final Object selectedFilters;
    public final Object companyFilters;
    public final Object otherFilters;

    public SalesFilterSelectionHandler(Object selectionState, Object companyState, Object otherState, int kind) {
        this.kind = kind;
        this.selectedFilters = selectionState;
        this.companyFilters = companyState;
        this.otherFilters = otherState;
    }

    @Override
    public final Object invoke(Object category) {
        switch (this.kind) {
            case 0:
                String clickedCategory = (String) category;
                MutableState otherFilters = (MutableState) this.otherFilters;
                MutableState companyFilters = (MutableState) this.companyFilters;
                clickedCategory.getClass();
                MutableState selectedFilters = (MutableState) this.selectedFilters;
                // Clicking the selected category again turns it off, e.g. selection {"Franchise"}
                // and a click on "Franchise" leaves all three sets empty.
                if (((Set) selectedFilters.getValue()).contains(clickedCategory)) {
                    EmptySet resetValue = EmptySet.INSTANCE;
                    selectedFilters.setValue(resetValue);
                    companyFilters.setValue(resetValue);
                    otherFilters.setValue(resetValue);
                } else {
                    selectedFilters.setValue(FilterMapper.singleSelection(clickedCategory));
                    // Matching ignores case, so "franchise" takes this branch too; it clears
                    // companyFilters and leaves otherFilters as they were.
                    if (clickedCategory.equalsIgnoreCase("Franchise")) {
                        companyFilters.setValue(EmptySet.INSTANCE);
                    } else if (clickedCategory.equalsIgnoreCase("Company & FICO")) {
                        otherFilters.setValue(EmptySet.INSTANCE);

                        // Keep only the company filters that name a Diner or Express outlet
                        Iterable $this$filter$iv = (Set) companyFilters.getValue();
                        Collection destination$iv$iv = new ArrayList();
                        // Matching ignores case: {"Diner North", "Main Kitchen", "EXPRESS 2"}
                        // keeps "Diner North" and "EXPRESS 2".
                        for (Object element$iv$iv : $this$filter$iv) {
                            String it = (String) element$iv$iv;
                            if (StringsKt.contains(it, "Diner", true)
                                    || StringsKt.contains(it, "Express", true)) {
                                destination$iv$iv.add(element$iv$iv);
                            }
                        }

                        // When nothing matches the result is an empty set, which clears the
                        // company filters.
                        Set set = CollectionsKt.toSet((Iterable<?>) destination$iv$iv);
                        companyFilters.setValue(set);
                    } else {
                        // Any other category clears otherFilters and leaves companyFilters
                        // unchanged.
                        otherFilters.setValue(EmptySet.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Here the argument must be a UserDto rather than a category string.
                UserDto userDto = (UserDto) category;
                DashboardCallback callback = (DashboardCallback) this.companyFilters;
                Navigator controller = (Navigator) this.otherFilters;
                androidx.room.t_2 action = new androidx.room.t_2(callback, userDto, controller, null, 20);
                // The coroutine runs in the scope stored in selectedFilters and carries the
                // callback, the user and the navigator.
                CoroutineLauncher.launch((CoroutineScope) this.selectedFilters, null, null, action, 3);
                return Unit.INSTANCE;

        }
    }
}
