/*
 * Holds the resume state for the static loadMonthlyBranchStats; invokeSuspend saves the incoming
 * result and calls it again with the owner and this object, so the method can read result and
 * label.
 */
package sales.dashboard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Suspension state of SalesDashboardViewModel.loadMonthlyBranchStats. */
public final class LoadMonthlyBranchStatsContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final SalesDashboardViewModel owner;

        public LoadMonthlyBranchStatsContinuation(SalesDashboardViewModel salesDashboardViewModel, ContinuationImpl continuation) {
            super(continuation);
            this.owner = salesDashboardViewModel;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit marks this object as being resumed, leaving the lower bits for the
            // step.
            this.label |= Integer.MIN_VALUE;

            return SalesDashboardViewModel.loadMonthlyBranchStats(owner, this);
        }
    }
