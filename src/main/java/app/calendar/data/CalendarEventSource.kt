package app.calendar.data

import java.util.Calendar

/** The events of the calendar data, kept in the repository's local store (EventSourceContinuation's owner). */
class CalendarEventSource(private val repository: CalendarRepository) {

    /** Reads the kept events of the year of [calendar] again from the calendar data of the region in use. */
    suspend fun loadEvents(calendar: Calendar) = repository.mRoomDbHelper.loadEvents(calendar, "", false)
}
