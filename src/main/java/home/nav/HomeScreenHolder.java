/*
 * Exposes one static HomeScreenCompanion instance, created once when the class loads.
 */
package home.nav;

public abstract class HomeScreenHolder {
    public static final HomeScreenCompanion Companion = new HomeScreenCompanion();
}
