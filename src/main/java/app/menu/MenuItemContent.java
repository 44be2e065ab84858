/*
 * Renders one row of a lazy menu list for a given index. It uses Compose's changed-flag bits to
 * decide whether the row must be recomposed. When it runs, it takes the menu item at that index,
 * reads the current user, and marks the row as an audit row for two exact audit-type strings. It
 * then hands MenuItemRow a click handler that is remembered across recompositions and rebuilt only
 * when a navigation input changes.
 */
package app.menu;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.functions.LazyItemContent;
import app.functions.ValueCallback;
import app.navigation.ScreenNavigator;
import app.result.Unit;

import branchstatus.ItemNavigator;

import java.util.List;

import ixnozo.worknestbarista.data.dto.MenuItemData;
import ixnozo.worknestbarista.data.dto.UserDto;

/**
 * Each field is captured when the list content is built and is passed unchanged into the row's
 * ItemNavigator click handler.
 */
public final class MenuItemContent implements LazyItemContent {
    public final List menuItems;
    public final String auditType;
    public final String navigationArg;
    public final State userState;
    public final ScreenNavigator navigator;
    public final int navigationIndex;
    public final List navigationItems;
    public final State selectionState;
    public final Integer selectedId;

    public MenuItemContent(List list, String auditType, String navigationArg, State userState, ScreenNavigator navigator,
            int navigationIndex, List navigationItems, State selectionState, Integer selectedId) {
        this.menuItems = list;
        this.auditType = auditType;
        this.navigationArg = navigationArg;
        this.userState = userState;
        this.navigator = navigator;
        this.navigationIndex = navigationIndex;
        this.navigationItems = navigationItems;
        this.selectionState = selectionState;
        this.selectedId = selectedId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        int dirty;
        // Bits under mask 6 describe the scope argument. When they are 0 (unknown), the composer
        // is asked, and 4 (changed) or 2 (unchanged) is recorded. For example, flags 0 with a
        // changed scope give a dirty value of 4.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // Bits under mask 0x30 do the same for the index: 32 means changed and 16 means unchanged.
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(intValue) ? 32 : 16;
        }
        boolean isAudit = false;
        // The row body runs unless the masked bits equal 146, a value that contains both
        // "unchanged" markers (2 and 16). Otherwise the group is skipped below.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index comes from the lazy list, whose count is this list's size, so it stays
            // within bounds while the list is not replaced.
            MenuItemData item = (MenuItemData) this.menuItems.get(intValue);
            composer.startReplaceGroup(-469003449);
            String auditType = this.auditType;
            // The comparison is exact and case-sensitive, so "store audit" would not count as an
            // audit.
            if (auditType.equals("Store Audit") || auditType.equals("Marshall Audit")) {
                isAudit = true;
            }
            State userState = this.userState;
            UserDto user = (UserDto) userState.getValue();
            String navigationArg = this.navigationArg;
            // The non-short-circuit | makes every changed call run on each pass, so each input is
            // compared and recorded in its slot every time.
            boolean changed = composer.changed(navigationArg) | composer.changed(userState) | composer.changed(auditType)
                    | composer.changedInstance(this.navigator) | composer.changed(this.navigationIndex)
                    | composer.changedInstance(this.navigationItems) | composer.changed(this.selectionState)
                    | composer.changed(this.selectedId);
            // The click handler is remembered until one of its inputs changes.
            Object onClick = composer.rememberedValue();
            // getEmpty marks the first composition, when nothing has been remembered yet.
            if (changed || onClick == Composer.Companion.getEmpty()) {
                ItemNavigator itemNavigator = new ItemNavigator(navigationArg, auditType, this.navigator,
                        this.navigationIndex, this.navigationItems, this.selectedId, userState, this.selectionState);
                composer.updateRememberedValue(itemNavigator);
                onClick = itemNavigator;
            }
            MenuItemRowKt.MenuItemRow(item, user, isAudit, (ValueCallback) onClick, composer, 0);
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
