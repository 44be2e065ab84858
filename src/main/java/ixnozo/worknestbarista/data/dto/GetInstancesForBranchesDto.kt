/*
 * Request for instances of the given branches on a single date string.
 */
package ixnozo.worknestbarista.data.dto

data class GetInstancesForBranchesDto(
    val branchIds: List<Int>,
    val date: String
)
