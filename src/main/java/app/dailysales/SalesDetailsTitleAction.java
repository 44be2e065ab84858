/*
 * Builds a title ending in " | Sales Details" and passes it with the sale number and reference to
 * TransactionRoutes.salesTransactionsRoute. The resulting route then goes to j5.n_2.c together
 * with the navigator.
 */
package app.dailysales;

import app.di.TransactionRoutes;

public final class SalesDetailsTitleAction implements sa.a_2 {
    public final j5.n_2 navigator;

    public final long saleNumber;

    public final String reference;
    public final String title;

    public SalesDetailsTitleAction(j5.n_2 navigator, long j, String str, String str2) {
        this.navigator = navigator;
        this.saleNumber = j;
        this.reference = str;
        this.title = str2;
    }

    @Override
    public final Object invoke() {
        String str;
        String str2 = this.title;
        if (str2 != null) {
            // When bb.m_2.i0 returns true the title is used unchanged, otherwise the suffix is
            // added, so if it is false for "Latte" the result is "Latte | Sales Details". A null
            // title gives "Sales | Sales Details".
            if (!bb.m_2.i0(str2, "Sales Details", true)) {
                StringBuilder acquire = new StringBuilder();
                acquire.append(str2);
                acquire.append(" | Sales Details");
                str = acquire.toString();
            } else {
                str = str2;
            }
        } else {
            str = "Sales | Sales Details";
        }
        long j = this.saleNumber;
        String str3 = this.reference;

        // The reference is passed as both the second and the third route argument.
        j5.n_2.c(this.navigator, TransactionRoutes.salesTransactionsRoute(j, str3, str3, str));

        return ea.v_2.a;
    }
}
