package app.calendar.data

/** A stored calendar entry (holiday or event) as the local store's range, key and year queries return it. */
data class CalendarEntity(
    val key: String = "",
    val date: Int = 0,
    val year: Int = 0,
    val title: String = "",
)
