/*
 * Static helpers that build navigation route strings for a sales transaction list, one
 * transaction's detail and pending deposits. Each starts from a fixed path with one id segment and
 * then adds query parameters. No method reads instance state, and the protected constructor passes
 * a null route to RouteBase.
 */
package app.di;

public abstract class TransactionRoutes extends RouteBase {
    public static String salesTransactionsRoute(long outletId, String fromDate, String toDate, String breadcrumb) {
        try {
            String route = "sales_transactions_screen/" + outletId;
            java.util.List<String> queryParams = new java.util.ArrayList<>();
            if (fromDate != null) queryParams.add("fromDate=" + fromDate);
            if (toDate != null) queryParams.add("toDate=" + toDate);
            // The breadcrumb is always added, so the route always carries a query. Example:
            // outletId 5, both dates null, breadcrumb "Sales" gives
            // sales_transactions_screen/5?breadcrumb=Sales.
            queryParams.add("breadcrumb=" + java.net.URLEncoder.encode(breadcrumb, "UTF-8"));
            if (!queryParams.isEmpty()) {
                route += "?" + android.text.TextUtils.join("&", queryParams);
            }
            return route;
        } catch (java.io.UnsupportedEncodingException e) {
            // Rethrown unchanged without declaring the checked exception
            throw sneakyThrow(e);
        }
    }
    
    public static String salesTransactionDetailRoute(String transactionJson, String fromDate, String toDate, long branchId, String breadcrumb) {
        try {
            // Uri.encode escapes the JSON's braces, quotes, "&" and "=" as %XX so they cannot
            // split the query; a space becomes %20 rather than "+".
            String transactionJsonEncoded = android.net.Uri.encode(transactionJson);
            String route = "sales_transaction_detail/" + branchId + "?transactionJson=" + transactionJsonEncoded;
            if (fromDate != null) {
                String fromDateEncoded = java.net.URLEncoder.encode(fromDate, "UTF-8");
                route += "&fromDate=" + fromDateEncoded;
            }
            if (toDate != null) {
                String toDateEncoded = java.net.URLEncoder.encode(toDate, "UTF-8");
                route += "&toDate=" + toDateEncoded;
            }
            String breadcrumbEncoded = java.net.URLEncoder.encode(breadcrumb, "UTF-8");
            route += "&breadcrumb=" + breadcrumbEncoded;
            return route;
        } catch (java.io.UnsupportedEncodingException e) {
            // Rethrown unchanged without declaring the checked exception
            throw sneakyThrow(e);
        }
    }
    
    public static String pendingDepositsRoute(Long pendingDepositsBranchId, String tab, String month) {
        // tab and month are appended as given, and with both null the bare path is returned.
        // Example: id 3, tab "paid", month null gives pending_deposits_screen/3?tab=paid.
        String route = "pending_deposits_screen/" + pendingDepositsBranchId;
        java.util.List<String> queryParams = new java.util.ArrayList<>();
        if (tab != null) queryParams.add("tab=" + tab);
        if (month != null) queryParams.add("month=" + month);
        if (!queryParams.isEmpty()) {
            route += "?" + android.text.TextUtils.join("&", queryParams);
        }
        return route;
    }

    protected TransactionRoutes() {
        super(null);
    }

    /**
     * Same unchecked rethrow as in AppRoute: T is inferred as RuntimeException, so the checked
     * encoding exception leaves without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
