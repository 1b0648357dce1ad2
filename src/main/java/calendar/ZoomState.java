package calendar;

import state.PanelState;

/** The zoom of the interactive screen: DISABLED shows the month pages, ENABLED the year. */
public enum ZoomState implements PanelState {
    DISABLED,
    ENABLED;

    /** Zooming in goes from the month pages to the year; the year stays. */
    @Override
    public ZoomState next() {
        return ENABLED;
    }
}
