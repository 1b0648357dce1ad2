/*
 * Single route constant for the discover screen, registered last by AppNavGraph.
 */
package home.nav;

public final class DiscoverRoute extends NavRoute {
    public static final DiscoverRoute DISCOVER = new DiscoverRoute("discover");

    public DiscoverRoute(String route) {
        super(route);
    }

}
