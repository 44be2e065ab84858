/*
 * Pairs a list of branch ids with one date string, layer id and category.
 */
package ixnozo.worknestbarista.data.dto

data class GetTasksByBranchesRequest(
    val branchIds: List<Int>,
    val date : String,
    val layerId: Int,
    val category: String,
)
