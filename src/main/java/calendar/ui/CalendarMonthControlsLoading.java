/*
 * One shared instance that the view model's month-controls state flow starts from.
 */
package calendar.ui;

public final class CalendarMonthControlsLoading implements CalendarMonthControlsUiState {
    public static final CalendarMonthControlsLoading INSTANCE = new CalendarMonthControlsLoading();
}
