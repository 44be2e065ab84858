/*
 * No-argument click action that passes the captured menu item to the callback unchanged.
 */
package app.ui.audit;

import ixnozo.worknestbarista.data.dto.MenuItemData;

import app.functions.NodeFactory;
import app.functions.ValueCallback;
import app.result.Unit;

public final class MenuItemClickAction implements NodeFactory {
    public final int kind;
    public final ValueCallback callback;
    public final MenuItemData item;

    public MenuItemClickAction(ValueCallback callback, MenuItemData item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        ValueCallback valueCallback;
        // Kind 0, kind 1 and any other value all make the same call, passing the item itself. The
        // callback's return value is dropped and Unit is returned.
        switch (this.kind) {
            case 0:
                valueCallback = this.callback;
                MenuItemData menuItemData = this.item;
                valueCallback.invoke(menuItemData);
                break;
            case 1:
                valueCallback = this.callback;
                MenuItemData menuItemData2 = this.item;
                valueCallback.invoke(menuItemData2);
                break;
            default:
                valueCallback = this.callback;
                MenuItemData menuItemData3 = this.item;
                valueCallback.invoke(menuItemData3);
                break;
        }
        return Unit.INSTANCE;
    }
}
