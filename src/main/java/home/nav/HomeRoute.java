/*
 * Single route constant for the home screen, the first one AppNavGraph registers.
 */
package home.nav;

public final class HomeRoute extends NavRoute {
    public static final HomeRoute HOME = new HomeRoute("home");

    public HomeRoute(String route) {
        super(route);
    }

}
