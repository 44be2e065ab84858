package app.di;

public abstract class RouteBase {
    /**
     * The pattern given at construction, with {name} placeholders; it never changes afterwards.
     */
    public final String route;

    public RouteBase(String route) {
        this.route = route;
    }

    // The route events a screen's navigation effect acts on (the checklist item screen's
    // NavigationEffects): back to a destination, push one, or pop the current one.

    /** Back to {@code route}, dropping it as well when inclusive. */
    public static final class BackTo extends RouteBase {
        public final boolean inclusive;

        public BackTo(String route, boolean inclusive) {
            super(route);
            this.inclusive = inclusive;
        }
    }

    public static final class Push extends RouteBase {
        public Push(String route) {
            super(route);
        }
    }

    /** Pops the current destination; it names none. */
    public static final class Pop extends RouteBase {
        public Pop() {
            super("");
        }
    }
}
