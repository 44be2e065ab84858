/*
 * Holds the resume state for the static loadDailyBranchStats; date, query and trendResult keep
 * values across a suspension, and invokeSuspend saves the incoming result and calls the method
 * again with the owner and this object so it can read result and label.
 */
package sales.dashboard;

import java.time.LocalDate;

import app.sync.TaggedValue;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ixnozo.worknestbarista.data.dto.QuerySalesTrendDto;

/* Suspension state of SalesDashboardViewModel.loadDailyBranchStats. */
public final class SalesTrendContinuation extends ContinuationImpl {
        public LocalDate date;
        public QuerySalesTrendDto query;
        public TaggedValue trendResult;
        public Object result;
        public int label;
        public final SalesDashboardViewModel owner;

        public SalesTrendContinuation(SalesDashboardViewModel salesDashboardViewModel, ContinuationImpl continuation) {
            super(continuation);
            this.owner = salesDashboardViewModel;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit marks this object as being resumed, leaving the lower bits for the
            // step.
            this.label |= Integer.MIN_VALUE;

            return SalesDashboardViewModel.loadDailyBranchStats(owner, this);
        }
    }
