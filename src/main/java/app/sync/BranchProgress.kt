package app.sync

/**
 * The completion figures of one branch in BranchSyncStatusUiState.stats; nothing reads them yet,
 * so the class has no members.
 */
class BranchProgress
