/*
 * One branch's target and total sales for a given month and year.
 */
package ixnozo.worknestbarista.data.dto.sales

data class SalesTargetItem(
    val branchId: Int,
    val month: Int,
    val year: Int,
    val target: Double,
    val totalSales: Double
)
