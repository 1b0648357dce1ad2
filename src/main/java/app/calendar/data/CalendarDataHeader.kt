package app.calendar.data

/** A day of a month that carries notes (observeNotes). */
data class CalendarDataHeader(
    val dateKey: String = "",
    val notes: String = "",
)
