package state;

import calendar.ZoomState;

/**
 * A panel that opens in steps: the zoom of the interactive screen (its values are {@link ZoomState}).
 * {@link #next()} is the next step.
 */
public interface PanelState {
    PanelState DISABLED = ZoomState.DISABLED;

    PanelState next();
}
