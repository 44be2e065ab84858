/*
 * Opens the daily sales screen for one row of a list when invoked. The kind field picks the row
 * type. Kind 0 treats the model as a PendingDepositItem and uses the Bank Deposits breadcrumb. Any
 * other kind treats it as a SalesQueryResponse and uses the Fran Credit breadcrumb. Both build the
 * route "view_daily_sales_screen/<storeId>" with URL-encoded date and breadcrumb query parameters
 * and pass it to Navigator.navigate.
 */
package pendingdeposit;

import functions.NodeFactory;

import java.net.URLEncoder;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import navigation.Navigator;

import app.result.Unit;

import ixnozo.worknestbarista.data.dto.SalesQueryResponse;

public final class DailySalesNavigator implements NodeFactory {
    public final Navigator navigator;
    public final Object model;
    public final long storeId;
    /**
     * Chooses both the cast applied to model and the breadcrumb text; each caller builds one
     * instance per row with a fixed kind.
     */
    public final int kind;

    public DailySalesNavigator(Navigator navigator, long storeId, Object model, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.storeId = storeId;
        this.model = model;
    }

    @Override // functions.NodeFactory
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    // ISO_LOCAL_DATE gives yyyy-MM-dd, and URLEncoder leaves digits and hyphens
                    // unchanged, so the encoded date equals this string.
                    String format = ((PendingDepositItem) this.model).date.format(DateTimeFormatter.ISO_LOCAL_DATE);
                    format.getClass();
                    String encode = URLEncoder.encode(format, "UTF-8");
                    Navigator navigator = this.navigator;
                    // For storeId 7 the breadcrumb encodes spaces as '+' and '|' as %7C, giving
                    // "view_daily_sales_screen/7?date=…&breadcrumb=Sales+%7C+Bank+Deposits+%7C+Daily+Sales".
                    Navigator.navigate(navigator, "view_daily_sales_screen/" + this.storeId + "?date=" + encode + "&breadcrumb=" + URLEncoder.encode("Sales | Bank Deposits | Daily Sales", "UTF-8"));
                    return Unit.INSTANCE;
                default:
                    String encode2 = URLEncoder.encode(String.format(((SalesQueryResponse) this.model).getDate(), Arrays.copyOf(new Object[]{DateTimeFormatter.ISO_LOCAL_DATE}, 1)), "UTF-8");
                    Navigator navigator2 = this.navigator;
                    Navigator.navigate(navigator2, "view_daily_sales_screen/" + this.storeId + "?date=" + encode2 + "&breadcrumb=" + URLEncoder.encode("Sales | Fran Credit | Daily Sales", "UTF-8"));
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword lets the catch end without a return value,
            // and the original Throwable, checked or not, reaches the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows the encoder's checked exception unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
