/*
 * Deposit action with no state: every instance equals every other and returns one fixed hash code,
 * so instances are interchangeable.
 */
package sales.dashboard;

public final class PermissionDeniedAlert extends DepositAction {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PermissionDeniedAlert);
    }

    @Override
    public final int hashCode() {
        return -398557803;
    }

    @Override
    public final String toString() {
        return "ShowAlert(message=You do not have permission to view daily sales)";
    }
}
