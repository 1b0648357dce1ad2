package calendar.ui;

import app.calendar.text.StringResource;

/** No page matches the year, month and type asked for; message says so. */
public final class InteractivePagerError implements InteractivePagerUiState {
    public final StringResource message;

    public InteractivePagerError(StringResource message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InteractivePagerError && message.equals(((InteractivePagerError) o).message);
    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }

    @Override
    public String toString() {
        return "Error(message=" + message + ")";
    }
}
