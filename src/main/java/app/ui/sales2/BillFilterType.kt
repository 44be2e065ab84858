package app.ui.sales2

/**
 * The tabs of the sales transactions screen, in the order of its tab row: all bills, void bills,
 * open orders and discounted bills. SalesFilterViewModel keeps one FilterState per tab.
 */
enum class BillFilterType {
    BILLS,
    VOID,
    OPEN,
    DISCOUNT
}
