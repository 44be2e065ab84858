/*
 * Holds the resume state for loadOverviewTrendToDate; invokeSuspend saves the incoming result and
 * calls the method again with a null argument, passing this object so it can read result and
 * label.
 */
package sales.dashboard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Suspension state of SalesDashboardViewModel.loadOverviewTrendToDate. */
public final class LoadOverviewTrendToDateContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final SalesDashboardViewModel owner;

        public LoadOverviewTrendToDateContinuation(SalesDashboardViewModel salesDashboardViewModel, ContinuationImpl continuation) {
            super(continuation);
            this.owner = salesDashboardViewModel;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit marks this object as being resumed, leaving the lower bits for the
            // step.
            this.label |= Integer.MIN_VALUE;

            return owner.loadOverviewTrendToDate(null, this);
        }
    }
