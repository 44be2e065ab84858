/*
 * Defines the app's navigation routes as AppRoute constants, each pairing a brace template with an
 * index, and builds concrete route strings from arguments. Each builder is an instance method
 * called on a constant, and it branches on that constant's index to pick the path prefix and the
 * query parameters to emit. An index that no branch names falls to the method's final else. Names,
 * breadcrumbs and most query values are percent-encoded as UTF-8. Optional query values are left
 * out when null, and in several builders also when empty. The kept values are joined with "&"
 * after a single "?".
 */
package app.di;

/**
 * The brace templates kept in route hold the placeholder names, and the builders below fill them
 * with values. The 13 constants use the distinct indexes 0 to 12.
 */
public final class AppRoute extends RouteBase {
    // Routes without parameters
    public static final AppRoute loginScreen = new AppRoute("login_screen", 2);
    /**
     * No builder branch tests index 1 or 2, so calling a builder on these constants falls to that
     * builder's final else.
     */
    public static final AppRoute homeScreen = new AppRoute("home_screen", 1);
    
    // Menu routes: storeauditmenu/{layerId}/{layerName}?breadcrumb={breadcrumb}&branchId={branchId}&date={date}
    public static final AppRoute tordaRaMenu = new AppRoute("storeauditmenu/{layerId}/{layerName}?breadcrumb={breadcrumb}&branchId={branchId}&date={date}", 10);
    /**
     * Index 5 is the only value that selects the marshall branch of buildMenuRoute.
     */
    public static final AppRoute cyleRixMenu = new AppRoute("marshallauditmenu/{layerId}/{layerName}?breadcrumb={breadcrumb}&branchId={branchId}&date={date}", 5);
    
    // Audit screen routes: store_audit_screen/{layerId}/{layerName}/{breadcrumb}?managerNic={managerNic}&date={date}
    public static final AppRoute tordaRaScreen = new AppRoute("store_audit_screen/{layerId}/{layerName}/{breadcrumb}?managerNic={managerNic}&date={date}", 8);
    /**
     * buildAuditRoute builds this path in its final else, for index 7 and for any index other than
     * 3 and 6.
     */
    public static final AppRoute startCyleRixScreen = new AppRoute("start_marshall_audit_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&category={category}", 7);
    /**
     * Index 4 is the only value that selects the marshall branch of buildAuditScreenRoute.
     */
    public static final AppRoute cyleRixScreen = new AppRoute("marshall_audit_screen/{layerId}/{layerName}/{breadcrumb}?managerNic={managerNic}&date={date}", 4);
    
    // Action Plan routes
    public static final AppRoute startCyleRixActionPlanScreen = new AppRoute("start_marshall_audit_action_plan_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&category={category}", 6);
    /**
     * Index 3 is the first branch tested in buildAuditRoute.
     */
    public static final AppRoute cyleRixActionPlanApproveScreen = new AppRoute("marshall_audit_action_plan_approve_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&category={category}", 3);
    
    // Checklist routes: checklist_item_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}
    // Note: branchIds is sent as a comma-separated list
    public static final AppRoute checklistItemDetail = new AppRoute("checklist_item_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}", 0);
    /**
     * Index 11 selects the first branch of buildChecklistRoute, which keeps the date.
     */
    public static final AppRoute userSelectChecklistItemDetail = new AppRoute("user_select_checklist_item_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}", 11);
    /**
     * Index 12 reaches the final else of buildChecklistRoute, as does any index other than 0 and
     * 11.
     */
    public static final AppRoute userSelectViewLantaLio = new AppRoute("user_select_view_checklist_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}", 12);

    // Store audit list route: store_audit_list_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}
    public static final AppRoute tordaRaListScreen = new AppRoute("store_audit_list_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}", 9);

    // Selects which route the builder methods produce
    public final int index;
    
    /**
     * Builds a route for audit screens
     */
    public String buildAuditRoute(
        int layerId,
        String layerName,
        String breadcrumb,
        long branchId,
        String date,
        String category
    ) {
        // Every Java platform must support UTF-8, so the UnsupportedEncodingException catch is not
        // expected to run; it is needed because URLEncoder.encode with a charset name declares it.
        try {
            // URLEncoder turns a space into "+" and reserved characters into %XX, so "Main
            // Store/East" becomes "Main+Store%2FEast" and a slash in a name cannot add a path
            // segment.
            String layerNameEncoded = java.net.URLEncoder.encode(layerName, "UTF-8");
            String breadcrumbEncoded = java.net.URLEncoder.encode(breadcrumb, "UTF-8");
            // A null category or date becomes the empty string, and the length checks below treat
            // it as absent, so an empty input string is dropped the same way.
            String categoryEncoded = category != null ? java.net.URLEncoder.encode(category, "UTF-8") : "";
            String dateEncoded = date != null ? java.net.URLEncoder.encode(date, "UTF-8") : "";
            
            String route = "";
            
            // Marshall audit action plan approve screen
            if (index == 3) {
                // Example: layerId 2, layerName "A B", breadcrumb "Home", branchId 7, date null,
                // category "C" gives
                // marshall_audit_action_plan_approve_screen/2/A+B/Home/7?category=C.
                route = "marshall_audit_action_plan_approve_screen/" + layerId + "/" + layerNameEncoded + "/" + breadcrumbEncoded + "/" + branchId;
                java.util.List<String> queryParams = new java.util.ArrayList<>();
                if (dateEncoded.length() > 0) queryParams.add("date=" + dateEncoded);
                if (categoryEncoded.length() > 0) queryParams.add("category=" + categoryEncoded);
                if (!queryParams.isEmpty()) {
                    // TextUtils.join puts "&" only between entries, so a single parameter yields
                    // "?date=..." with no trailing separator; with no parameters the route ends at
                    // the branch id.
                    route += "?" + android.text.TextUtils.join("&", queryParams);
                }
            }
            // Start marshall audit action plan screen
            else if (index == 6) {
                // Same parameters and order as the index 3 branch; only the path prefix differs.
                route = "start_marshall_audit_action_plan_screen/" + layerId + "/" + layerNameEncoded + "/" + breadcrumbEncoded + "/" + branchId;
                java.util.List<String> queryParams = new java.util.ArrayList<>();
                if (dateEncoded.length() > 0) queryParams.add("date=" + dateEncoded);
                if (categoryEncoded.length() > 0) queryParams.add("category=" + categoryEncoded);
                if (!queryParams.isEmpty()) {
                    route += "?" + android.text.TextUtils.join("&", queryParams);
                }
            }
            // Start marshall audit screen
            else {
                // Because this is the catch-all branch, calling buildAuditRoute on a constant that
                // is not one of the three audit routes still yields a start_marshall_audit_screen
                // path.
                route = "start_marshall_audit_screen/" + layerId + "/" + layerNameEncoded + "/" + breadcrumbEncoded + "/" + branchId;
                java.util.List<String> queryParams = new java.util.ArrayList<>();
                if (dateEncoded.length() > 0) queryParams.add("date=" + dateEncoded);
                if (categoryEncoded.length() > 0) queryParams.add("category=" + categoryEncoded);
                if (!queryParams.isEmpty()) {
                    route += "?" + android.text.TextUtils.join("&", queryParams);
                }
            }
            
            return route;
        } catch (java.io.UnsupportedEncodingException e) {
            // Rethrown unchanged without declaring the checked exception
            throw sneakyThrow(e);
        }
    }
    
    /**
     * Builds a route for menu screens
     */
    public String buildMenuRoute(
        int layerId,
        String layerName,
        String breadcrumb,
        Long branchId,
        String date
    ) {
        try {
            // The breadcrumb goes through URLEncoder while layerName goes through Uri.encode, so a
            // space becomes "+" in the breadcrumb but "%20" in the name.
            String breadcrumbEncoded = java.net.URLEncoder.encode(breadcrumb, "UTF-8");
            
            String route = "";
            
            // Marshall audit menu
            if (index == 5) {
                // branchId is unboxed with longValue() on this branch, so a null branchId throws
                // NullPointerException instead of being left out.
                route = "marshallauditmenu/" + layerId + "/" + android.net.Uri.encode(layerName) + "?breadcrumb=" + breadcrumbEncoded;
                // branchId is required for this route
                route += "&branchId=" + branchId.longValue();
                // Unlike buildAuditRoute, an empty date string is not dropped here; it still
                // appends "&date=".
                if (date != null) {
                    String dateEncoded = java.net.URLEncoder.encode(date, "UTF-8");
                    route += "&date=" + dateEncoded;
                }
            }
            // Store audit menu
            else {
                // Any index other than 5, including tordaRaMenu's 10, builds the store menu.
                // Example: layerId 3, layerName "North Hub", breadcrumb "Home", branchId null,
                // date null gives storeauditmenu/3/North%20Hub?breadcrumb=Home.
                route = "storeauditmenu/" + layerId + "/" + android.net.Uri.encode(layerName) + "?breadcrumb=" + breadcrumbEncoded;
                // On this branch a null branchId is left out, and a non-null Long is appended as
                // its decimal digits.
                if (branchId != null) route += "&branchId=" + branchId;
                if (date != null) {
                    String dateEncoded = java.net.URLEncoder.encode(date, "UTF-8");
                    route += "&date=" + dateEncoded;
                }
            }
            
            return route;
        } catch (java.io.UnsupportedEncodingException e) {
            // Rethrown unchanged without declaring the checked exception
            throw sneakyThrow(e);
        }
    }
    
    /**
     * Builds a route for audit screens
     */
    public String buildAuditScreenRoute(
        int layerId,
        String layerName,
        String breadcrumb,
        String managerNic,
        String date
    ) {
        try {
            String layerNameEncoded = java.net.URLEncoder.encode(layerName, "UTF-8");
            String breadcrumbEncoded = java.net.URLEncoder.encode(breadcrumb, "UTF-8");
            
            String route = "";
            
            // Index 4 (cyleRixScreen) builds the marshall path; every other index, including
            // tordaRaScreen's 8, builds the store path.
            if (index == 4) {

                route = "marshall_audit_screen/" + layerId + "/" + layerNameEncoded + "/" + breadcrumbEncoded;
                java.util.List<String> queryParams = new java.util.ArrayList<>();
                // managerNic and date are appended exactly as passed, and only null leaves a
                // parameter out, so an empty string still adds "managerNic=" or "date=".
                if (managerNic != null) queryParams.add("managerNic=" + managerNic);
                if (date != null) queryParams.add("date=" + date);
                if (!queryParams.isEmpty()) {
                    route += "?" + android.text.TextUtils.join("&", queryParams);
                }
            } else {

                // Example: layerId 4, layerName "Main Store", breadcrumb "Home", managerNic "N1",
                // date null gives store_audit_screen/4/Main+Store/Home?managerNic=N1.
                route = "store_audit_screen/" + layerId + "/" + layerNameEncoded + "/" + breadcrumbEncoded;
                java.util.List<String> queryParams = new java.util.ArrayList<>();
                if (managerNic != null) queryParams.add("managerNic=" + managerNic);
                if (date != null) queryParams.add("date=" + date);
                if (!queryParams.isEmpty()) {
                    route += "?" + android.text.TextUtils.join("&", queryParams);
                }

            }
            
            return route;
        } catch (java.io.UnsupportedEncodingException e) {
            // Rethrown unchanged without declaring the checked exception
            throw sneakyThrow(e);
        }
    }
    
    /**
     * Builds a route for checklist item detail screen
     */
    public String buildChecklistRoute(
        int layerId,
        String layerName,
        String breadcrumb,
        String category,
        java.util.List<?> branchIds,
        String date
    ) {
        try {
            String layerNameEncoded = java.net.URLEncoder.encode(layerName, "UTF-8");
            String breadcrumbEncoded = java.net.URLEncoder.encode(breadcrumb, "UTF-8");
            // The category as %-escapes, which navigation decodes: URLEncoder's "+" for a space reached the screens as is.
            String categoryEncoded = category != null ? android.net.Uri.encode(category) : "";
            // TextUtils.join calls toString on each element, so a list holding 4 and 9 becomes
            // "4,9", which URLEncoder turns into "4%2C9". An empty list joins to "", and the
            // branchIds parameter is then omitted.
            String branchIdsJoined = branchIds != null ? android.text.TextUtils.join(",", branchIds) : null;
            String branchIdsEncoded = branchIdsJoined != null ? java.net.URLEncoder.encode(branchIdsJoined, "UTF-8") : "";
            String dateEncoded = date != null ? java.net.URLEncoder.encode(date, "UTF-8") : "";
            
            String route = "";
            
            // The three branches differ only in their path prefix and in whether the date is kept.
            // Parameters always come in the fixed order category, branchIds, date, as in the
            // templates.
            if (index == 11) {
                route = "user_select_checklist_item_detail/" + layerId + "/" + layerNameEncoded + "/" + breadcrumbEncoded;
                java.util.List<String> queryParams = new java.util.ArrayList<>();
                if (categoryEncoded.length() > 0) queryParams.add("category=" + categoryEncoded);
                if (branchIdsEncoded.length() > 0) queryParams.add("branchIds=" + branchIdsEncoded);
                if (dateEncoded.length() > 0) queryParams.add("date=" + dateEncoded);
                if (!queryParams.isEmpty()) {
                    route += "?" + android.text.TextUtils.join("&", queryParams);
                }
            } else if (index == 0) {
                // The date is not passed on for this route
                route = "checklist_item_detail/" + layerId + "/" + layerNameEncoded + "/" + breadcrumbEncoded;
                java.util.List<String> queryParams = new java.util.ArrayList<>();
                if (categoryEncoded.length() > 0) queryParams.add("category=" + categoryEncoded);
                if (branchIdsEncoded.length() > 0) queryParams.add("branchIds=" + branchIdsEncoded);
                if (!queryParams.isEmpty()) {
                    route += "?" + android.text.TextUtils.join("&", queryParams);
                }
            } else {
                route = "user_select_view_checklist_detail/" + layerId + "/" + layerNameEncoded + "/" + breadcrumbEncoded;
                java.util.List<String> queryParams = new java.util.ArrayList<>();
                if (categoryEncoded.length() > 0) queryParams.add("category=" + categoryEncoded);
                if (branchIdsEncoded.length() > 0) queryParams.add("branchIds=" + branchIdsEncoded);
                if (dateEncoded.length() > 0) queryParams.add("date=" + dateEncoded);
                if (!queryParams.isEmpty()) {
                    route += "?" + android.text.TextUtils.join("&", queryParams);
                }
            }
            
            return route;
        } catch (java.io.UnsupportedEncodingException e) {
            // Rethrown unchanged without declaring the checked exception
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds a route for store audit list screen
     */
    public String buildTordaRaListRoute(
        long layerId,
        String layerName,
        String breadcrumb,
        Long branchId,
        String date
    ) {
        try {
            String layerNameEncoded = java.net.URLEncoder.encode(layerName, "UTF-8");
            String breadcrumbEncoded = java.net.URLEncoder.encode(breadcrumb, "UTF-8");

            // branchId is always written as a path segment, so this route always has five segments
            // and only the date is optional. Example: layerId 1, layerName "Hub", breadcrumb
            // "Home", branchId 12, date null gives store_audit_list_screen/1/Hub/Home/12.
            String route = "store_audit_list_screen/" + layerId + "/" + layerNameEncoded + "/" + breadcrumbEncoded + "/" + branchId;
            String dateEncoded = date != null ? java.net.URLEncoder.encode(date, "UTF-8") : "";

            if (dateEncoded.length() > 0) {
                route += "?date=" + dateEncoded;
            }

            return route;
        } catch (java.io.UnsupportedEncodingException e) {
            // Rethrown unchanged without declaring the checked exception
            throw sneakyThrow(e);
        }
    }
    
    /**
     * Builds a store audit screen route without a manager; bit 0x10 of the mask drops the date
     */
    public static String buildDefaultTordaRaScreenRoute(
        int layerId,
        int mask,
        String layerName,
        String breadcrumb,
        String date
    ) {
        // Only bit 0x10 is tested. A mask of 0x10 or 0x11 drops the date, while 0x01 or 0 passes
        // it through, whatever the other bits are.
        String dateOrNull = (mask & 0x10) != 0 ? null : date;
        // This always builds the store_audit_screen path with no managerNic, since
        // tordaRaScreen has index 8.
        return AppRoute.tordaRaScreen.buildAuditScreenRoute(layerId, layerName, breadcrumb, null, dateOrNull);
    }

    /**
     * index is what every builder method switches on, so two constants sharing an index would
     * build identical strings.
     */
    public AppRoute(String route, int index) {
        super(route);
        this.index = index;
    }

    /**
     * At each call site T is inferred as RuntimeException, so the compiler requires no throws
     * clause. The erased cast does nothing at run time, and the original exception object
     * propagates. The declared RuntimeException return type lets callers write throw
     * sneakyThrow(e), so the compiler sees that the catch block ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
