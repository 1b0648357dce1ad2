/*
 * Single route constant for the schedules screen, registered third by AppNavGraph.
 */
package home.nav;

public final class SchedulesRoute extends NavRoute {
    public static final SchedulesRoute SCHEDULES = new SchedulesRoute("schedules");

    public SchedulesRoute(String route) {
        super(route);
    }

}
