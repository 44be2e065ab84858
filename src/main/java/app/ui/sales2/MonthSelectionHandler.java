/*
 * Handles a value picked in the sales filters on a FranCredViewModel. Mode 0 stores a search query
 * and reapplies the filters; any other mode stores a month, resets the date range to that month
 * and reloads sales.
 */
package app.ui.sales2;

import app.state.a1_2;

import java.time.YearMonth;

public final class MonthSelectionHandler implements sa.c_2 {
    /** 0 updates the search query; otherwise the selected month. */
    public final int mode;
    public final FranCredViewModel viewModel;

    public MonthSelectionHandler(FranCredViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0: {
                String query = (String) value;
                // getClass on the cast value throws NullPointerException for null, so a null query
                // or month never reaches the view model.
                query.getClass();
                FranCredViewModel viewModel = this.viewModel;
                a1_2 searchQuery = viewModel.searchQuery;
                searchQuery.getClass();
                searchQuery.k(null, query);
                viewModel.applyFilters();
                return ea.v_2.a;
            }
            default: {
                YearMonth yearMonth = (YearMonth) value;
                yearMonth.getClass();
                FranCredViewModel viewModel = this.viewModel;
                a1_2 selectedMonth = viewModel.selectedMonth;
                selectedMonth.getClass();
                selectedMonth.k(null, yearMonth);
                // The range spans the whole month, from day 1 through atEndOfMonth, which is day
                // 30 for a 30-day month. Both bounds are set before loadSales is called.
                viewModel.startDate.j(yearMonth.atDay(1));
                viewModel.endDate.j(yearMonth.atEndOfMonth());
                viewModel.loadSales();
                return ea.v_2.a;
            }
        }
    }

}
