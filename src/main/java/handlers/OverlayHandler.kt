package handlers

import overlay.OverlayUiState

/** What the overlay screen (a converted date) asks of the main screen. */
interface OverlayHandler {
    /** Shares the converted date. */
    fun shareOverlay(state: OverlayUiState)
}
