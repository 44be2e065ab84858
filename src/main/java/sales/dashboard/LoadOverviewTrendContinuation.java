/*
 * Holds the resume state for loadOverviewTrend; invokeSuspend saves the incoming result and calls
 * the method again with null arguments, passing this object so it can read result and label.
 */
package sales.dashboard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Suspension state of SalesDashboardViewModel.loadOverviewTrend. */
public final class LoadOverviewTrendContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final SalesDashboardViewModel owner;

        public LoadOverviewTrendContinuation(SalesDashboardViewModel salesDashboardViewModel, ContinuationImpl continuation) {
            super(continuation);
            this.owner = salesDashboardViewModel;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit marks this object as being resumed, leaving the lower bits for the
            // step.
            this.label |= Integer.MIN_VALUE;

            return owner.loadOverviewTrend(null, null, this);
        }
    }
