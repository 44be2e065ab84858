/*
 * Resume state for loadMonthlyOverviewTrend on the owning view model. Each resume stores the
 * result, sets the sign bit of label and re-enters that method with null for its other two
 * arguments.
 */
package sales.dashboard;

import continuations.Continuation;

public final class LoadBranchStatsContinuation extends Continuation {
    public Object result;
    public int label;
    public final SalesDashboardViewModel owner;

    public LoadBranchStatsContinuation(SalesDashboardViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadMonthlyOverviewTrend(null, null, this);
    }
}
