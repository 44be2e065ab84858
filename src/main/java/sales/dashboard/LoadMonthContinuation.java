/*
 * Resume state for SalesDashboardViewModel.loadAllTrends. It also has a list field and a
 * month-string field that this class never sets. Each resume stores the result, sets the sign bit
 * of label and re-enters loadAllTrends.
 */
package sales.dashboard;

import java.util.List;

import continuations.Continuation;

public final class LoadMonthContinuation extends Continuation {
    public List deposits;
    public String month;
    public Object result;
    public int label;
    public final SalesDashboardViewModel owner;

    public LoadMonthContinuation(SalesDashboardViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SalesDashboardViewModel.loadAllTrends(this.owner, this);
    }
}
