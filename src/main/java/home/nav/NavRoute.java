package home.nav;

/**
 * Base type of a navigation destination, holding its route string.
 */
public abstract class NavRoute {
    /**
     * Set once in the constructor; each subclass holds a single shared instance.
     */
    public final String route;

    public NavRoute(String route) {
        this.route = route;
    }
}
