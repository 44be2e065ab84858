/*
 * Click handler for a menu item. It builds a title from the captured menu title, " | " and the
 * item's description, then picks a route based on the description. "Start", "Managers" and "Outlet
 * Review" each navigate somewhere; any other description does nothing. Route segments are
 * URL-encoded as UTF-8, and the checked encoding exception is rethrown unchecked.
 */
package app.ui.audit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import androidx.navigation.NavController;
import app.di.AppRoute;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ixnozo.worknestbarista.data.dto.MenuItemData;

public final class MenuItemNavigation implements Function1 {
    public final String menuTitle;
    public final NavController navigator;
    public final int menuId;
    public final String storeName;
    public final long auditId;
    public final String auditDate;

    public MenuItemNavigation(String menuTitle, NavController navigator, int menuId, String storeName, long auditId, String auditDate) {
        this.menuTitle = menuTitle;
        this.navigator = navigator;
        this.menuId = menuId;
        this.storeName = storeName;
        this.auditId = auditId;
        this.auditDate = auditDate;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            MenuItemData menuItemData = (MenuItemData) obj;
            menuItemData.getClass();
            // For example, menu title "Store Audit" and description "Start" give "Store Audit |
            // Start".
            String title = this.menuTitle + " | " + menuItemData.getDescription();
            String description = menuItemData.getDescription();
            NavController navigator = this.navigator;
            String storeName = this.storeName;
            long auditId = this.auditId;
            int menuId = this.menuId;
            // A string switch matches exactly and is case-sensitive, and it throws
            // NullPointerException if the description is null.
            switch (description) {
                case "Start": {
                    // Today's date from the device clock in yyyy-MM-dd; Locale.US keeps the digits
                    // ASCII.
                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    // URLEncoder turns spaces into "+" and "/" into "%2F", so names cannot split
                    // the route. For example, "Main Store" becomes "Main+Store" and "Store Audit |
                    // Start" becomes "Store+Audit+%7C+Start".
                    String encodedStore = URLEncoder.encode(storeName, "UTF-8");
                    String encodedTitle = URLEncoder.encode(title, "UTF-8");
                    String encodedDate;
                    if (today == null || (encodedDate = URLEncoder.encode(today, "UTF-8")) == null) {
                        encodedDate = "";
                    }
                    // With menu id 3 and audit id 5, this gives
                    // "start_store_audit_screen/3/Main+Store/Store+Audit+%7C+Start/5".
                    String route = new StringBuilder("start_store_audit_screen/").append(menuId).append("/")
                            .append(encodedStore).append("/").append(encodedTitle)
                            .append("/").append(auditId).toString();
                    ArrayList<String> queryParts = new ArrayList<>();
                    // The date query is added only when the encoded date is non-empty; otherwise
                    // the bare route is used.
                    if (encodedDate.length() > 0) {
                        queryParts.add("date=".concat(encodedDate));
                    }
                    navigator.navigate(
                            !queryParts.isEmpty()
                            ? route + "?" + String.join("&", queryParts)
                            : route);
                    break;
                }
                case "Managers": {
                    String encodedStore = URLEncoder.encode(storeName, "UTF-8");
                    String encodedTitle = URLEncoder.encode(title, "UTF-8");
                    String route = new StringBuilder("store_audit_managers_screen/").append(menuId).append("/")
                            .append(encodedStore).append("/").append(encodedTitle).toString();
                    // The date is appended only when auditDate is non-null; an empty string still
                    // adds "?date=" with no value.
                    navigator.navigate(
                            this.auditDate != null
                            ? route + "?date=" + URLEncoder.encode(this.auditDate, "UTF-8")
                            : route);
                    break;
                }
                case "Outlet Review": {
                    // An audit id of 0 goes to the default route built by AppRoute with the fixed
                    // argument 8; any other id opens the list route for that audit. In both cases
                    // the title and store name are passed unencoded to the AppRoute builders.
                    if (auditId == 0L) {
                        navigator.navigate(AppRoute.buildDefaultTordaRaScreenRoute(menuId, 8, storeName, title, this.auditDate));
                    } else {
                        navigator.navigate(AppRoute.tordaRaListScreen.buildTordaRaListRoute(menuId, storeName, title, auditId, this.auditDate));
                    }
                    break;
                }
                default:
                    break;
            }
            return Unit.INSTANCE;
        } catch (UnsupportedEncodingException exception) {
            // Every Java platform must support UTF-8, so encode is not expected to throw here. If
            // it does, the exception is rethrown without wrapping.
            throw sneakyThrow(exception);
        }
    }

    // Rethrows the checked encoding exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception escapes without being
        // wrapped. The RuntimeException return type lets the caller write "throw", and the method
        // never returns normally.
        throw (T) thrown;
    }
}
