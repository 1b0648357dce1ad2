package app.calendar.loaders

import androidx.compose.foundation.pager.PagerState

/** The cell-details pager, as the notes helpers (app/tracking) name it. */
typealias ActivityRef = PagerState
