/*
 * UiState carrying loaded tab row data; equality and hash come from the wrapped data.
 */
package app.calendar.loaders;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessUiState implements UiState {
    public final PageTabRowUiData data;

    public SuccessUiState(PageTabRowUiData data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessUiState)) {
            return false;
        }
        SuccessUiState successUiState = (SuccessUiState) other;
        // Delegates to PageTabRowUiData.equals, so states with equal page lists and index are
        // equal.
        if (!Intrinsics.areEqual(this.data, successUiState.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if data is null.
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
