/*
 * Restart callback that re-runs one of two submission-history composables with captured items,
 * status and click callback: variant 0 calls submissionHistory, and any other value calls
 * SubmissionHistoryStepped. Each branch casts the second argument to Integer and touches it only
 * so that null or a wrong type fails at once.
 */
package ui.components.tordara;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.Function2;
import app.functions.ValueCallback;
import app.result.Unit;

import java.util.List;

import ixnozo.worknestbarista.data.dto.ChecklistItemStatus;

public final class ChecklistStatusComposable implements Function2 {
    public final int variant;
    public final int changedFlags;
    public final List items;
    public final ValueCallback onClick;
    public final ChecklistItemStatus status;

    /**
     * changedFlags is the fourth constructor argument and variant the fifth.
     */
    public ChecklistStatusComposable(List list, ChecklistItemStatus checklistItemStatus, ValueCallback valueCallback, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.status = checklistItemStatus;
        this.onClick = valueCallback;
        this.changedFlags = i;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).getClass();
                // The lowest bit is set before updateChangedFlags, as in the other branch, so both
                // composables receive flags normalised the same way.
                SubmissionHistoryKt.submissionHistory(this.items, this.status, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                SubmissionHistoryKt2.SubmissionHistoryStepped(this.items, this.status, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
