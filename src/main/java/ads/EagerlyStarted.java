/*
 * Stateless singleton SharingStrategy; HolidayScreenViewModel's uiState holds it until data
 * arrives.
 */
package ads;

public final class EagerlyStarted implements SharingStrategy {

    public static final EagerlyStarted INSTANCE = new EagerlyStarted();
}
