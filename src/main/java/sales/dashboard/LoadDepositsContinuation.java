/*
 * Resume state for SalesDashboardViewModel.loadMonthlySalesSummary. Each resume stores the
 * incoming result, sets the sign bit of label and calls that function again with this object.
 */
package sales.dashboard;

import continuations.Continuation;

public final class LoadDepositsContinuation extends Continuation {
    public Object result;
    public int label;
    public final SalesDashboardViewModel owner;

    public LoadDepositsContinuation(SalesDashboardViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SalesDashboardViewModel.loadMonthlySalesSummary(this.owner, this);
    }
}
