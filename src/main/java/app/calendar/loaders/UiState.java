/*
 * Marker type for tab row states, implemented by DefaultUiState and SuccessUiState.
 */
package app.calendar.loaders;

public interface UiState {}
