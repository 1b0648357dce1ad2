package calendar.ui

import androidx.compose.foundation.pager.PagerState

/** The cell-details pager, as RightArrowClickTracker names it. */
typealias CalendarCells = PagerState
