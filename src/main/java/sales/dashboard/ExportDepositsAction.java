/*
 * Click action that navigates to the pending-deposits route for one branch. The route is built
 * from the branch id, the selected tab's enum name and the selected month as yyyy-MM.
 */
package sales.dashboard;

import androidx.compose.runtime.State;

import java.time.YearMonth;

import app.di.TransactionRoutes;
import app.result.Unit;
import functions.NodeFactory;
import navigation.Navigator;
import ixnozo.worknestbarista.data.dto.BankDepositBranchStats;
import ixnozo.worknestbarista.data.dto.BankDepositTab;

public final class ExportDepositsAction implements NodeFactory {
    public final Navigator exporter;
    public final BankDepositBranchStats branchStats;
    public final State selectedTabState;
    public final State selectedMonthState;

    public ExportDepositsAction(Navigator exporter, BankDepositBranchStats branchStats, State selectedTabState, State selectedMonthState) {
        this.exporter = exporter;
        this.branchStats = branchStats;
        this.selectedTabState = selectedTabState;
        this.selectedMonthState = selectedMonthState;
    }

    @Override
    public final Object invoke() {
        // Both states are read when the action runs, not when it is built, so the route uses the
        // tab and month current at the click.
        String route = TransactionRoutes.pendingDepositsRoute(this.branchStats.getBranchId(), ((BankDepositTab) this.selectedTabState.getValue()).name(), ((YearMonth) this.selectedMonthState.getValue()).toString());
        Navigator.navigate(this.exporter, route);
        return Unit.INSTANCE;
    }
}
