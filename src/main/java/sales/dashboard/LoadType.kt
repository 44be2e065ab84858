package sales.dashboard

/**
 * The dashboard's quick links in QuickLinksLazyRow's order (daily sales, monthly target, bank
 * deposits, bill activity, franchisee credit), as SalesDashboardItem hands them to
 * SalesDashboardViewModel.handleLoad; the compiled form (DepositLoadAction) picks the same
 * navigations by these positions.
 */
enum class LoadType {
    DEPOSIT,
    REMITTANCE,
    EXPENSE,
    VOID_TRANSACTION,
    SALES_RETURN
}
