// Stands in for Crashlytics' fetched settings (firebase-crashlytics, not served): the value that the
// report-sending continuation (app/ui/routing/MultiRoleHandler.then) receives; null means none were fetched.
package settings;

public final class Settings {
    public final long fetchedAtMillis;

    public Settings(long fetchedAtMillis) {
        this.fetchedAtMillis = fetchedAtMillis;
    }
}
