package app.ui.sales2

/**
 * The view model of LambdaDispatcher kind 25's date range picker, which stores from_date and
 * to_date in its saved state and loads again: SalesFilterViewModel.
 */
typealias DateRangeViewModel = SalesFilterViewModel
