/*
 * Success state of the month controls, wrapping one ui-data value that supplies its equality, hash
 * and text. Equal data makes equal states, so a state flow holding it does not re-emit a success
 * whose data is unchanged.
 */
package calendar.ui;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarMonthControlsSuccess implements CalendarMonthControlsUiState {
    public final InteractivePagerCalendarMonthControlsUiData data;

    public CalendarMonthControlsSuccess(InteractivePagerCalendarMonthControlsUiData data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarMonthControlsSuccess)) {
            return false;
        }
        CalendarMonthControlsSuccess other = (CalendarMonthControlsSuccess) o;
        if (!Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null data passed to the constructor would throw here, while equals accepts it through
        // areEqual.
        return data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + data + ")";
    }
}
