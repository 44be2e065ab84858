/*
 * Immutable value for one pending deposit: its date, amount and status text, with equality,
 * hashing and text form over all three fields.
 */
package pendingdeposit;


import java.time.LocalDate;

public final class PendingDepositItem {
    public final LocalDate date;
    public final double amount;
    public final String status;

    public PendingDepositItem(LocalDate date, double amount, String status) {
        this.date = date;
        this.amount = amount;
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PendingDepositItem) {
                PendingDepositItem pendingDepositItem = (PendingDepositItem) obj;
                // Double.compare makes NaN equal NaN and 0.0 differ from -0.0; a null date or
                // status throws NullPointerException here, since the constructor accepts nulls.
                if (this.date.equals(pendingDepositItem.date) && Double.compare(this.amount, pendingDepositItem.amount) == 0 && this.status.equals(pendingDepositItem.status)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int dateHash = this.date.hashCode() * 31;
        // Equals ((dateHash * 31) + Double.hashCode(amount)) * 31 + status hash; with date hash 1,
        // amount hash 2 and status hash 3 this is (31 + 2) * 31 + 3 = 1026.
        return this.status.hashCode() + (Double.hashCode(this.amount) + dateHash) * 31;
    }

    @Override
    public final String toString() {
        return "PendingDepositItem(date=" + this.date + ", amount=" + this.amount + ", status=" + this.status + ")";
    }
}
