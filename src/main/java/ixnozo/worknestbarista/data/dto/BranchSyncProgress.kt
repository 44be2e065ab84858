/*
 * Immutable snapshot of one branch's sync state, with an empty message and zero progress by
 * default.
 */
package ixnozo.worknestbarista.data.dto

data class BranchSyncProgress(
    val currentBranchIndex: Int,
    val totalBranches: Int,
    val branchId: Int,
    val branchName: String?,
    val step: BranchSyncStep,
    val branchMessage: String = "",
    val progress: Float = 0f
)
