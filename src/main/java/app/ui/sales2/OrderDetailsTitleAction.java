/*
 * A click action that opens the sales transaction detail screen for one item. It serializes the
 * captured data to JSON with Gson, reads the current start and end dates from their states, and
 * builds a screen title from the captured title. It then passes the route from
 * TransactionRoutes.salesTransactionDetailRoute to j5.n_2.c along with the navigator. Modes 0, 1
 * and 2 produce identical routes; any other mode differs only in the title suffix.
 */
package app.ui.sales2;

import androidx.compose.runtime.State;

import com.google.gson.Gson;

import java.time.LocalDate;

import app.di.TransactionRoutes;

public final class OrderDetailsTitleAction implements sa.a_2 {
    /**
     * Modes 0 to 2 title the screen with " | Order Details"; every other mode uses " / Order
     * Detail".
     */
    public final int mode;
    /**
     * This is any object Gson can serialize; its JSON text travels inside the route.
     */
    public final Object data;
    public final j5.n_2 navigator;
    public final long sessionId;
    public final String title;
    /**
     * Both states must hold a LocalDate when invoke runs, because their values are cast to
     * LocalDate.
     */
    public final State startDate;
    public final State endDate;

    public OrderDetailsTitleAction(Object data, j5.n_2 navigator, long sessionId, String title, State startDate, State endDate, int mode) {
        this.mode = mode;
        this.data = data;
        this.navigator = navigator;
        this.sessionId = sessionId;
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /** Serializes the item and navigates to the transaction detail route. */
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Dates are read at click time rather than at construction, so a range changed
                // after this action was created is still the one used.
                String json = new Gson().toJson(this.data);
                json.getClass();
                // LocalDate.toString gives the ISO year-month-day form, so the route carries both
                // dates as text.
                String start = ((LocalDate) this.startDate.getValue()).toString();
                String end = ((LocalDate) this.endDate.getValue()).toString();
                String prefix = this.title;
                // A null title falls back to the fixed "Sales" prefix. For example, a title of
                // "Franchise" becomes "Franchise | Order Details".
                String screenTitle = prefix != null ? prefix.concat(" | Order Details") : "Sales | Order Details";
                String route = TransactionRoutes.salesTransactionDetailRoute(json, start, end, this.sessionId, screenTitle);
                j5.n_2.c(this.navigator, route);
                return ea.v_2.a;
            }
            case 1: {
                String json = new Gson().toJson(this.data);
                json.getClass();
                String start = ((LocalDate) this.startDate.getValue()).toString();
                String end = ((LocalDate) this.endDate.getValue()).toString();
                String prefix = this.title;
                String screenTitle = prefix != null ? prefix.concat(" | Order Details") : "Sales | Order Details";
                String route = TransactionRoutes.salesTransactionDetailRoute(json, start, end, this.sessionId, screenTitle);
                j5.n_2.c(this.navigator, route);
                return ea.v_2.a;
            }
            case 2: {
                String json = new Gson().toJson(this.data);
                json.getClass();
                String start = ((LocalDate) this.startDate.getValue()).toString();
                String end = ((LocalDate) this.endDate.getValue()).toString();
                String prefix = this.title;
                String screenTitle = prefix != null ? prefix.concat(" | Order Details") : "Sales | Order Details";
                String route = TransactionRoutes.salesTransactionDetailRoute(json, start, end, this.sessionId, screenTitle);
                j5.n_2.c(this.navigator, route);
                return ea.v_2.a;
            }
            default: {
                String json = new Gson().toJson(this.data);
                json.getClass();
                String start = ((LocalDate) this.startDate.getValue()).toString();
                String end = ((LocalDate) this.endDate.getValue()).toString();
                String prefix = this.title;
                // Here a title of "Franchise" becomes "Franchise / Order Detail", and a null title
                // gives "Sales / Order Detail".
                String screenTitle = prefix != null ? prefix.concat(" / Order Detail") : "Sales / Order Detail";
                String route = TransactionRoutes.salesTransactionDetailRoute(json, start, end, this.sessionId, screenTitle);
                j5.n_2.c(this.navigator, route);
                return ea.v_2.a;
            }
        }
    }

}
