/*
 * Error state of the month controls that has no fields, so equality depends only on the class: any
 * two instances are equal, all hash to 0 and all print the same fixed text.
 */
package calendar.ui;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarMonthControlsError implements CalendarMonthControlsUiState {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only the class is checked, because there is no field to compare.
        if (!(o instanceof CalendarMonthControlsError)) {
            return false;
        }
        ((CalendarMonthControlsError) o).getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Error(message=null)";
    }
}
