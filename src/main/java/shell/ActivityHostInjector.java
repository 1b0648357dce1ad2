package shell;

/**
 * Members injection of the activity host; the activity component (app.di.AppComponent) implements
 * it. The host has no injected members.
 */
public interface ActivityHostInjector {
}
