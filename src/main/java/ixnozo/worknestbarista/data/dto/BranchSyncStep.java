/*
 * Names the five steps of a branch sync in declaration order, from fetching data through
 * checklists, tasks and submissions to COMPLETED.
 */
package ixnozo.worknestbarista.data.dto;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// ─── Branch Sync State ──────────────────────────────────────────────────────

public enum BranchSyncStep {
    FETCHING_DATA,
    SYNCING_CHECKLISTS,
    SYNCING_TASKS,
    SYNCING_SUBMISSIONS,
    /**
     * As the last constant, COMPLETED has ordinal 4.
     */
    COMPLETED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(BranchSyncStep.values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
