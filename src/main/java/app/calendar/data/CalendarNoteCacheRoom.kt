package app.calendar.data

/** The stored notes of one date key (observeCalendarNotes). */
data class CalendarNoteCacheRoom(
    val dateKey: String = "",
    val notes: String = "",
)
