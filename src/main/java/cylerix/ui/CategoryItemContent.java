/*
 * Renders one row of the category list as a lazy-list item lambda. It picks an icon for the
 * category at the given index, builds its menu item and shows it as a MenuItemCard with a
 * remembered click action. It carries the screen values handed in by CategoryListBuilder and
 * forwards them all to CyleRixCategoryItemAction, so the card's handler sees the same title,
 * query, theme and view model as the list.
 */
package cylerix.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavController;
import kotlin.Unit;
import ixnozo.worknestbarista.R;
import ixnozo.worknestbarista.data.dto.CategoryDto;
import ixnozo.worknestbarista.data.dto.MenuItemData;

public final class CategoryItemContent implements Function4 {
    public final List categories;
    /**
     * Holds the NavController passed as navigator; it is compared with changedInstance and
     * forwarded to the click action.
     */
    public final NavController colorScheme;
    public final String emptyMessage;
    public final String headerTitle;
    public final int layoutMode;
    public final String searchQuery;
    public final State themeState;
    public final String subtitle;
    public final long accentColor;
    public final MainViewModel viewModel;

    public CategoryItemContent(List categories, String headerTitle, String subtitle, NavController navigator, int layoutMode, String searchQuery, long accentColor, MainViewModel mainViewModel, State themeState, String emptyMessage) {
        this.categories = categories;
        this.headerTitle = headerTitle;
        this.subtitle = subtitle;
        this.colorScheme = navigator;
        this.layoutMode = layoutMode;
        this.searchQuery = searchQuery;
        this.accentColor = accentColor;
        this.viewModel = mainViewModel;
        this.themeState = themeState;
        this.emptyMessage = emptyMessage;
    }

    /**
     * Arguments arrive as the lazy item scope, the item index, the composer and the changed flags.
     * The index is valid for categories because the builder registers exactly categories.size()
     * items from the same list.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int dirty;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        // Bits 6 and 48 carry the caller's changed state for the scope and the index. When the
        // caller leaves them unknown, the composer compares the values itself, marking 4 or 32 for
        // changed and 2 or 16 for unchanged.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body runs unless the dirty pattern shows both tracked arguments unchanged with the
        // force bit 1 clear; in that case the group is skipped.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            CategoryDto categoryDto = (CategoryDto) this.categories.get(index);
            composer.startReplaceGroup(701959449);
            String category = categoryDto.getCategory();
            int iconRes;
            // Only these four exact strings get dedicated icons. Any other category, including a
            // differently cased one, falls back to daily_task_menu.
            switch (category) {
                case "Preparation":
                    iconRes = R.mipmap.preparation;
                    break;
                case "Coffee Evaluation":
                    iconRes = R.mipmap.coffee_evaluation;
                    break;
                case "Execution":
                    iconRes = R.mipmap.execution;
                    break;
                case "Recipe Knowledge":
                    iconRes = R.mipmap.recipe_knowlege;
                    break;
                default:
                    iconRes = R.mipmap.daily_task_menu;
                    break;
            }
            MenuItemData menuItemData = CyleRixListMembersKt.categoryMenuItem(categoryDto.getCategory(), iconRes);
            String title = this.headerTitle;
            // The click action is rebuilt when any captured value or the category changes, or on
            // first composition when nothing is remembered yet. Otherwise the same Function1
            // instance is reused, so MenuItemCard receives a stable callback.
            boolean invalid = composer.changed(title) | composer.changed(this.subtitle) | composer.changed(categoryDto) | composer.changedInstance(this.colorScheme) | composer.changed(this.layoutMode) | composer.changed(this.searchQuery) | composer.changed(this.accentColor) | composer.changedInstance(this.viewModel) | composer.changed(this.themeState) | composer.changed(this.emptyMessage);
            Object rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                CyleRixCategoryItemAction categoryItemAction = new CyleRixCategoryItemAction(this.headerTitle, this.subtitle, categoryDto, this.colorScheme, this.layoutMode, this.searchQuery, this.accentColor, this.viewModel, this.emptyMessage, this.themeState);
                composer.updateRememberedValue(categoryItemAction);
                rememberedValue = categoryItemAction;
            }
            ChecklistStatusLabel.MenuItemCard(menuItemData, (Function1) rememberedValue, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
