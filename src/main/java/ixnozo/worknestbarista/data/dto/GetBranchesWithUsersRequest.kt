/*
 * Request body that carries only the list of branch ids to look up with users.
 */
package ixnozo.worknestbarista.data.dto

data class GetBranchesWithUsersRequest(
    val branchIds: List<Int>
)
