/*
 * Checklist request for branches on one date; showOnlyAssigned stays null unless the caller sets
 * it.
 */
package ixnozo.worknestbarista.data.dto

data class GetChecklistsByBranchesRequest(
    val branchIds: List<Int>,
    val date: String,
    val showOnlyAssigned: Boolean? = null
)
