package app.calendar.data

/** One cached day cell of a month ("yyyyMM" + day) in the local store. */
data class CalendarCell(
    val yearMonth: String = "",
    val day: Int = 0,
    val label: String = "",
)
