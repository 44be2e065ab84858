/*
 * Asks for sales targets of listed branches across a year and month range.
 */
package ixnozo.worknestbarista.data.dto.sales

data class SalesTargetsQueryRequest(
    val branchIds: List<Int>,
    val fromYear: Int,
    val toYear: Int,
    val fromMonth: Int,
    val toMonth: Int
)
