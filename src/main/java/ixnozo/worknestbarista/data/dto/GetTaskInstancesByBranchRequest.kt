/*
 * Groups branch and layer id lists with start and end date strings.
 */
package ixnozo.worknestbarista.data.dto

data class GetTaskInstancesByBranchRequest(
    val branchIds: List<Long>,
    val layerIds: List<Long>,
    val startDate: String,
    val endDate: String
)
