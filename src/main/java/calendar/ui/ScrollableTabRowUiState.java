/*
 * Common type of the tab-row states: the loading singleton and the success wrapper.
 */
package calendar.ui;

public interface ScrollableTabRowUiState {}
