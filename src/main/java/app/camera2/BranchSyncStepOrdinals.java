/*
 * Builds a table from each BranchSyncStep constant's ordinal to a case number from 1 to 5, so a
 * switch over the enum can branch on fixed ints. Each entry is filled inside a try that ignores
 * NoSuchFieldError, so a constant missing at run time leaves its slot at 0.
 */
package app.camera2;

import ixnozo.worknestbarista.data.dto.BranchSyncStep;

public abstract class BranchSyncStepOrdinals {

    public static final int[] $SwitchMap$ixnozo$worknestbarista$data$dto$BranchSyncStep;

    static {
        // Sized from the enum's current values; any slot not set below stays 0, which matches no
        // case.
        int[] is = new int[BranchSyncStep.values().length];
        try {
            is[BranchSyncStep.FETCHING_DATA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BranchSyncStep.SYNCING_CHECKLISTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BranchSyncStep.SYNCING_TASKS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[BranchSyncStep.SYNCING_SUBMISSIONS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[BranchSyncStep.COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ixnozo$worknestbarista$data$dto$BranchSyncStep = is;
    }
}
