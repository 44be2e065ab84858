/*
 * Decides whether a user may use a feature by mapping role names to lists of permission strings.
 * The constructor takes the user's group names and copies the built-in role table into
 * permissionsByKey under lowercased keys. hasPermission then lowercases each group, looks up that
 * group's list and returns true at the first list holding the requested permission. Role names
 * match regardless of case; permission names match only exactly. The groups reference is final, so
 * a different set of groups needs a new instance.
 */
package app.sync;

import android.util.Log;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PermissionService {
    /**
     * Built-in table from display role name to the permission strings that role grants. Kotlin's
     * mapOf keeps the pairs in the listed order. In this class only the constructor reads it, and
     * field initializers run before the constructor body, so the table is ready when
     * permissionsByKey is built. Every role includes VIEW_DAILY_SALES. MANUAL_SYNC goes to every
     * role except the six Barista finance roles, which share the same five permissions. A role
     * added here is seen by hasPermission under its lowercased name. A permission named twice in
     * one list answers contains the same as once.
     */
    public final Object rolePermissions = MapsKt.mapOf(
            new Pair<String, List<String>>(
                    "Super Admin",
                    CollectionsKt.listOf(new String[]{
                            "USER_APPROVAL_LIST",
                            "USER_PROFILE_VIEW",
                            "USER_PROFILE_EDIT",
                            "STORE_AUDIT_MENU_VIEW",
                            "STORE_AUDIT_MANAGERS_MENU_VIEW",
                            "MARSHALL_AUDIT_MENU_VIEW",
                            "BRANCH_FILTER_BUTTON_CLICK",
                            "MANUAL_SYNC",
                            "SHOW_SALES_MENU",
                            "VIEW_DAILY_SALES",
                            "ADD_MONTHLY_TARGET",
                            "MARSHALL_AUDIT_MANAGERS_MENU_VIEW",
                            "APPROVE_CASH_RECEIPT",
                            "UPLOAD_CASH_RECEIPT",
                            "SHOW_SALES_CHARTS",
                            "RECEIVE_CASH",
                            "SHOW_CHECKLIST_MENU",
                            "SHOW_OPERATIONS_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "LOYALTY_MENU_VIEW",
                            "CONFIRM_FRANCHISE_CREDIT",
                            "SHOW_FRANCHISE_CREDIT",
                            "SHOW_FRANCHISE_CREDIT_BUTTON"
                    })
            ),
            new Pair<String, List<String>>(
                    "Admin",
                    CollectionsKt.listOf(new String[]{
                            "USER_APPROVAL_LIST",
                            "USER_PROFILE_VIEW",
                            "USER_PROFILE_EDIT",
                            "MARSHALL_AUDIT_MENU_VIEW",
                            "STORE_AUDIT_MENU_VIEW",
                            "BRANCH_FILTER_BUTTON_CLICK",
                            "MANUAL_SYNC",
                            "SHOW_SALES_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "VIEW_DAILY_SALES",
                            "ADD_MONTHLY_TARGET",
                            "APPROVE_CASH_RECEIPT",
                            "UPLOAD_CASH_RECEIPT",
                            "MARSHALL_AUDIT_MANAGERS_MENU_VIEW",
                            "SHOW_SALES_CHARTS",
                            "STORE_AUDIT_MANAGERS_MENU_VIEW",
                            "RECEIVE_CASH",
                            "SHOW_CHECKLIST_MENU",
                            "SHOW_OPERATIONS_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "LOYALTY_MENU_VIEW",
                            "SHOW_FRANCHISE_CREDIT",
                            "SHOW_FRANCHISE_CREDIT_BUTTON"
                    })
            ),
            new Pair<String, List<String>>(
                    "CEO",
                    CollectionsKt.listOf(new String[]{
                            "USER_APPROVAL_LIST",
                            "USER_PROFILE_VIEW",
                            "MARSHALL_AUDIT_MENU_VIEW",
                            "USER_PROFILE_EDIT",
                            "STORE_AUDIT_MENU_VIEW",
                            "BRANCH_FILTER_BUTTON_CLICK",
                            "MANUAL_SYNC",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_CHARTS",
                            "STORE_AUDIT_MANAGERS_MENU_VIEW",
                            "SHOW_SALES_MENU",
                            "MARSHALL_AUDIT_MANAGERS_MENU_VIEW",
                            "VIEW_DAILY_SALES",
                            "SHOW_CHECKLIST_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "SHOW_OPERATIONS_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "LOYALTY_MENU_VIEW"
                    })
            ),
            new Pair<String, List<String>>(
                    "Head of Operations",
                    CollectionsKt.listOf(new String[]{
                            "MARSHALL_AUDIT_MENU_VIEW",
                            "USER_APPROVAL_LIST",
                            "USER_PROFILE_VIEW",
                            "USER_PROFILE_EDIT",
                            "STORE_AUDIT_MENU_VIEW",
                            "BRANCH_FILTER_BUTTON_CLICK",
                            "MANUAL_SYNC",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_CHARTS",
                            "STORE_AUDIT_MANAGERS_MENU_VIEW",
                            "SHOW_SALES_MENU",
                            "VIEW_DAILY_SALES",
                            "MARSHALL_AUDIT_MANAGERS_MENU_VIEW",
                            "SHOW_CHECKLIST_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "SHOW_OPERATIONS_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "LOYALTY_MENU_VIEW"
                    })
            ),
            new Pair<String, List<String>>(
                    "Operations Manager",
                    CollectionsKt.listOf(new String[]{
                            "USER_APPROVAL_LIST",
                            "USER_PROFILE_VIEW",
                            "USER_PROFILE_EDIT",
                            "MARSHALL_AUDIT_MENU_VIEW",
                            "STORE_AUDIT_MENU_VIEW",
                            "BRANCH_FILTER_BUTTON_CLICK",
                            "MANUAL_SYNC",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_CHARTS",
                            "SHOW_SALES_MENU",
                            "STORE_AUDIT_MANAGERS_MENU_VIEW",
                            "MARSHALL_AUDIT_MANAGERS_MENU_VIEW",
                            "SHOW_CHECKLIST_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "SHOW_OPERATIONS_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "LOYALTY_MENU_VIEW"
                    })
            ),
            new Pair<String, List<String>>(
                    "Area Manager",
                    CollectionsKt.listOf(new String[]{
                            "USER_APPROVAL_LIST",
                            "USER_PROFILE_VIEW",
                            "USER_PROFILE_EDIT",
                            "STORE_AUDIT_MENU_VIEW",
                            "MARSHALL_AUDIT_MENU_VIEW",
                            "MANUAL_SYNC",
                            "VIEW_DAILY_SALES",
                            "ADD_MONTHLY_TARGET",
                            "SHOW_SALES_MENU",
                            "SHOW_SALES_CHARTS",
                            "SHOW_CHECKLIST_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "SHOW_OPERATIONS_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "LOYALTY_MENU_VIEW"
                    })
            ),
            new Pair<String, List<String>>(
                    "Outlet Manager",
                    CollectionsKt.listOf(new String[]{
                            "STORE_AUDIT_MENU_VIEW",
                            "MARSHALL_AUDIT_MENU_VIEW",
                            "MANUAL_SYNC",
                            "TRIGGER_SIGNAGE_ALARM",
                            "VIEW_DAILY_SALES",
                            "SUBMIT_DAILY_SALES",
                            "UPLOAD_CASH_RECEIPT",
                            "SHOW_SALES_MENU",
                            "HANDOVER_CASH",
                            "UPLOAD_BANK_SLIPS",
                            "SHOW_CHECKLIST_MENU",
                            "SHOW_OPERATIONS_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "SHOW_FRANCHISE_CREDIT"
                    })
            ),
            new Pair<String, List<String>>(
                    "Outlet In Charge",
                    CollectionsKt.listOf(new String[]{
                            "STORE_AUDIT_MENU_VIEW",
                            "MARSHALL_AUDIT_MENU_VIEW",
                            "MANUAL_SYNC",
                            "TRIGGER_SIGNAGE_ALARM",
                            "VIEW_DAILY_SALES",
                            "SUBMIT_DAILY_SALES",
                            "UPLOAD_CASH_RECEIPT",
                            "HANDOVER_CASH",
                            "SHOW_SALES_MENU",
                            "UPLOAD_BANK_SLIPS",
                            "SHOW_CHECKLIST_MENU",
                            "SHOW_OPERATIONS_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "SHOW_FRANCHISE_CREDIT"
                    })
            ),
            new Pair<String, List<String>>(
                    "Outlet User",
                    CollectionsKt.listOf(new String[]{
                            "STORE_AUDIT_MENU_VIEW",
                            "MARSHALL_AUDIT_MENU_VIEW",
                            "MANUAL_SYNC",
                            "TRIGGER_SIGNAGE_ALARM",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_MENU",
                            "SHOW_CHECKLIST_MENU",
                            "SHOW_OPERATIONS_MENU"
                    })
            ),
            new Pair<String, List<String>>(
                    "Franchisee Manager",
                    CollectionsKt.listOf(new String[]{
                            "MANUAL_SYNC",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_MENU",
                            "UPLOAD_CASH_RECEIPT",
                            "SHOW_SALES_CHARTS",
                            "STORE_AUDIT_MENU_VIEW",
                            "RECEIVE_CASH",
                            "SHOW_CHECKLIST_MENU",
                            "SHOW_OPERATIONS_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "SHOW_FRANCHISE_CREDIT",
                            "SHOW_FRANCHISE_CREDIT_BUTTON"
                    })
            ),
            new Pair<String, List<String>>(
                    "Franchisee Finance",
                    CollectionsKt.listOf(new String[]{
                            "MANUAL_SYNC",
                            "VIEW_DAILY_SALES",
                            "APPROVE_CASH_RECEIPT",
                            "SHOW_SALES_MENU",
                            "UPLOAD_CASH_RECEIPT",
                            "SHOW_SALES_CHARTS",
                            "UPLOAD_BANK_SLIPS",
                            "SHOW_CHECKLIST_MENU",
                            "SHOW_OPERATIONS_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "SHOW_FRANCHISE_CREDIT",
                            "SHOW_FRANCHISE_CREDIT_BUTTON"
                    })
            ),
            new Pair<String, List<String>>(
                    "Franchisee",
                    CollectionsKt.listOf(new String[]{
                            "MANUAL_SYNC",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_MENU",
                            "SHOW_SALES_CHARTS",
                            "STORE_AUDIT_MENU_VIEW",
                            "SHOW_CHECKLIST_MENU",
                            "SHOW_OPERATIONS_MENU",
                            "MAINTENANCE_MENU_VIEW",
                            "CONFIRM_FRANCHISE_CREDIT",
                            "SHOW_FRANCHISE_CREDIT",
                            "SHOW_FRANCHISE_CREDIT_BUTTON"
                    })
            ),
            new Pair<String, List<String>>(
                    "Marshall",
                    CollectionsKt.listOf(new String[]{
                            "USER_PROFILE_VIEW",
                            "USER_PROFILE_EDIT",
                            "MARSHALL_AUDIT_MENU_VIEW",
                            "BRANCH_FILTER_BUTTON_CLICK",
                            "MANUAL_SYNC",
                            "VIEW_DAILY_SALES",
                            "START_MARSHALL_AUDIT",
                            "SHOW_OPERATIONS_MENU"
                    })
            ),
            new Pair<String, List<String>>(
                    "Barista Senior Accounts Executive",
                    CollectionsKt.listOf(new String[]{
                            "USER_PROFILE_VIEW",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_MENU",
                            "SHOW_SALES_CHARTS",
                            "BARISTA_FINANCE_ACCESS"
                    })
            ),
            new Pair<String, List<String>>(
                    "Barista Junior Accounts Executive",
                    CollectionsKt.listOf(new String[]{
                            "USER_PROFILE_VIEW",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_MENU",
                            "SHOW_SALES_CHARTS",
                            "BARISTA_FINANCE_ACCESS"
                    })
            ),
            new Pair<String, List<String>>(
                    "Barista Assistant Accountant",
                    CollectionsKt.listOf(new String[]{
                            "USER_PROFILE_VIEW",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_MENU",
                            "SHOW_SALES_CHARTS",
                            "BARISTA_FINANCE_ACCESS"
                    })
            ),
            new Pair<String, List<String>>(
                    "Barista Accountant",
                    CollectionsKt.listOf(new String[]{
                            "USER_PROFILE_VIEW",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_MENU",
                            "SHOW_SALES_CHARTS",
                            "BARISTA_FINANCE_ACCESS"
                    })
            ),
            new Pair<String, List<String>>(
                    "Barista Head of Finance",
                    CollectionsKt.listOf(new String[]{
                            "USER_PROFILE_VIEW",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_MENU",
                            "SHOW_SALES_CHARTS",
                            "BARISTA_FINANCE_ACCESS"
                    })
            ),
            new Pair<String, List<String>>(
                    "Barista Accounts Assistant",
                    CollectionsKt.listOf(new String[]{
                            "USER_PROFILE_VIEW",
                            "VIEW_DAILY_SALES",
                            "SHOW_SALES_MENU",
                            "SHOW_SALES_CHARTS",
                            "BARISTA_FINANCE_ACCESS"
                    })
            )
    );

    /**
     * Holds the same lists as rolePermissions, keyed by the role name lowercased with Locale.ROOT,
     * so "Head of Operations" is stored as "head of operations". LinkedHashMap keeps the table's
     * order, but lookups depend only on the key.
     */
    public final LinkedHashMap permissionsByKey;

    /**
     * Returns true if any of the user's groups names a role whose list contains permission
     * exactly. An empty groups list, unknown role names or a permission in a different case all
     * give false. Example: groups ["Outlet User", "Marshall"] with "START_MARSHALL_AUDIT". The
     * "outlet user" list lacks it and the "marshall" list has it, so the loop stops on the second
     * group and returns true.
     */
    public final boolean hasPermission(String permission) {

        List userGroups = groups;

        // Logs at debug level on every call; the groups list is printed through its toString.
        Log.d(
                "PermissionService",
                "Checking permission: " + permission + " for groups: " + userGroups
        );

        // Stays false unless a match is found, which is also the answer when groups is empty.
        boolean result = false;

        // A null groups list throws NullPointerException here, after the first log line has
        // already been written.
        Iterator iterator = userGroups.iterator();

        while (iterator.hasNext()) {

            // Lowercasing with Locale.ROOT matches how the keys were stored, so "ADMIN", "Admin"
            // and "admin" all find the Admin list. The outcome does not change with the device's
            // language settings. A null entry in groups throws NullPointerException here.
            String group = ((String) iterator.next()).toLowerCase(Locale.ROOT);

            // An unknown role name gets an empty list instead of null, so the contains check below
            // runs without a null test and simply fails.
            List keyList = (List) permissionsByKey.getOrDefault(group, CollectionsKt.emptyList());

            // Each entry is compared with equals: "MANUAL_SYNC" matches and "manual_sync" does
            // not, so callers must pass the exact uppercase name.
            if (keyList.contains(permission)) {
                result = true;
                // Stops at the first group that grants the permission. The lists only grant, so
                // checking later groups could not change a true result.
                break;
            }
        }

        // The outcome is logged before it is returned, so the log holds both the request and its
        // answer.
        Log.d(
                "PermissionService",
                "Permission: " + permission + ", Result: " + result
        );

        return result;
    }

    /**
     * Stores the user's groups and builds permissionsByKey from rolePermissions. The
     * rolePermissions initializer has already run before this body starts, so the map read below
     * is filled.
     */
    public PermissionService(List<String> groups) {

        // Keeps the caller's list reference without copying or checking it. A null list or null
        // entries only fail later, inside hasPermission.
        this.groups = groups;

        // rolePermissions is declared as Object, so it is cast back to Map to walk its entries.
        Map tempMap = (Map) rolePermissions;

        // Kotlin's mapCapacity derives the initial capacity from the role count, so the map does
        // not need to grow while it is filled.
        LinkedHashMap newMap =
                new LinkedHashMap(MapsKt.mapCapacity(tempMap.size()));

        Iterator it = tempMap.entrySet().iterator();

        // role names are matched case-insensitively
        while (it.hasNext()) {

            Map.Entry entry = (Map.Entry) it.next();

            // If two role names ever differed only in case, put would keep the later list and drop
            // the earlier one. The names in the table are all distinct once lowercased.
            String key =
                    ((String) entry.getKey()).toLowerCase(Locale.ROOT);

            // The values are the same list objects held in rolePermissions; the shown code makes
            // no copies.
            newMap.put(key, entry.getValue());
        }

        // Assigned once after the loop, because the field is final and must be set in the
        // constructor.
        permissionsByKey = newMap;
    }

    /**
     * The user's group names as given to the constructor. It is declared last but assigned first
     * in the constructor, so it is set before hasPermission can run.
     */
    public final List groups;
}
