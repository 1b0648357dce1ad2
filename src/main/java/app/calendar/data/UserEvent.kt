package app.calendar.data

/** One entry of a month's merged event list (observeEvents(year, month)). */
data class UserEvent(
    val dateKey: String = "",
    val title: String = "",
)
