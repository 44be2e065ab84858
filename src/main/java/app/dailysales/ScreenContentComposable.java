/*
 * When invoked with a Composer and an Integer, forwards its captured values to
 * SalesViewComposablesKt.SummaryRow in the same order as the constructor takes them.
 */
package app.dailysales;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContentComposable implements sa.e_2 {
    public final String $date;
    public final boolean $isPositive;
    public final boolean $isSelected;
    public final long $totalUsdCents;
    public final String $invoiceCode;
    public final String $customerName;
    public final long $receiptNumber;

    /**
     * The changed mask from the calling site. invoke sets its lowest bit and passes it through
     * updateChangedFlags before SummaryRow receives it.
     */
    public final int $change;
    /**
     * Passed to SummaryRow unchanged as its last argument, and stored from the constructor's dx
     * parameter.
     */
    public final int $default;

    public ScreenContentComposable(String invoiceCode, String customerName, boolean isPositive, long totalUsdCents, boolean isSelected, String date, long receiptNumber, int change, int dx) {
        this.$invoiceCode = invoiceCode;
        this.$customerName = customerName;
        this.$isPositive = isPositive;
        this.$totalUsdCents = totalUsdCents;
        this.$isSelected = isSelected;
        this.$date = date;
        this.$receiptNumber = receiptNumber;

        this.$change = change;
        this.$default = dx;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        ((Integer) i).getClass();
        // The Integer argument is only checked to be non-null and of that type, and its value is
        // not used.
        SalesViewComposablesKt.SummaryRow(
                this.$invoiceCode,
                this.$customerName,
                this.$isPositive,
                this.$totalUsdCents,
                this.$isSelected,
                this.$date,
                this.$receiptNumber,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$change | 1),
                this.$default);
        return ea.v_2.a;
    }
}
