/*
 * Holds the month controls row's data as a value: two instances are equal when they are the same
 * class and hold equal controls, and the hash follows the same rule.
 */
package calendar.ui;

import java.util.Objects;

/** The month controls row's data (what CalendarCollector kind 1 emits into controlsUiState). */
public class InteractivePagerCalendarMonthControlsState implements CalendarMonthControlsUiState {
    public final InteractivePagerCalendarMonthControlsUiData controls;

    public InteractivePagerCalendarMonthControlsState(InteractivePagerCalendarMonthControlsUiData controls) {
        this.controls = controls;
    }

    @Override
    public boolean equals(Object o) {
        // The exact class must match, not instanceof, so a subclass never equals this; null
        // controls on both sides count as equal.
        return o != null && o.getClass() == getClass()
                && Objects.equals(controls, ((InteractivePagerCalendarMonthControlsState) o).controls);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(controls);
    }

    @Override
    public String toString() {
        return "Success(controls=" + controls + ")";
    }
}
