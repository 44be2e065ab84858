/*
 * Lists two sales report kinds: trends and category.
 */
package sales.dashboard;

public enum SalesReportType {
    SALES_TRENDS,
    SALES_CATEGORY
}
