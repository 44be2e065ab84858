package app.sales

/** The day whose date LambdaDispatcher kind 19 hands on: a day of the monthly sales list. */
typealias DateItem = DailySales
