package app.calendar.data

/** A stored event of a year (observeEvents). */
data class CalendarMetaData(
    val dateKey: String = "",
    val title: String = "",
)
