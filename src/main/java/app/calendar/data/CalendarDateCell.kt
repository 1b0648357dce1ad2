package app.calendar.data

/** A day cell of a year's calendar data (festivals and holidays of the day). */
data class CalendarDateCell(
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0,
    val labels: List<String> = emptyList(),
)
