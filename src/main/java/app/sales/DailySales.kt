package app.sales

import java.time.LocalDate

/**
 * One day of the monthly sales list. totalSales is 0.0 and hasData false for a day with no sales
 * row; isProfileCompleted is true when the day's sales reached the daily target.
 */
data class DailySales(
    val date: LocalDate,
    val totalSales: Double,
    val isProfileCompleted: Boolean,
    val hasData: Boolean
) {
    /** The day's sales, as the daily sales row reads them. */
    val salesAmount: Double get() = totalSales

    /** A day with a sales row counts as closed: the row shows its amount. */
    val isClosed: Boolean get() = hasData

    /** The daily target was reached. */
    val targetMet: Boolean get() = isProfileCompleted
}
