/*
 * Reports a right-arrow click through the tracker callback, then animates the calendar to the page
 * after cellIndex, e.g. from 4 to 5.
 */
package app.tracking

import calendar.ui.CalendarCells

class RightArrowClickTracker(
    private val tracker: (String) -> Unit,
    private val calendar: CalendarCells,
    private val cellIndex: Int,
) {
    suspend fun track() {
        tracker("Calendar Cell Details RIGHT Arrow Click")
        calendar.animateScrollToPage(cellIndex + 1)
    }
}
