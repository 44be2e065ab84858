/*
 * No-argument click action that sends the captured branch status's id to the callback.
 */
package app.ui.audit;

import ixnozo.worknestbarista.data.dto.DisplayableBranchStatus;

import app.functions.NodeFactory;
import app.functions.ValueCallback;
import app.result.Unit;

public final class BranchSelectAction implements NodeFactory {
    public final int kind;
    public final ValueCallback callback;
    public final DisplayableBranchStatus status;

    public BranchSelectAction(ValueCallback valueCallback, DisplayableBranchStatus displayableBranchStatus, int kind) {
        this.kind = kind;
        this.callback = valueCallback;
        this.status = displayableBranchStatus;
    }

    @Override
    public final Object invoke() {
        ValueCallback valueCallback;
        Long l;
        // Both branches do the same thing, so any kind value sends status.getBranchId() to the
        // callback. The callback's return value is discarded and Unit is returned.
        switch (this.kind) {
            case 0:
                valueCallback = this.callback;
                DisplayableBranchStatus displayableBranchStatus = this.status;
                // The id is read when the action runs, not when it is built, so it reflects the
                // status object at click time.
                l = displayableBranchStatus.getBranchId();
                valueCallback.invoke(l);
                break;
            default:
                valueCallback = this.callback;
                DisplayableBranchStatus displayableBranchStatus2 = this.status;
                l = displayableBranchStatus2.getBranchId();
                valueCallback.invoke(l);
                break;
        }
        return Unit.INSTANCE;
    }
}
