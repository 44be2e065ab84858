/*
 * Value type for one bottom-bar entry: a label, an int icon and a route, compared field by field.
 */
package app.home;

public final class BottomNavItem {
    public final String label;
    public final int icon;
    public final String route;

    public BottomNavItem(String label, int icon, String route) {
        this.label = label;
        this.icon = icon;
        this.route = route;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BottomNavItem) {
                BottomNavItem that = (BottomNavItem) other;
                // Equal only when all three fields match. A null label or route in this object
                // throws here instead of comparing.
                if (label.equals(that.label) && icon == that.icon && route.equals(that.route)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines label, icon and route in that order with multiplier 31, using the same fields
        // as equals, so equal items hash alike.
        int hash = label.hashCode() * 31;
        int hash2 = (hash + Integer.hashCode(icon)) * 31;
        return this.route.hashCode() + hash2;
    }

    @Override
    public final String toString() {
        return "BottomNavItem(label=" + label + ", icon=" + icon + ", route=" + route + ")";
    }
}
