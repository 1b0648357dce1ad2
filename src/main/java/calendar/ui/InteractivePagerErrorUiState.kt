package calendar.ui

/** The month controls' error state under the name CalendarCollector uses. */
typealias InteractivePagerErrorUiState = CalendarMonthControlsError
