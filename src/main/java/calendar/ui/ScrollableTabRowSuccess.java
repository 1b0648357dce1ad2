/*
 * Success state of the tab row, wrapping one ui-data value that supplies its equality, hash and
 * text.
 */
package calendar.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollableTabRowSuccess implements ScrollableTabRowUiState {
    public final InteractivePagerScrollableTabRowUiData data;

    public ScrollableTabRowSuccess(InteractivePagerScrollableTabRowUiData data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScrollableTabRowSuccess)) {
            return false;
        }
        ScrollableTabRowSuccess other = (ScrollableTabRowSuccess) o;
        if (!Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null data would throw here, while equals accepts it through areEqual.
        return data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + data + ")";
    }
}
