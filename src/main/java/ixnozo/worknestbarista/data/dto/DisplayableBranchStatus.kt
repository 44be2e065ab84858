/*
 * Holds a branch id and name for display; the checklist count defaults to zero.
 */
package ixnozo.worknestbarista.data.dto

data class DisplayableBranchStatus(
    val branchId: Long,
    val branchName: String,
    val checklistsCount: Int = 0
)
