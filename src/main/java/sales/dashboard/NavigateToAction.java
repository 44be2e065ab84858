/*
 * Deposit action that holds a navigation route. Equality, hash code and text all come from the
 * route, so two actions with equal routes are interchangeable as map or set keys.
 */
package sales.dashboard;


public final class NavigateToAction extends DepositAction {
    public final String route;

    public NavigateToAction(String route) {
        this.route = route;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NavigateToAction)) {
                return false;
            }
            NavigateToAction navigateTo = (NavigateToAction) obj;
            if (!this.route.equals(navigateTo.route)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.route.hashCode();
    }

    @Override
    public final String toString() {
        // Example: the route "home" prints as NavigateTo(route=home).
        return "NavigateTo(route=" + this.route + ")";
    }
}
