/*
 * Request body giving a date range, branch ids and one layer id for ad hoc stats.
 */
package ixnozo.worknestbarista.data.dto

data class GetAdhocStatsRequest(
    val startDate: String,
    val endDate: String,
    val branchIds: List<Int>,
    val layerId: Int
)
