/*
 * Click handler for one bottom-bar item. It tests the flags in the order home, sync, action,
 * admin, and only the first true one acts. Home reports its index through onIndexSelected, sync
 * and action run their callbacks, and admin opens the user list or shows a denied toast. An item
 * with none of the flags set is only logged.
 */
package app.home;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.sync.PermissionService;

import kotlin.Unit;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ixnozo.worknestbarista.R;

public final class HomeItemClick implements Function0 {
    public final boolean isHomeItem;
    public final int selectedIndex;
    public final int itemIndex;
    public final Function1 onIndexSelected;
    public final boolean isSyncItem;
    public final Function0 onSync;
    public final boolean isActionItem;
    public final Function0 onAction;
    public final boolean isAdminItem;
    public final PermissionService permissions;
    public final NavController navController;
    public final Context context;
    public final BottomNavItem item;

    public HomeItemClick(boolean isHomeItem, int selectedIndex, int itemIndex, Function1 onIndexSelected,
            boolean isSyncItem, Function0 onSync, boolean isActionItem, Function0 onAction, boolean isAdminItem,
            PermissionService permissions, NavController navController, Context context, BottomNavItem item) {
        this.isHomeItem = isHomeItem;
        this.selectedIndex = selectedIndex;
        this.itemIndex = itemIndex;
        this.onIndexSelected = onIndexSelected;
        this.isSyncItem = isSyncItem;
        this.onSync = onSync;
        this.isActionItem = isActionItem;
        this.onAction = onAction;
        this.isAdminItem = isAdminItem;
        this.permissions = permissions;
        this.navController = navController;
        this.context = context;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        boolean isHome = isHomeItem;
        int index = itemIndex;
        // If several flags are true, the earliest wins. An item marked both home and admin acts
        // only as home.
        if (isHome) {
            // With selectedIndex 2 and itemIndex 2 the callback is skipped, but the click is still
            // logged as processed.
            if (selectedIndex != index) {
                // Boxed because onIndexSelected is a raw Function1 that takes an Object.
                Integer selected = index;
                this.onIndexSelected.invoke(selected);
            }
            Log.d("HomeScreen", "Home button (index " + index + ") clicked and processed.");
        } else if (isSyncItem) {
            onSync.invoke();
            Log.d("HomeScreen", "Sync button (index " + index + ") clicked.");
        } else if (isActionItem) {
            onAction.invoke();
        } else if (isAdminItem) {
            // The user list is only reachable with the approval permission
            if (permissions.hasPermission("USER_APPROVAL_LIST")) {
                navController.navigate("user_list_screen");
            } else {
                Context ctx = this.context;
                // The 0 is Toast.LENGTH_SHORT.
                Toast.makeText(ctx, ctx.getString(R.string.permission_denied_message), 0).show();
            }
        } else {
            Log.d("HomeScreen", item.label + " (index " + index + ") is not the Home button. Click ignored.");
        }
        return Unit.INSTANCE;
    }
}
