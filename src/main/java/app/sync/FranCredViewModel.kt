/*
 * Carries one branch's sync display state: its stats and their loading flag, sync progress and any
 * error message.
 */
package app.sync

import ixnozo.worknestbarista.data.dto.BranchSyncProgress

/**
 * All fields are val, so an update must build a new instance, for example with the data-class
 * copy().
 */
data class BranchSyncStatusUiState(
    val branchId: Int,
    val branchName: String,
    val stats: BranchProgress?,
    val isLoadingStats: Boolean,
    val isSyncing: Boolean,
    val progress: BranchSyncProgress?,
    val syncErrorMessage: String?
)
