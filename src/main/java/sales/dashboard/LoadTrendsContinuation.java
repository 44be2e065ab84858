/*
 * Holds the resume state for the static loadTrends; the items and name fields keep values across a
 * suspension, and invokeSuspend saves the incoming result and calls loadTrends again with the
 * owner and this object.
 */
package sales.dashboard;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Suspension state of SalesDashboardViewModel.loadTrends. */
public final class LoadTrendsContinuation extends ContinuationImpl {
        public List items;
        public String name;
        public Object result;
        public int label;
        public final SalesDashboardViewModel owner;

        public LoadTrendsContinuation(SalesDashboardViewModel salesDashboardViewModel, ContinuationImpl continuation) {
            super(continuation);
            this.owner = salesDashboardViewModel;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit marks this object as being resumed, leaving the lower bits for the
            // step.
            this.label |= Integer.MIN_VALUE;

            return SalesDashboardViewModel.loadTrends(owner, this);
        }
    }
