/*
 * Stateless UiState with one shared instance, carrying no data.
 */
package app.calendar.loaders;

public final class DefaultUiState implements UiState {
    public static final DefaultUiState INSTANCE = new DefaultUiState();
}
