/*
 * Single route constant for the years screen, registered second by AppNavGraph.
 */
package home.nav;

public final class YearsRoute extends NavRoute {
    public static final YearsRoute YEARS = new YearsRoute("years");

    public YearsRoute(String route) {
        super(route);
    }

}
