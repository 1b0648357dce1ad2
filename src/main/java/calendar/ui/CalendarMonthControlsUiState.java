package calendar.ui;

/** The month controls row of the interactive screen: loading, its data, or an error. */
public interface CalendarMonthControlsUiState {}
