/*
 * Resume state for SalesDashboardViewModel.loadTargetAchievement. Each resume stores the incoming
 * result, sets the sign bit of label and calls that function again, passing this object.
 */
package sales.dashboard;

import continuations.Continuation;

public final class FetchSummaryContinuation extends Continuation {
    public Object result;
    public int label;
    public final SalesDashboardViewModel owner;

    public FetchSummaryContinuation(SalesDashboardViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SalesDashboardViewModel.loadTargetAchievement(this.owner, this);
    }
}
