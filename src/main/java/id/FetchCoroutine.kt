package id

import kotlinx.coroutines.CoroutineScope
import app.calendar.data.CalendarRepository

/**
 * Fetches the calendar page with the given index.
 */
internal class FetchCoroutine(
    private val holder: CalendarViewModel,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Throws ClassCastException unless calendarApi is a CalendarRepository. The fetch runs in the
     * caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (holder.calendarApi as CalendarRepository).pageFetcher.fetchPage(index)
    }
}
