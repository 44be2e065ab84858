/*
 * Restart lambda for a menu row. Kind 0 re-runs TordaRaMenuScreenKt.MenuItemRow, and any other
 * kind re-runs OtherAuditMenuScreenKt.MenuItemRow, each with the captured item and callback.
 */
package app.ui.audit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.otheraudit.OtherAuditMenuScreenKt;
import ixnozo.worknestbarista.data.dto.MenuItemData;

import app.functions.Function2;
import app.functions.ValueCallback;
import app.result.Unit;

public final class MenuItemContent implements Function2 {
    public final int kind;
    public final MenuItemData item;
    public final ValueCallback callback;
    public final int changedFlags;

    public MenuItemContent(MenuItemData menuItemData, ValueCallback valueCallback, int changedFlags, int kind) {
        this.kind = kind;
        this.item = menuItemData;
        this.callback = valueCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming changed value is only unboxed. Both branches pass the captured changedFlags
        // with bit 0 set through updateChangedFlags; for example, 0 becomes 1.
        switch (this.kind) {
            case 0:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TordaRaMenuScreenKt.MenuItemRow(this.item, this.callback, composer, updatedFlags);
                break;
            default:
                int otherUpdatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OtherAuditMenuScreenKt.MenuItemRow(this.item, this.callback, composer, otherUpdatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
