package app.di;

public abstract class RouteBase {
    /**
     * The pattern given at construction, with {name} placeholders; it never changes afterwards.
     */
    public final String route;

    public RouteBase(String route) {
        this.route = route;
    }
}
