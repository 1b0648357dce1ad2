/*
 * Wraps the pager's data as a value that is compared by that data.
 */
package calendar.ui;

import java.util.Objects;

/** The pager's pages and the page to show. */
public final class InteractivePagerSuccess implements InteractivePagerUiState {
    public final InteractivePagerUiData data;

    public InteractivePagerSuccess(InteractivePagerUiData data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        // Any InteractivePagerSuccess with equal data matches; a null argument fails instanceof
        // and yields false.
        return o instanceof InteractivePagerSuccess && Objects.equals(data, ((InteractivePagerSuccess) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "Success(data=" + data + ")";
    }
}
