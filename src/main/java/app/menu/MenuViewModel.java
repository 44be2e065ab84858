/*
 * Holds the menu screen's state as mutable flows, each exposed as a read-only StateFlow: theme,
 * menu rows, loading flag, a date-valued flow, and an error message. loadCategories turns category
 * DTOs into rows and marks a row Completed only at exactly 100 percent. applyCategoryNames turns
 * plain names into Pending rows at 0 percent. Both build rows in list order with the position as
 * the id, take their icon from getCategoryIcon, and replace the whole row list at once.
 */
package app.menu;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;
import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;
import app.analytics.AppType;
import app.checklist.ChecklistDao;
import app.repository.BranchDataRepository;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.sync.AppUtils;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.repository.UserPreferencesRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ixnozo.worknestbarista.R;
import ixnozo.worknestbarista.data.dto.CategoryDto;
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus;
import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.dto.MenuItemData;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class MenuViewModel extends ViewModel {
    public final Context context;
    public final BranchDataRepository repository;
    public final UserPreferencesRepository settings;
    public final ChecklistDao preferences;
    public final StateFlow<ixnozo.worknestbarista.data.dto.CompanyTheme> themeFlow;
    /**
     * Written only by applyCategoryNames and loadCategories; readers observe menuItemsFlow.
     */
    public final MutableStateFlow menuItemsState;
    public final StateFlow<List<MenuItemData>> menuItemsFlow;
    public final MutableStateFlow loadingState;
    public final StateFlow loadingFlow;
    /**
     * Backed by a flow that is kept only in a constructor local, so nothing here can change its
     * value after construction.
     */
    public final StateFlow selectedCategory;
    public final MutableStateFlow errorMessageState;
    public final StateFlow errorMessageFlow;

    @Inject
    public MenuViewModel(ChecklistDao preferences, Context context, BranchDataRepository branchDataRepository, UserPreferencesRepository settings) {
        super();
        this.context = context;
        this.repository = branchDataRepository;
        this.preferences = preferences;
        this.settings = settings;
        // The theme is chosen once for AppType.BARISTA, so a later change of company
        // does not reach this flow.
        MutableStateFlow c = StateFlowKt.MutableStateFlow(CompanyThemeKt.getThemeForCompany(AppType.BARISTA));
        this.themeFlow = FlowKt.asStateFlow(c);
        this.menuItemsState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.menuItemsFlow = FlowKt.asStateFlow(this.menuItemsState);
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingFlow = FlowKt.asStateFlow(loadingState);
        // The initial value comes from AppUtils.todayOrDate(null).
        MutableStateFlow c2 = StateFlowKt.MutableStateFlow(AppUtils.todayOrDate(null));
        this.selectedCategory = FlowKt.asStateFlow(c2);
        this.errorMessageState = StateFlowKt.MutableStateFlow(null);
        this.errorMessageFlow = FlowKt.asStateFlow(errorMessageState);
    }

    /**
     * Static helper that takes the view model explicitly. For example, the names "Opening" and
     * "Night" become rows "0" and "1", with icons fi_open and fi_night, status "Pending" and 0.0
     * percent.
     */
    public static final void applyCategoryNames(MenuViewModel this$0, ArrayList pendingTasks) {
        // The size of the input is used as the starting capacity, or 10 when it is not a
        // Collection.
        ArrayList menuItemList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pendingTasks, 10));
        int index = 0;
        for (Object item : pendingTasks) {
            int i = index + 1;
            // The index can only go negative after passing Integer.MAX_VALUE elements, and
            // throwIndexOverflow then throws. The throw null that follows is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Any element that is not a String throws ClassCastException, which nothing in this
            // method catches.
            String varStr = (String) item;
            ChecklistItemStatus menuItemStatus = ChecklistItemStatus.Companion.getPending();
            int menuItemId = getCategoryIcon(varStr);
            String pendingStatus = "Pending";
            MenuItemData menuItem = MenuItemFactory.menuItemWithStatus(String.valueOf(index), menuItemId, varStr, pendingStatus, menuItemStatus, Double.valueOf(0.0));
            menuItemList.add(menuItem);
            index = i;
        }
        MutableStateFlow mutableStateFlow = this$0.menuItemsState;
        mutableStateFlow.setValue(menuItemList);
        Log.d("MenuViewModel", "Processed " + menuItemList.size() + " category menu items.");
    }

    /**
     * Matching is done on the name lowercased with Locale.ROOT, so "Security Room" maps to
     * fi_security_room whatever the device locale is. Only whole names match: extra spaces or
     * unlisted names fall back to the launcher foreground drawable. A null name throws.
     */
    public static int getCategoryIcon(String str) {
        String varInitialized = str.toLowerCase(Locale.ROOT);
        switch (varInitialized) {
            case "preparation":
                return R.mipmap.preparation;
            case "opening":
                return R.mipmap.fi_open;
            case "execution":
                return R.mipmap.execution;
            case "security room":
                return R.mipmap.fi_security_room;
            case "signage status":
                return R.mipmap.sigage_status;
            case "day":
                return R.mipmap.fi_day;
            case "mid":
                return R.mipmap.fi_mid;
            case "handover":
                return R.mipmap.fi_handover;
            case "night":
                return R.mipmap.fi_night;
            case "recipe knowledge":
                return R.mipmap.recipe_knowlege;
            case "washroom":
                return R.mipmap.ic_washroom;
            case "closing":
                return R.mipmap.fi_close;
            default:
                return R.drawable.ic_launcher_foreground;
        }
    }

    /**
     * Sets loading before the work and clears it in finally, so it never stays true. On an
     * exception the previous rows stay and the message is set; a later success clears it.
     */
    public final void loadCategories(List categoryList) {
        String statusProgressMessage;
        MutableStateFlow mutableStateFlow = loadingState;
        mutableStateFlow.setValue(Boolean.TRUE);
        try {
            int index;
            MutableStateFlow mutableStateFlow2 = menuItemsState;
            Iterable iterable = categoryList;
            ArrayList menuItemList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            index = 0;
            for (Object defaultObject : iterable) {
                int i = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                CategoryDto categoryDto = (CategoryDto) defaultObject;
                ChecklistItemStatus menuItemStatus = ChecklistItemStatus.Companion.getPending();
                statusProgressMessage = "Pending"; // Default status

                // A fully completed category is shown as completed
                if (categoryDto.getPercentageCompleted() == 100.0) {
                    statusProgressMessage = "Completed";
                    menuItemStatus = ChecklistItemStatus.Companion.getCompleted();
                }

                MenuItemData menuItem = MenuItemFactory.menuItemWithStatus(
                        String.valueOf(index),
                        getCategoryIcon(categoryDto.getCategory()),
                        categoryDto.getCategory(),
                        statusProgressMessage,
                        menuItemStatus,
                        Double.valueOf(categoryDto.getPercentageCompleted())
                );

                menuItemList.add(menuItem);
                index = i;
            }

            mutableStateFlow2.setValue(menuItemList);
            errorMessageState.setValue(null);
        } catch (Exception e) {
            MutableStateFlow mutableStateFlow3 = errorMessageState;
            mutableStateFlow3.setValue("Failed to process categories.");
        } finally {
            MutableStateFlow mutableStateFlow4 = loadingState;
            mutableStateFlow4.setValue(Boolean.FALSE);
        }
    }
}
