/*
 * Click action that starts a coroutine for the owning sales dashboard view model, chosen by kind.
 * Kinds 0, 1 and 3, and any other value, launch SalesNavigationAction with variants 0, 2, 3 and 1,
 * passing the stored timestamp. Kind 2 instead starts a download for the selected month.
 */
package sales.dashboard;

import androidx.lifecycle.a1_2;

import java.time.YearMonth;
import java.time.temporal.TemporalAccessor;

import app.result.Unit;
import coroutines.CoroutineLauncher;
import functions.NodeFactory;
import register.CoroutineBody;

public final class DepositLoadAction implements NodeFactory {
    public final int kind;
    public final SalesDashboardViewModel owner;
    public final long timestamp;

    /**
     * The kind is the last constructor argument. The timestamp goes to every launched body except
     * CoroutineBody.
     */
    public DepositLoadAction(SalesDashboardViewModel salesDashboardViewModel, long j, int i) {
        this.kind = i;
        this.owner = salesDashboardViewModel;
        this.timestamp = j;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                SalesDashboardViewModel salesDashboardViewModel = this.owner;
                CoroutineLauncher.launch(a1_2.g(salesDashboardViewModel), null, null, new SalesNavigationAction(salesDashboardViewModel, this.timestamp, null, 0), 3);
                break;
            case 1:
                SalesDashboardViewModel salesDashboardViewModel1 = this.owner;
                CoroutineLauncher.launch(a1_2.g(salesDashboardViewModel1), null, null, new SalesNavigationAction(salesDashboardViewModel1, this.timestamp, null, 2), 3);
                break;
            case 2:
                SalesDashboardViewModel salesDashboardViewModel2 = this.owner;
                // The selected date is cut to its year and month, so toString gives yyyy-MM. The
                // value must be a temporal that carries year and month, or YearMonth.from throws.
                String onDateSelected = YearMonth.from((TemporalAccessor) salesDashboardViewModel2.selectedDateState.getValue()).toString();
                onDateSelected.getClass();
                // With the include-cancelled flag on, CoroutineBody variant 8 gets only the month;
                // otherwise DownloadProgressPoller gets both the timestamp and the month.
                if ((Boolean) salesDashboardViewModel2.includeCancelledState.getValue()) {
                    CoroutineLauncher.launch(a1_2.g(salesDashboardViewModel2), null, null, new CoroutineBody(salesDashboardViewModel2, onDateSelected, null, 8), 3);
                } else {
                    CoroutineLauncher.launch(a1_2.g(salesDashboardViewModel2), null, null, new DownloadProgressPoller(salesDashboardViewModel2, this.timestamp, onDateSelected, null), 3);
                }
                return Unit.INSTANCE;
            case 3:
                SalesDashboardViewModel salesDashboardViewModel3 = this.owner;
                CoroutineLauncher.launch(a1_2.g(salesDashboardViewModel3), null, null, new SalesNavigationAction(salesDashboardViewModel3, this.timestamp, null, 3), 3);
                break;
            default:
                SalesDashboardViewModel salesDashboardViewModel4 = this.owner;
                CoroutineLauncher.launch(a1_2.g(salesDashboardViewModel4), null, null, new SalesNavigationAction(salesDashboardViewModel4, this.timestamp, null, 1), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
