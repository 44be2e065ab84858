package app.menu;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;
import androidx.lifecycle.ViewModel;

import app.collections.CollectionUtils;
import app.collections.EmptyList;
import app.company.CompanyConfig;
import app.preferences.AppPreferences;
import app.repository.BranchDataRepository;
import app.state.MutableStateFlow;
import app.state.ReadOnlyState;
import app.state.StateFactory;
import app.sync.AppUtils;
import app.tracking.AnalyticsTracker;

import dagger.hilt.android.lifecycle.HiltViewModel;

import filter.options.ComposeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ixnozo.worknestbarista.R;
import ixnozo.worknestbarista.data.dto.CategoryDto;
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus;
import ixnozo.worknestbarista.data.dto.CompanyThemeKt;
import ixnozo.worknestbarista.data.dto.MenuItemData;

/**
 * Holds the menu rows, loading flag and error message as mutable flows, and exposes each one
 * through a read-only wrapper.
 */
@StabilityInferred(parameters = 0)
@HiltViewModel
public final class MenuViewModel extends ViewModel {
    public final Context context;
    public final BranchDataRepository repository;
    public final AnalyticsTracker settings;
    public final AppPreferences preferences;
    public final ReadOnlyState themeFlow;
    public final MutableStateFlow menuItemsState;
    public final ReadOnlyState menuItemsFlow;
    public final MutableStateFlow loadingState;
    public final ReadOnlyState loadingFlow;
    public final ReadOnlyState selectedCategory;
    public final MutableStateFlow errorMessageState;
    public final ReadOnlyState errorMessageFlow;

    public MenuViewModel(AppPreferences preferences, Context context, BranchDataRepository branchDataRepository, AnalyticsTracker settings) {
        super();
        this.context = context;
        this.repository = branchDataRepository;
        this.preferences = preferences;
        this.settings = settings;
        // The theme is chosen once from CompanyConfig.currentCompany, so a later change of company
        // does not reach this flow.
        MutableStateFlow c = StateFactory.create(CompanyThemeKt.getThemeForCompany(CompanyConfig.currentCompany));
        this.themeFlow = new ReadOnlyState(c);
        this.menuItemsState = StateFactory.create(EmptyList.INSTANCE);
        this.menuItemsFlow = new ReadOnlyState(this.menuItemsState);
        this.loadingState = StateFactory.create(Boolean.FALSE);
        this.loadingFlow = new ReadOnlyState(loadingState);
        MutableStateFlow c2 = StateFactory.create(AppUtils.todayOrDate(null));
        this.selectedCategory = new ReadOnlyState(c2);
        // A null message means there is no error.
        this.errorMessageState = StateFactory.create(null);
        this.errorMessageFlow = new ReadOnlyState(errorMessageState);
    }

    /**
     * Builds one Pending row per category name, with progress 0.0 and the position as its id ("0",
     * "1", ...), and replaces the whole list.
     */
    public static final void applyCategoryNames(MenuViewModel this$0, ArrayList pendingTasks) {
        ArrayList menuItemList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(pendingTasks, 10));
        int index = 0;
        for (Object item : pendingTasks) {
            int i = index + 1;
            // index only goes negative after int overflow past Integer.MAX_VALUE items, and the
            // list is rejected in that case.
            if (index < 0) {
                ComposeUtils.throwIndexOverflow();
                throw null;
            }
            String varStr = (String) item;
            ChecklistItemStatus menuItemStatus = ChecklistItemStatus.Companion.getPending();
            int menuItemId = getCategoryIcon(varStr);
            String pendingStatus = "Pending";
            MenuItemData menuItem = new MenuItemData(String.valueOf(index), menuItemId, varStr, pendingStatus, Color.box_impl(menuItemStatus.getColor_0d7_KjU()), Double.valueOf(0.0), null);
            menuItemList.add(menuItem);
            index = i;
        }
        MutableStateFlow mutableStateFlow = this$0.menuItemsState;
        mutableStateFlow.updateState(null, menuItemList);
        Log.d("MenuViewModel", "Processed " + menuItemList.size() + " category menu items.");
    }

    /**
     * Lowercasing with Locale.ROOT makes the match case-insensitive regardless of device locale,
     * so "Opening" and "OPENING" get the same icon. Unknown names fall back to the launcher
     * foreground drawable. A null name throws.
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
     * exception the previous rows stay, and the message is set but never cleared by a later
     * success.
     */
    public final void loadCategories(List categoryList) {
        String statusProgressMessage;
        MutableStateFlow mutableStateFlow = loadingState;
        mutableStateFlow.updateState(null, Boolean.TRUE);
        try {
            int index;
            MutableStateFlow mutableStateFlow2 = menuItemsState;
            Iterable iterable = categoryList;
            ArrayList menuItemList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
            index = 0;
            for (Object defaultObject : iterable) {
                int i = index + 1;
                // Same overflow guard as applyCategoryNames.
                if (index < 0) {
                    ComposeUtils.throwIndexOverflow();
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

                MenuItemData menuItem = new MenuItemData(
                        String.valueOf(index),
                        getCategoryIcon(categoryDto.getCategory()),
                        categoryDto.getCategory(),
                        statusProgressMessage,
                        Color.box_impl(menuItemStatus.getColor_0d7_KjU()),
                        Double.valueOf(categoryDto.getPercentageCompleted()),
                        null
                );

                menuItemList.add(menuItem);
                index = i;
            }

            // The list is published in one update, so observers never see a partly built list.
            mutableStateFlow2.updateState(null, menuItemList);
        } catch (Exception e) {
            MutableStateFlow mutableStateFlow3 = errorMessageState;
            // The exception's own message is dropped and only this fixed text is shown.
            mutableStateFlow3.updateState(null, "Failed to process categories.");
        } finally {
            MutableStateFlow mutableStateFlow4 = loadingState;
            mutableStateFlow4.updateState(null, Boolean.FALSE);
        }
    }
}
