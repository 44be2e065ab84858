package sales.dashboard

/**
 * The filter selection the sales dashboard holds in filterState. Nothing in the dashboard sets or
 * reads a member of it yet; filterState stays null.
 */
class SalesFilters
