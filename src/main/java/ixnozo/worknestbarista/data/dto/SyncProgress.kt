/*
 * Snapshot of sync progress: item counts plus optional per-branch position, message and fraction,
 * defaulting to zero or empty.
 */
package ixnozo.worknestbarista.data.dto

data class SyncProgress(
    val current: Int,
    val total: Int,
    val isSyncProgress: Boolean,
    val currentBranch: Int = 0,
    val totalBranches: Int = 0,
    val branchMessage: String = "",
    val branchProgress: Float = 0f
)
