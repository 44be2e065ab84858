/*
 * Holds the resume state for loadCategoryTrend; invokeSuspend saves the incoming result and calls
 * the method again with null arguments, passing this object so it can read result and label.
 */
package sales.dashboard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Suspension state of SalesDashboardViewModel.loadCategoryTrend. */
public final class LoadCategoryTrendContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final SalesDashboardViewModel owner;

        public LoadCategoryTrendContinuation(SalesDashboardViewModel salesDashboardViewModel, ContinuationImpl continuation) {
            super(continuation);
            this.owner = salesDashboardViewModel;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit marks this object as being resumed, leaving the lower bits of label for
            // the step.
            this.label |= Integer.MIN_VALUE;

            return owner.loadCategoryTrend(null, null, this);
        }
    }
