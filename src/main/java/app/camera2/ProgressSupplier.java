/*
 * Supplies a progress value from a BranchSyncProgress, chosen by kind. Kind 0 computes the share
 * of branches done as a Float, and any other kind returns the progress object's own getProgress()
 * result.
 */
package app.camera2;

import kotlin.jvm.functions.Function0;

import ixnozo.worknestbarista.data.dto.BranchSyncProgress;

public final class ProgressSupplier implements Function0 {
    public final BranchSyncProgress progress;
    public final int kind;

    public ProgressSupplier(BranchSyncProgress branchSyncProgress, int i) {
        this.kind = i;
        this.progress = branchSyncProgress;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BranchSyncProgress branchSyncProgress = this.progress;
                // Both operands are converted to float, so index 2 of 5 branches gives 0.4. A
                // total of 0 doesn't throw; it gives NaN for index 0 and Infinity otherwise.
                return Float.valueOf(((float) branchSyncProgress.getCurrentBranchIndex()) / ((float) branchSyncProgress.getTotalBranches()));
            default:
                return this.progress.getProgress();
        }
    }
}
