/*
 * Logs the left-arrow click event, then animates the pager to the page before currentMonth.
 */
package app.tracking

import app.calendar.loaders.ActivityRef

suspend fun openCellDetails(
    reportFirebaseEvent: (String) -> Unit,
    activityRef: ActivityRef,
    currentMonth: Int
) {
    reportFirebaseEvent("Calendar Cell Details LEFT Arrow Click")
    activityRef.animateScrollToPage(currentMonth - 1)
}
