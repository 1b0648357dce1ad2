package Gd;

/**
 * Members injection of this package's activity; the activity component (app.di.AppComponent)
 * implements it. The activity has no injected members.
 */
public interface ActivityInjector {
}
