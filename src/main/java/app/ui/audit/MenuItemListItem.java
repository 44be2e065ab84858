/*
 * Per-item composable body for the menu list. It uses the changed flags to decide whether to
 * recompose, then draws TordaRaMenuScreenKt.MenuItemRow for the item at the given index. Its click
 * callback is a MenuItemNavigation kept in the composition and rebuilt only when the title,
 * navigator, menu id, store name, audit id or audit date changes.
 */
package app.ui.audit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavController;
import kotlin.Unit;
import ixnozo.worknestbarista.data.dto.MenuItemData;

public final class MenuItemListItem implements Function4 {
    public final List items;
    public final String title;
    public final NavController navigator;
    public final int menuId;
    public final String storeName;
    public final long auditId;
    public final String auditDate;

    public MenuItemListItem(List items, String title, NavController navigator, int menuId, String storeName, long auditId, String auditDate) {
        this.items = items;
        this.title = title;
        this.navigator = navigator;
        this.menuId = menuId;
        this.storeName = storeName;
        this.auditId = auditId;
        this.auditDate = auditDate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Mask 6 covers the scope argument's bits. With no caller information the scope is
        // compared, giving 4 if it changed and 2 if not. The index uses mask 0x30 the same way,
        // giving 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when dirty & 0x93 equals 146 with force bit 0 clear. An
        // unchanged scope and index alone give 18, so the row still runs.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index is valid only while the list has not shrunk since MenuItemListContent took
            // its size.
            MenuItemData menuItemData = (MenuItemData) this.items.get(index);
            composer.startReplaceGroup(26676512);
            String title = this.title;
            // Bitwise | keeps every changed() call running. Each call stores its value in the
            // composition in a fixed order, so none may be skipped.
            boolean invalid = composer.changed(title) | composer.changedInstance(this.navigator) | composer.changed(this.menuId);
            String storeName = this.storeName;
            boolean invalidAll = invalid | composer.changed(storeName) | composer.changed(this.auditId) | composer.changed(this.auditDate);
            Object rememberedValue = composer.rememberedValue();
            // The stored callback survives recompositions until one of the six inputs differs, so
            // MenuItemRow keeps receiving the same instance.
            if (invalidAll || rememberedValue == Composer.Companion.getEmpty()) {
                MenuItemNavigation navigation = new MenuItemNavigation(title, this.navigator, this.menuId, storeName, this.auditId, this.auditDate);
                composer.updateRememberedValue(navigation);
                rememberedValue = navigation;
            }
            // Flags 0 pass no change information, so MenuItemRow compares its arguments itself.
            TordaRaMenuScreenKt.MenuItemRow(menuItemData, (Function1) rememberedValue, composer, 0);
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
