/*
 * Item content for a lazy list of menu items. For each index it looks up the MenuItemData, reuses
 * or rebuilds a remembered click callback, and draws ChecklistStatusLabel.MenuItemCard with it.
 * The captured category name, navigation controller, outlet id, category id and search query feed
 * the callback. Compose change flags decide whether the item is drawn or skipped.
 */
package cylerix.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.audit.TordaRaActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import java.util.List;

import ixnozo.worknestbarista.data.dto.MenuItemData;

public final class MenuItemComposable implements Function4 {
    public final List menuItems;
    public final String categoryName;
    public final androidx.navigation.NavController urlLoader;
    public final int outletId;
    public final String categoryId;
    public final String searchQuery;

    public MenuItemComposable(List list, String str, androidx.navigation.NavController navigator, int i, String str2, String str3) {
        this.menuItems = list;
        this.categoryName = str;
        this.urlLoader = navigator;
        this.outletId = i;
        this.categoryId = str2;
        this.searchQuery = str3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        MenuItemData menuItemData;
        Object obj5;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int changedFlags;
        // When the caller supplies no bits for the scope (mask 6), the composer is asked: 4 marks
        // the scope changed and 2 unchanged. The index gets 32 or 16 the same way under mask 0x30.
        if ((intValue2 & 6) == 0) {
            changedFlags = (composer.changed(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            changedFlags = intValue2;
        }
        if ((intValue2 & 0x30) == 0) {
            changedFlags |= composer.changed(intValue) ? 32 : 16;
        }

        // The first argument is false only when flags & 147 equals 146. For example, flags 146
        // come from scope unchanged (2), index unchanged (16) and bit 128, and the composer may
        // then skip to the group end.
        if (composer.shouldExecute((changedFlags & 147) != 146, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key 802480018 matches the key MenuListBuilder gives
                // composableLambdaInstance.
                ComposerKt.traceEventStart(802480018, changedFlags, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            menuItemData = (MenuItemData) this.menuItems.get(intValue);
            composer.startReplaceGroup(-104790066);
            String categoryName = this.categoryName;
            // The non-short-circuit | makes every changed() call run on each pass, so each input's
            // stored value stays recorded.
            boolean changed = composer.changed(categoryName) | composer.changedInstance(this.urlLoader) | composer.changed(this.outletId);
            String categoryId = this.categoryId;
            boolean changedInstance = changed | composer.changed(categoryId) | composer.changed(this.searchQuery);
            obj5 = composer.rememberedValue();
            // Recreate the click callback only when one of its inputs changed
            if (changedInstance || obj5 == Composer.Companion.getEmpty()) {
                TordaRaActionLambda callback = new TordaRaActionLambda(categoryName, this.urlLoader, this.outletId, categoryId, this.searchQuery, 2);
                composer.updateRememberedValue(callback);
                obj5 = callback;
            }
            ChecklistStatusLabel.MenuItemCard(menuItemData, (Function1) obj5, composer, 0);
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
