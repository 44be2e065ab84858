/*
 * Restart lambda for a branch status row. Kind 0 re-runs TordaRaBranchesScreenKt.BranchStatusRow,
 * and any other kind re-runs OtherAuditComposables.renderBranchStatusRow, each with the captured
 * theme, status and callback.
 */
package app.ui.audit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.otheraudit.OtherAuditComposables;
import ixnozo.worknestbarista.data.dto.CompanyTheme;
import ixnozo.worknestbarista.data.dto.DisplayableBranchStatus;

import app.functions.Function2;
import app.functions.ValueCallback;
import app.result.Unit;

public final class BranchStatusContent implements Function2 {
    public final int kind;
    public final CompanyTheme theme;
    public final DisplayableBranchStatus status;
    public final ValueCallback callback;
    public final int changedFlags;

    public BranchStatusContent(CompanyTheme companyTheme, DisplayableBranchStatus displayableBranchStatus, ValueCallback valueCallback, int changedFlags, int kind) {
        this.kind = kind;
        this.theme = companyTheme;
        this.status = displayableBranchStatus;
        this.callback = valueCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // The changed argument is only unboxed or null-checked and its value is not used. Both
        // calls take their flags from the captured changedFlags instead.
        switch (this.kind) {
            case 0:
                changed.intValue();
                // Bit 0 is set on the captured flags before updateChangedFlags, the same step as
                // the other restart lambdas here; for example, changedFlags 0 becomes 1.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TordaRaBranchesScreenKt.BranchStatusRow(this.theme, this.status, this.callback, composer, updatedFlags);
                break;
            default:
                changed.getClass();
                int otherUpdatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OtherAuditComposables.renderBranchStatusRow(this.theme, this.status, this.callback, composer, otherUpdatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
